/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import android.content.Context;

/** Makes the loader builder for one ad unit. */
public class ml2 {
    public ml2(hl2 factory, Context context, String unitId, fb adapterCreator) {
    }

    public Object b(Context context, boolean unused) {
        return new fm2();
    }
}
