package app.pager.compat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.calvidor.viewpagers.sliding.tab.strip.PagerSlidingTabStrip;

/**
 * Scrolls the tab strip to the pager's current item once the first layout is done.
 */
public class TabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PagerSlidingTabStrip strip;

    public TabScrollListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    /**
     * removeOnGlobalLayoutListener needs API 16, so that lint check is suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Unregistered first, so later layouts do not run this again.
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        strip.currentPosition = strip.pager.getCurrentItem();
        PagerSlidingTabStrip.scrollToChild(strip, strip.currentPosition, 0);
    }
}
