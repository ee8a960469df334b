/*
 * Focuses the activity's editText and then asks the input manager to show the keyboard for it. The
 * order matters because the keyboard is only shown for the view that has focus.
 */
package editor.text.ui.support;

import com.jalrera.text.onpic.TextPics;

/**
 * Readies the text field once laid out: focus and the keyboard.
 */
public class EnterTextLayoutRunnable implements Runnable {
    public final TextPics activity;

    public EnterTextLayoutRunnable(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.editText.requestFocus();
        activity.inputManager.showSoftInput(activity.editText, 0);
    }
}
