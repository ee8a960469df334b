/*
 * Looks up the tapped position's hex in the activity's colorArray, parses it into bgColor, then
 * paints backgroundImage with it and shows it. It also marks the same hex in colorAdapter, so the
 * white frame moves to that swatch.
 */
package editor.text.ui.support;

import android.graphics.Color;
import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * A tapped swatch becomes the text's background colour.
 */
public class BackgroundColorItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics activity;

    public BackgroundColorItemListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String hex = activity.colorArray[position];
        activity.bgColor = Color.parseColor(hex);
        activity.backgroundImage.setBackgroundColor(activity.bgColor);
        activity.backgroundImage.setVisibility(View.VISIBLE);
        activity.colorAdapter.selectColor(hex);
    }
}
