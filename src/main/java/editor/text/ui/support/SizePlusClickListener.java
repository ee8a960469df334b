/*
 * Raises the text-size seek bar by one step on each click.
 */
package editor.text.ui.support;

import android.view.View;

import com.jalrera.text.onpic.TextPics;

/**
 * Makes the text one step larger on the size bar.
 */
public class SizePlusClickListener implements View.OnClickListener {
    public final TextPics activity;

    public SizePlusClickListener(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At full progress the request for one more goes to SeekBar.setProgress, which clamps it
        // to the bar's maximum.
        activity.textSizeSeekBar.setProgress(activity.textSizeSeekBar.getProgress() + 1);
    }
}
