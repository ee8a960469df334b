/*
 * On a tap, removes the sticker it was built with from its parent.
 */
package app.sticker;

import android.view.View;
import android.view.ViewGroup;

/**
 * The delete icon: takes the sticker out of its container.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final StickerView sticker;

    public DeleteClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        // A sticker already taken out has no parent, so a second tap does nothing.
        if (sticker.getParent() instanceof ViewGroup) {
            ((ViewGroup) sticker.getParent()).removeView(sticker);
        }
    }
}
