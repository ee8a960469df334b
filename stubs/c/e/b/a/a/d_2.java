/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

import android.content.Context;

import c.e.b.a.e.a.fm2;

/** Ad loader: a is its context, b the loader that takes the request. */
public class d_2 {
    public final Context a;
    public final fm2 b;

    public d_2(Context context, fm2 loader) {
        a = context;
        b = loader;
    }
}
