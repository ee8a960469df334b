/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import c.e.b.a.a.u.k;

/** Wraps a native ad listener. */
public class s5 {
    public s5(k.a_2 listener) {
    }
}
