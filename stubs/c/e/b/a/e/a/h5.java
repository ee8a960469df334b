/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.e.b.a.a.u.k;

/** Native ad implementation; c_4 is its icon. */
public abstract class h5 extends k {
    public Icon c_4;

    public static class Icon {
        public Drawable b;
    }
}
