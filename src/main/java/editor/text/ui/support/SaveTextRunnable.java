/*
 * Draws an optional background layer, then the field's text laid out centred with the activity's
 * colour, alpha and shadow, into a new bitmap rather than capturing the view. The bitmap is stored
 * in the static ActivityMainEditor.capturedBitmap before the dialog is dismissed, so anything
 * reacting to the dismissal already finds it there.
 */
package editor.text.ui.support;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.calvidor.editors.ActivityMainEditor;
import com.jalrera.text.onpic.TextPics;

/**
 * Draws the styled text over its background into a bitmap the size of the text field, hands it to
 * the editor as ActivityMainEditor.capturedBitmap and closes the dialog.
 */
public class SaveTextRunnable implements Runnable {
    public final TextPics activity;
    public final ProgressDialog dialog;

    public SaveTextRunnable(TextPics activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Bitmap.createBitmap rejects a size of zero, so an unmeasured field still yields a 1x1
        // bitmap.
        int width = Math.max(1, activity.editText.getWidth());
        int height = Math.max(1, activity.editText.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Only a visible backgroundImage is drawn. A plain colour and a texture are each drawn
        // when present, colour first.
        if (activity.backgroundImage.getVisibility() == View.VISIBLE) {
            int alpha = activity.bgAlpha;
            Drawable color = activity.backgroundImage.getBackground();
            if (color instanceof ColorDrawable) {
                Paint paint = new Paint();
                paint.setColor(((ColorDrawable) color).getColor());
                // setAlpha after setColor replaces the colour's own alpha with bgAlpha.
                paint.setAlpha(alpha);
                canvas.drawRect(0, 0, width, height, paint);
            }
            Drawable texture = activity.backgroundImage.getDrawable();
            if (texture instanceof BitmapDrawable) {
                Paint paint = new Paint();
                paint.setAlpha(alpha);
                // A null source rect means the whole texture, stretched to cover the bitmap.
                canvas.drawBitmap(((BitmapDrawable) texture).getBitmap(), null,
                        new Rect(0, 0, width, height), paint);
            }
        }
        // Copies the field's paint so the font and size match without changing the field itself.
        TextPaint paint = new TextPaint(activity.editText.getPaint());
        paint.setColor(activity.textColor);
        // textAlpha is a percentage: 50 gives round(127.5) = 128.
        paint.setAlpha(Math.round(255 * activity.textAlpha / 100f));
        if (activity.shadowSize > 0) {
            paint.setShadowLayer(activity.shadowSize, 0, 0, activity.shadowColor);
        }
        String text = activity.editText.getText().toString();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        // Centres the text vertically: a 100 px layout in a 400 px bitmap starts at 150. A layout
        // taller than the bitmap starts at the top, and its end is cut off.
        canvas.translate(0, Math.max(0, (height - layout.getHeight()) / 2f));
        layout.draw(canvas);
        ActivityMainEditor.capturedBitmap = bitmap;
        dialog.dismiss();
    }
}
