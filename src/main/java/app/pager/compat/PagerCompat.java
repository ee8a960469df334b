/*
 * Chooses, once when the class loads, which FragmentHintImpl the static field impl holds, based on
 * the running SDK level. PagerAdapterCompat routes its visible-hint changes through impl. Each
 * implementation shown passes the flag straight to Fragment.setUserVisibleHint.
 */
package app.pager.compat;

import android.app.Fragment;
import android.os.Build;

/**
 * Helper for accessing platform-dependent methods for pagers
 */
@Deprecated
public class PagerCompat {

    public interface FragmentHintImpl {
        void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser);
    }

    public static abstract class HintImplBase implements FragmentHintImpl {
    }

    public static class BaseHintImpl extends HintImplBase {

        @Override
        public void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public static class Api23HintImpl extends BaseHintImpl {
    }

    public static class Api24HintImpl extends Api23HintImpl {

        @Override
        public void setFragmentUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    public static final FragmentHintImpl impl;

    static {
        // For example, SDK 23 gets Api23HintImpl, which inherits the call from BaseHintImpl, 24
        // and above get Api24HintImpl, and anything lower gets BaseHintImpl.
        int i = Build.VERSION.SDK_INT;
        if (i >= 24) {
            impl = new Api24HintImpl();
        } else if (i >= 23) {
            impl = new Api23HintImpl();
        } else {
            impl = new BaseHintImpl();
        }
    }

}
