/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

import android.content.Context;

/** Interstitial ad: c sets the unit id, b loads, a tells whether it loaded (never), e shows. */
public class l {
    public String unitId;

    public l(Context context) {
    }

    public void c(String id) {
        unitId = id;
    }

    /**
     * Always false, unlike a real interstitial after loading.
     */
    public boolean a() {
        return false;
    }

    public void b(e_2 request) {
    }

    public void e() {
    }
}
