/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

/** Ad events listener: t is the failed-to-load callback. */
public abstract class c_2 {
    public void t(int errorCode) {
    }
}
