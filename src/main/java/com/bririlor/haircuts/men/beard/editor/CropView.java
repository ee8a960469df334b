/*
 * Fits the picture whole and centred in the view with one scale and two offsets, and keeps the
 * crop box in picture pixels so drawing, dragging and cropping share one coordinate system.
 * onSizeChanged computes the mapping, onTouchEvent turns each move into a picture-pixel delta for
 * dragBox, and crop cuts the box out of the original bitmap. The mapping is only computed in
 * onSizeChanged, so setBitmap must be called before the view is first sized, as Image_Crop does in
 * onCreate.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted inside the view with a crop box over it. Dragging inside the box moves
 * it, dragging near its bottom-right corner resizes it; the box always stays on the picture.
 */
public class CropView extends View {
    public Bitmap bitmap;
    /**
     * The box in the picture's own pixels.
     */
    public final RectF box = new RectF();
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint();
    public float scale = 1;
    public float left;
    public float top;
    public float lastX;
    public float lastY;
    public boolean resizing;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(3);
        shadePaint.setColor(0x88000000);
    }

    /**
     * Shows the picture with a box over its middle, three quarters of each side.
     */
    public void setBitmap(Bitmap picture) {
        bitmap = picture;
        // A 2000x1000 picture gets the box (250, 125) to (1750, 875).
        box.set(picture.getWidth() / 8f, picture.getHeight() / 8f, picture.getWidth() * 7 / 8f, picture.getHeight() * 7 / 8f);
        invalidate();
    }

    public Bitmap crop() {
        int left = Math.round(box.left);
        int top = Math.round(box.top);
        // Each edge is rounded on its own, so the width is the difference of the rounded edges.
        // dragBox keeps the box inside the bitmap.
        return Bitmap.createBitmap(bitmap, left, top, Math.round(box.right) - left, Math.round(box.bottom) - top);
    }

    /**
     * Moves the box by (dx, dy) picture pixels, or grows it when resizing, inside the picture and
     * never smaller than a tenth of its shorter side.
     */
    public void dragBox(float dx, float dy) {
        if (resizing) {
            float minimum = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
            // For a 2000x1000 picture the minimum is 100, so right stays between left + 100 and
            // 2000.
            box.right = Math.max(box.left + minimum, Math.min(bitmap.getWidth(), box.right + dx));
            box.bottom = Math.max(box.top + minimum, Math.min(bitmap.getHeight(), box.bottom + dy));
        } else {
            // The step is cut to the room left on each side: with box.left at 10, a dx of -30
            // moves the box by only -10.
            float moveX = Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, dx));
            float moveY = Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, dy));
            box.offset(moveX, moveY);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            // A 2000x1000 picture in a 1080x1920 view gives scale 0.54, left 0 and top 690.
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            left = (w - bitmap.getWidth() * scale) / 2;
            top = (h - bitmap.getHeight() * scale) / 2;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = (event.getX() - left) / scale;
        float y = (event.getY() - top) / scale;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Converts 32 dp into picture pixels: at density 3 and scale 0.54 the grab radius is
            // about 178 picture pixels.
            float corner = 32 * getResources().getDisplayMetrics().density / scale;
            resizing = Math.hypot(x - box.right, y - box.bottom) < corner;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragBox(x - lastX, y - lastY);
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from where
        // the finger landed.
        lastX = x;
        lastY = y;
        // Consuming ACTION_DOWN is what makes the view receive the moves that follow.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.translate(left, top);
        // From here on, drawing is in picture pixels. The 3-pixel stroke shows about 1.6 screen
        // pixels wide at scale 0.54.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Four shade bands cover everything outside the box. The top and bottom bands span the
        // full width, and the left and right strips lie only between the box's top and bottom, so
        // no area is darkened twice.
        canvas.drawRect(0, 0, bitmap.getWidth(), box.top, shadePaint);
        canvas.drawRect(0, box.bottom, bitmap.getWidth(), bitmap.getHeight(), shadePaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, shadePaint);
        canvas.drawRect(box.right, box.top, bitmap.getWidth(), box.bottom, shadePaint);
        canvas.drawRect(box, boxPaint);
    }
}
