/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import c.e.b.a.a.u.d_2;

/** Wraps native ad options. */
public class x2 {
    public x2(d_2 options) {
    }
}
