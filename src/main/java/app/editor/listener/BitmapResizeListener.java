/*
 * When a dialog is dismissed, replaces the editor's userBitmap with the result of k.i.fitInside
 * for the screen width and editor height. It then sizes the sub-editor layout to that bitmap,
 * shows it in the main image and copies its size into every StickerView in the sticker container.
 * Nothing happens while no bitmap is set.
 */
package app.editor.listener;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import b.b.k.k;

import com.calvidor.editors.ActivityMainEditor;

import app.sticker.StickerView;

public class BitmapResizeListener implements DialogInterface.OnDismissListener {
    public final ActivityMainEditor editor;

    public BitmapResizeListener(ActivityMainEditor editor) {
        this.editor = editor;
    }

    public void onDismiss(DialogInterface dialog) {
        Bitmap userBitmap = editor.userBitmap;
        if (userBitmap != null) {
            // The float sizes are cast to int, which truncates, so a width of 1079.9 is passed as
            // 1079. The field is overwritten here, so every later line reads the new bitmap.
            editor.userBitmap = k.i.fitInside(userBitmap, (int) editor.screenWidth, (int) editor.editorHeight);
            editor.subEditorLayout.getLayoutParams().width = editor.userBitmap.getWidth();
            editor.subEditorLayout.getLayoutParams().height = editor.userBitmap.getHeight();
            editor.subEditorLayout.postInvalidate();
            // The new width and height are applied by requestLayout; postInvalidate only schedules
            // a redraw.
            editor.subEditorLayout.requestLayout();
            editor.mainImage.setImageBitmap(editor.userBitmap);
            ActivityMainEditor editorContext = editor;
            int newWidth = editorContext.userBitmap.getWidth();
            int newHeight = editorContext.userBitmap.getHeight();
            int childCount = editorContext.stickerContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = editorContext.stickerContainer.getChildAt(i);
                // Only StickerView children get the new size; other child views are skipped.
                if (childView instanceof StickerView) {
                    StickerView stickerToResize = (StickerView) childView;
                    stickerToResize.mainWidth = newWidth;
                    stickerToResize.mainHeight = newHeight;
                }
            }
        }
    }
}
