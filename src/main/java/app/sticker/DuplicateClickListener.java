/*
 * On each tap, hands the sticker it was built with to that sticker's listener.
 */
package app.sticker;

import android.view.View;

/**
 * The copy icon: asks the sticker's listener for a duplicate of the sticker.
 */
public class DuplicateClickListener implements View.OnClickListener {
    public final StickerView sticker;

    public DuplicateClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing.
        if (sticker.stickerListener != null) {
            sticker.stickerListener.onDuplicate(sticker);
        }
    }
}
