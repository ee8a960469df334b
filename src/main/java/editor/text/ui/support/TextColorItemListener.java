/*
 * Turns a tap on a colour-grid row into a text colour change on TextPics, then highlights that
 * swatch in textColorAdapter.
 */
package editor.text.ui.support;

import android.graphics.Color;
import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * A tapped swatch becomes the text's colour.
 */
public class TextColorItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics activity;

    public TextColorItemListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String hex = activity.colorArray[position];
        // Passes 1 where ShadowColorItemListener passes 2 for the same colorArray; a position
        // beyond the array throws ArrayIndexOutOfBoundsException.
        activity.applyColor(Color.parseColor(hex), 1);
        activity.textColorAdapter.selectColor(hex);
    }
}
