/*
 * Moves the touched view by the finger's raw screen movement since the press, and reports each
 * press, step and release. The listener is looked up from the context on every event. When the
 * context is not a StickerListener, the drag still works but nothing is reported.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerView;

/**
 * Moves a view with one finger. A press selects it (border shown) and every step is reported to
 * the StickerListener that the context is, the editor.
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * What the dragged view offers: StickerView's border.
     */
    public interface EditableView {
        void setBorderVisibility(boolean visible);
    }

    public final Context context;
    public EditableView editableView;
    public float startRawX;
    public float startRawY;
    public float startX;
    public float startY;

    public DragTouchListener(Context context, EditableView editableView) {
        this.context = context;
        this.editableView = editableView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        StickerView.StickerListener listener = context instanceof StickerView.StickerListener
                ? (StickerView.StickerListener) context : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                // The border is shown on every press.
                editableView.setBorderVisibility(true);
                if (listener != null) {
                    listener.onTouchDown(view);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A second finger stops the view moving, so a pinch does not also drag it.
                if (event.getPointerCount() > 1) {
                    return true;
                }
                // Raw coordinates do not shift as the view moves under the finger. Example: a view
                // at x 100, pressed at raw x 300 and dragged to raw x 340, goes to x 140.
                view.setX(startX + event.getRawX() - startRawX);
                view.setY(startY + event.getRawY() - startRawY);
                if (listener != null) {
                    listener.onTouchMove(view);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(view);
                }
                return true;
            // All events are consumed so the gesture's moves and release keep arriving.
            default:
                return true;
        }
    }
}
