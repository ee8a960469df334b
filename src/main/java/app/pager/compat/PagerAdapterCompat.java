/*
 * Adapts a ViewPager to platform fragments. instantiateItem adds or reattaches page fragments,
 * destroyItem detaches them, and all these changes collect in one shared transaction that
 * finishUpdate commits and runs at once. Fragments are found again by a tag built from the
 * container's view id and the page position, so the container must have an id, which startUpdate
 * checks. curPrimary tracks the shown page so that only its fragment has its menu and user-visible
 * hint switched on. Subclasses supply new pages through getItem.
 */
package app.pager.compat;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

@Deprecated
public abstract class PagerAdapterCompat extends PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * destroyItem, instantiateItem and finishUpdate share this transaction; null means no batch is
     * open.
     */
    public FragmentTransaction curTransaction = null;
    public Fragment curPrimary = null;

    @Deprecated
    public PagerAdapterCompat(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Deprecated
    public abstract Fragment getItem(int position);

    /**
     * For example, viewId 5 and position 2 give the tag android:switcher:5:2. The same pair always
     * yields the same tag, which lets instantiateItem find a fragment it added earlier.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Deprecated
    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Deprecated
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches are batched into one transaction, opened on first use and committed in
        // finishUpdate().
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.detach((Fragment) object);
    }

    @Deprecated
    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // commitAllowingStateLoss lets the commit go ahead even after the activity's state was
            // saved. executePendingTransactions then applies it at once, so the fragments are in
            // place before the pager continues.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }


    /**
     * Attaches the page's fragment again when the manager still holds it under its tag, or adds
     * the one getItem gives. Pages other than the primary one start hidden from the menu.
     */
    @Deprecated
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            // getItem is consulted only when the manager holds no fragment under this tag.
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != curPrimary) {
            fragment.setMenuVisibility(false);
            PagerCompat.impl.setFragmentUserVisibleHint(fragment, false);
        }
        return fragment;
    }

    @Deprecated
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * Only the shown page's fragment is visible to the user.
     */
    @Deprecated
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != curPrimary) {
            if (curPrimary != null) {
                curPrimary.setMenuVisibility(false);
                PagerCompat.impl.setFragmentUserVisibleHint(curPrimary, false);
            }
            fragment.setMenuVisibility(true);
            PagerCompat.impl.setFragmentUserVisibleHint(fragment, true);
            curPrimary = fragment;
        }
    }
}
