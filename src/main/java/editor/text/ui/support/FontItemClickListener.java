/*
 * Stores the tapped font's asset path in fontName, which SaveDismissListener later returns, and
 * applies that font to the text field. It then updates selectedPosition before
 * notifyDataSetChanged redraws the cells, so the mark moves to the tapped font.
 */
package editor.text.ui.support;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.jalrera.text.onpic.TextPics;

/**
 * A tapped font becomes the text's font and is marked in the grid.
 */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final TextPics activity;

    public FontItemClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.fontName = activity.fontAdapter.fonts[position];
        activity.editText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontName));
        activity.fontAdapter.selectedPosition = position;
        activity.fontAdapter.notifyDataSetChanged();
    }
}
