/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

/** Mediation adapter creator. */
public class fb {
}
