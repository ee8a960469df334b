/* Stand-in for the line colour picker (not served): a row of colour cells; a tap selects a cell
 * and reports its colour to the listener. Setting a colour from code reports nothing. */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import e.a.a.a_2;

public class LineColorPicker extends View {
    public int[] colors = new int[0];
    public int selected = 0;
    public a_2 listener;
    public final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selected = 0;
        invalidate();
    }

    /** Selects the first cell of that colour; a colour not in the row changes nothing. */
    public void setSelectedColor(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                setSelectedColorPosition(i);
                return;
            }
        }
    }

    public void setSelectedColorPosition(int position) {
        selected = position;
        invalidate();
    }

    public int getColor() {
        return colors[selected];
    }

    public void setOnColorChangedListener(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            int cell = (int) (event.getX() * colors.length / getWidth());
            setSelectedColorPosition(Math.max(0, Math.min(colors.length - 1, cell)));
            if (listener != null) {
                listener.a(getColor());
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / Math.max(1, colors.length);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float top = i == selected ? 0 : getHeight() / 4f;
            canvas.drawRect(i * cell, top, (i + 1) * cell, getHeight(), paint);
        }
    }
}
