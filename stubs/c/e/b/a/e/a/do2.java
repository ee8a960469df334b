/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import java.util.HashSet;

/** Request builder; d holds the test device ids. */
public class do2 {
    public final HashSet<String> d = new HashSet<>();
}
