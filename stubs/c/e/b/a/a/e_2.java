/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

/** Ad request, built from its builder a_2. */
public class e_2 {
    /**
     * Keeps nothing from the builder, unlike the real request.
     */
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
