/*
 * Builds one text tab per ViewPager page inside a horizontal LinearLayout wrapped by the scroll
 * view, and keeps the strip and the pager in step both ways. A tab tap sets the pager's item. The
 * pager's page-change callback updates currentPosition, recolours the tabs and scrolls the
 * selected tab to the strip's left edge. setViewPager must be called after the pager has its
 * adapter, since it reads the page count and titles from it.
 */
package com.calvidor.viewpagers.sliding.tab.strip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pager.compat.TabScrollListener;

/**
 * A row of tabs over a ViewPager, one per page title. Tapping a tab shows its page; paging moves
 * the current tab currentPosition, which is kept in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public ViewPager pager;
    public int currentPosition = 0;
    public Typeface tabTypeface = null;
    public int tabTypefaceStyle = Typeface.BOLD;
    public int tabTextColor = Color.parseColor("#BDBDBD");
    public int selectedTabTextColor = Color.parseColor("#FF9800");

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content width, so a tab row wider than the screen can scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                scrollToChild(PagerSlidingTabStrip.this, position, 0);
            }
        });
        // Clears earlier tabs so that a later call does not leave tabs from a previous adapter.
        tabsContainer.removeAllViews();
        // 12 dp on each side, which is 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(position));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A final copy of the loop index for the listener, so each tab switches to its own
            // page.
            final int page = position;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(page);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Styles are applied once here, because the page listener only fires on later changes.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        // Registered on this strip's view tree, so it runs on each global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new TabScrollListener(this));
    }

    /**
     * Gives every tab the tab font and its colour, the current one its own colour.
     */
    public void updateTabStyles() {
        for (int position = 0; position < tabsContainer.getChildCount(); position++) {
            TextView tab = (TextView) tabsContainer.getChildAt(position);
            // A null tabTypeface with BOLD gives the default font in bold.
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setTextColor(position == currentPosition ? selectedTabTextColor : tabTextColor);
        }
    }

    /**
     * Scrolls the strip so that the tab at position starts offset pixels from its left edge.
     */
    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        // position must otherwise be a valid tab index.
        if (strip.tabsContainer.getChildCount() == 0) {
            return;
        }
        // HorizontalScrollView clamps the value to its scroll range. A tab starting at 600 px
        // scrolls to 600 unless the row is too short to scroll that far.
        strip.scrollTo(strip.tabsContainer.getChildAt(position).getLeft() + offset, 0);
    }
}
