/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import c.e.b.a.a.c_2;

/** Wraps an ad listener. */
public class ok2 {
    public ok2(c_2 listener) {
    }
}
