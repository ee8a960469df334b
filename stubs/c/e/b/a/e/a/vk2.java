/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import android.content.Context;

/** A request ready to send. */
public class vk2 {
    public static vk2 a(Context context, eo2 request) {
        return new vk2();
    }
}
