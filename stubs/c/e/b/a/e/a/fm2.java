/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package c.e.b.a.e.a;

import android.os.RemoteException;

/** Loader builder and loader: the listener and options are taken, the request never fills. */
public class fm2 {
    public void u6(s5 listener) throws RemoteException {
    }

    public void l4(x2 options) throws RemoteException {
    }

    public void V0(ok2 listener) throws RemoteException {
    }

    public fm2 k5() throws RemoteException {
        return this;
    }

    public void C1(vk2 request) throws RemoteException {
    }
}
