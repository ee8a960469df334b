/*
 * Maps the tapped position to a drawable id in the activity's thumbnailIds and stores that
 * resource's entry name, not the numeric id, in bgDrawable. It then shows a bitmap tiled to the
 * text field's current width and height in backgroundImage.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * A tapped texture becomes the text's background, tiled over the text field.
 */
public class BackgroundDrawableItemListener implements RecyclerItemClickListener.OnItemClickListener {
    public final TextPics activity;

    public BackgroundDrawableItemListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        int drawableId = activity.thumbnailIds[position];
        activity.bgDrawable = activity.getResources().getResourceEntryName(drawableId);
        activity.backgroundImage.setImageBitmap(activity.createTiledBitmap(activity, drawableId,
                activity.editText.getWidth(), activity.editText.getHeight()));
        activity.backgroundImage.setVisibility(View.VISIBLE);
    }
}
