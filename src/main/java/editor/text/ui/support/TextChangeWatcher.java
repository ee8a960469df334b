/*
 * Copies the edit field's contents into the TextPics text field after every change; the other two
 * callbacks do nothing.
 */
package editor.text.ui.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrera.text.onpic.TextPics;

/**
 * Keeps the screen's text as typed.
 */
public class TextChangeWatcher implements TextWatcher {
    public final TextPics activity;

    public TextChangeWatcher(TextPics activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole content is copied as a String on each edit, so text always holds the full
        // current value, not the change.
        activity.text = s.toString();
    }
}
