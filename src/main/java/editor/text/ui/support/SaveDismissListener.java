/*
 * Packs the activity's current text style into a result Intent under the keys fontName, tColor,
 * tAlpha, shadowColor, shadowProg, bgDrawable, bgColor, bgAlpha and rotation, then sets RESULT_OK
 * and finishes. setResult must come before finish for the caller to receive the result.
 */
package editor.text.ui.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalrera.text.onpic.TextPics;

/**
 * Once the text is drawn, returns RESULT_OK with the style the editor keeps for the next text.
 */
public class SaveDismissListener implements DialogInterface.OnDismissListener {
    public final TextPics activity;

    public SaveDismissListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intent result = new Intent();
        result.putExtra("fontName", activity.fontName);
        result.putExtra("tColor", activity.textColor);
        result.putExtra("tAlpha", activity.textAlpha);
        result.putExtra("shadowColor", activity.shadowColor);
        result.putExtra("shadowProg", activity.shadowSize);
        result.putExtra("bgDrawable", activity.bgDrawable);
        result.putExtra("bgColor", activity.bgColor);
        result.putExtra("bgAlpha", activity.bgAlpha);
        // rotation comes from the activity's bundle when there is one. It is 0 when there is no
        // bundle or the bundle lacks the key.
        result.putExtra("rotation", activity.bundle == null ? 0f : activity.bundle.getFloat("rotation", 0f));
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
