/*
 * Turns a tap on a colour-grid row into a shadow colour change on the TextPics screen, then
 * highlights the tapped swatch in colorPickerAdapter.
 */
package editor.text.ui.support;

import android.graphics.Color;
import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * A tapped swatch becomes the text's shadow colour.
 */
public class ShadowColorItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics activity;

    public ShadowColorItemListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row position indexes colorArray directly, so the grid rows must match that array one
        // to one; Color.parseColor throws on a string it cannot parse.
        String hex = activity.colorArray[position];
        // Passes 2 where TextColorItemListener passes 1 for the same array.
        activity.applyColor(Color.parseColor(hex), 2);
        activity.colorPickerAdapter.selectColor(hex);
    }
}
