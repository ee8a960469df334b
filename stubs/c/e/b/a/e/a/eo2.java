/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

/** Request built from a do2. */
public class eo2 {
    public eo2(do2 builder) {
    }
}
