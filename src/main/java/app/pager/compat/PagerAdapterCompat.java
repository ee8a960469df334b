package app.pager.compat;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public abstract class PagerAdapterCompat extends b.z.a.a_2 {

    public final FragmentManager fragmentManager;
    public FragmentTransaction curTransaction = null;
    public Fragment curPrimary = null;

    @Deprecated
    public PagerAdapterCompat(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Deprecated
    public abstract Fragment getItem(int position);

    /**
     * Builds a fragment tag, e.g. viewId 5 and id 2 give "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Deprecated
    @Override
    public void e(ViewGroup container) {
        // The container must have a view id; a pager without one fails here.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Deprecated
    @Override
    public void a(ViewGroup container, int position, Object object) {
        // Detaches are batched into one transaction, opened on first use and committed in b().
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
    }

    @Deprecated
    @Override
    public void b(ViewGroup container) {
        if (curTransaction != null) {
            // This commit does not throw once state has been saved. The transaction is then
            // cleared so the next batch starts fresh, and run at once.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }


}
