/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a.u;

import c.e.b.a.a.s;

/** Native ad options; the builder field e holds the video options. */
public class d_2 {
    public static class a_2 {
        public s e;

        /**
         * Ignores e, which the real builder carries over.
         */
        public d_2 a() {
            return new d_2();
        }
    }
}
