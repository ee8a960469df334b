/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a.x;

/** Initialization status. */
public class b_2 {
}
