/*
 * Runnable that stores the result of k.i.loadPicture for the uri in the editor's userBitmap, then
 * dismisses the progress dialog.
 */
package app.editor.listener;

import android.app.ProgressDialog;

import b.b.k.k;

import com.calvidor.editors.ActivityMainEditor;

public class LoadImageTask implements Runnable {
    public final ActivityMainEditor editor;
    public final String uri;
    public final ProgressDialog loadingBar;

    public LoadImageTask(ActivityMainEditor editor, String uri, ProgressDialog loadingBar) {
        this.editor = editor;
        this.uri = uri;
        this.loadingBar = loadingBar;
    }

    public void run() {
        try {
            editor.userBitmap = k.i.loadPicture(uri, editor);
        } catch (Error | Exception thr) {
            try {
                thr.printStackTrace();
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
        }
        loadingBar.dismiss();
    }
}
