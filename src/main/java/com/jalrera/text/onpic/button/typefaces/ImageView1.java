/*
 * A plain ImageView subclass that only supplies the two-argument constructor layout inflation
 * calls.
 */
package com.jalrera.text.onpic.button.typefaces;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of an item grid cell.
 */
public class ImageView1 extends ImageView {
    public ImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
