/*
 * Replaces the parent's height limit with a huge AT_MOST bound, so the grid measures itself as
 * tall as all its rows together.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, so that the scroll view around it scrolls it.
 */
public class ScrollableGridView extends GridView {
    public ScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, since the top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
