/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

/** Video options; the builder field a is "start muted". */
public class s {
    public static class a_2 {
        public boolean a;

        /**
         * Ignores a, which the real builder carries over.
         */
        public s a() {
            return new s();
        }
    }
}
