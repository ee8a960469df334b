/*
 * Implements c_2 with an empty a(b_2) method, so any status passed to it is ignored.
 */
package app.editor.listener;

import c.e.b.a.a.x.b_2;
import c.e.b.a.a.x.c_2;

import com.calvidor.editors.ActivityMainEditor;

public class NoOpListener implements c_2 {
    public final ActivityMainEditor editor;

    public NoOpListener(ActivityMainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void a(b_2 status) {
    }
}
