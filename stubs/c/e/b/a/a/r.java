/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a;

/** Video controller of a native ad: a tells whether the ad has video, b sets the callbacks. */
public class r {
    public boolean a() {
        return false;
    }

    public void b(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
