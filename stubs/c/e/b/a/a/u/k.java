/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.a.u;

import c.e.b.a.a.r;

/** A loaded native ad and the listener a_2 that would receive one. */
public abstract class k {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public abstract r i();

    public interface a_2 {
        void l(k ad);
    }
}
