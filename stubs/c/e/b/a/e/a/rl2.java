/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

/** Holds the client factory in j.b. */
public class rl2 {
    public static final rl2 j = new rl2();
    public final hl2 b = new hl2();
}
