/*
 * Touch listener that hides the editor panel on each touch event and returns false, so the event
 * stays unconsumed and the view's own touch handling still runs.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import com.calvidor.editors.ActivityMainEditor;

public class EditorTouchListener implements View.OnTouchListener {
    public final ActivityMainEditor editor;

    public EditorTouchListener(ActivityMainEditor editor) {
        this.editor = editor;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editor.hideEditorPanel();
         return false;
    }
}
