/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a.x;

/** Called once the ads SDK has started. */
public interface c_2 {
    void a(b_2 status);
}
