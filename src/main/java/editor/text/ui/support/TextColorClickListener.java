/*
 * Opens an AmbilWarnaDialog seeded with the activity's current textColor. On OK it applies the
 * chosen colour and clears the swatch selection; cancel changes nothing.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * txtColor: picks any text colour in the colour dialog.
 */
public class TextColorClickListener implements View.OnClickListener {
    public final TextPics activity;

    public TextColorClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                activity.applyColor(color, 1);
                // The adapter selection is set to "-1" instead of a colorArray entry, since a
                // colour from the dialog need not match any swatch.
                activity.textColorAdapter.selectColor("-1");
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
