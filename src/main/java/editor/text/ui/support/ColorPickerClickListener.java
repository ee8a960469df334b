/*
 * Opens the colour dialog at the activity's current shadowColor. OK passes the picked colour to
 * activity.applyColor with 2 and clears colorPickerAdapter's selection, since a free pick need not
 * equal any swatch. Cancel leaves everything as it was.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * btnColorPicker: picks any shadow colour in the colour dialog.
 */
public class ColorPickerClickListener implements View.OnClickListener {
    public final TextPics activity;

    public ColorPickerClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AmbilWarnaDialog(activity, activity.shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                activity.applyColor(color, 2);
                activity.colorPickerAdapter.selectColor("-1");
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        }).show();
    }
}
