/*
 * Lowers the text-size seek bar by one step on each click.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * Makes the text one step smaller on the size bar.
 */
public class SizeMinusClickListener implements View.OnClickListener {
    public final TextPics activity;

    public SizeMinusClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At progress 0 the request for -1 goes to SeekBar.setProgress, which clamps it to the
        // bar's minimum.
        activity.textSizeSeekBar.setProgress(activity.textSizeSeekBar.getProgress() - 1);
    }
}
