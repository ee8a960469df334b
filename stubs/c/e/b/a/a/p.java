/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

import java.util.List;

/** Request configuration: child and under-age tags, content rating, test devices. */
public class p {
    /**
     * Drops every argument, which the real configuration keeps.
     */
    public p(int childDirected, int underAge, String rating, List<String> testDevices, String extra) {
    }
}
