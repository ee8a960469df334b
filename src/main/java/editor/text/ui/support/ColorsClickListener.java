/*
 * Opens the colour dialog at the current bgColor. OK stores the colour, paints backgroundImage
 * with it and makes it visible. It then clears colorAdapter's selection, because the picked colour
 * need not be one of its swatches. Cancel changes nothing.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * colors1: picks any background colour in the colour dialog.
 */
public class ColorsClickListener implements View.OnClickListener {
    public final TextPics activity;

    public ColorsClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.bgColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                activity.bgColor = color;
                activity.backgroundImage.setBackgroundColor(color);
                activity.backgroundImage.setVisibility(View.VISIBLE);
                activity.colorAdapter.selectColor("-1");
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
