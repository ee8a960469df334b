/*
 * Touch listener that returns true for every event, so touches on the view it is attached to stop
 * there.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import com.calvidor.editors.ActivityMainEditor;

public class ConsumeTouchListener implements View.OnTouchListener {
    public final ActivityMainEditor editor;

    public ConsumeTouchListener(ActivityMainEditor editor) {
        this.editor = editor;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
