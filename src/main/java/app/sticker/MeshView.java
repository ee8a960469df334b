/*
 * Keeps two point arrays over one bitmap. meshPoints is the resting grid, set from outside as a
 * copy; tempMeshArray is a warp cloned from it on the first ADJUST press. onDraw applies any undo
 * or redo asked for since the last frame, then draws sourceBitmap through whichever array is
 * present. ERASE strokes paint transparent pixels straight into sourceBitmap and save a full copy
 * on each press for undo. applyMesh bakes the warp into a new bitmap and clears both the warp and
 * that history.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.shader.ShaderView;
import com.bririlor.haircuts.men.beard.editor.R;

import java.util.ArrayList;

/**
 * Draws a sticker's bitmap through a mesh of gridColumns x gridRows cells inside meshPadding.
 * meshPoints holds the resting grid as x,y pairs; tempMeshArray, when set, holds the warped points
 * that are drawn instead. In edit mode the anchors (every mesh point that is also a point of the
 * coarser anchor grid) show, ADJUST drags them to warp the mesh and ERASE clears the bitmap along
 * the finger.
 */
public class MeshView extends ImageView {

    public enum Mode {
        NONE, ADJUST, ERASE
    }

    public Mode mode = Mode.NONE;
    public Bitmap sourceBitmap;
    public Bitmap cropUserBitmap;
    public ShaderView shaderView;
    public float[] meshPoints;
    public float[] tempMeshArray;
    /**
     * Pairs of indices into the point arrays, x then y, one pair per anchor.
     */
    public int[] anchorIndices;
    /**
     * 16 x 16 cells give 17 x 17 points, so a full point array holds 578 floats, the count
     * drawBitmapMesh reads.
     */
    public int gridColumns = 16;
    public int gridRows = 16;
    public int anchorColumns = 4;
    public int anchorRows = 4;
    public float meshPadding;
    public float anchorRadius;
    public float scaleFactor = 1.0f;
    public int viewWidth;
    public int viewHeight;
    public boolean prepared;
    public boolean drawing;
    public boolean meshChanged;
    public boolean editMode;
    /**
     * These flags are set from outside and acted on only in the next onDraw, so a redraw must
     * follow.
     */
    public boolean undoRequested;
    public boolean redoRequested;
    public int brushSize = 10;
    public float previewX;
    public float previewY;
    public boolean previewShown;
    /**
     * The anchor held in ADJUST (its x index in the mesh), or -1.
     */
    public int heldAnchor = -1;
    public float touchStartX;
    public float touchStartY;
    /**
     * The warp as it was when the finger went down; each move offsets from it, so moves do not add
     * up.
     */
    public float[] warpAtTouch;
    /**
     * The previous stroke point in bitmap pixels, where the next segment starts.
     */
    public float lastBitmapX;
    public float lastBitmapY;
    /**
     * Each entry is a whole copy of the bitmap, taken at the start of a stroke.
     */
    public final ArrayList<Bitmap> undoStack = new ArrayList<>();
    public final ArrayList<Bitmap> redoStack = new ArrayList<>();
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MeshView(Context context) {
        super(context);
        meshPadding = context.getResources().getDimension(R.dimen.dimen_s5);
        anchorRadius = context.getResources().getDimension(R.dimen.dimen_s1);
        anchorPaint.setColor(Color.WHITE);
        anchorPaint.setStyle(Paint.Style.STROKE);
        anchorPaint.setStrokeWidth(2);
        // CLEAR sets the pixels under a stroke to transparent; round caps and joins keep its ends
        // and turns smooth.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * The points of a columns x rows grid spanning w x h from (left, top), row by row. Each point
     * is computed as left + (c * w) / columns, so a grid whose columns divide this one's gives
     * exactly equal floats at the points the two share.
     */
    public float[] buildGrid(int columns, int rows, int w, int h, float left, float top) {
        // Example: 4 columns over w 100 from left 10 give x 10, 35, 60, 85 and 110. A 16-column
        // grid over the same span also gets 35 at c 4, since 4 * 100 / 16 is exactly 25.
        float[] points = new float[(columns + 1) * (rows + 1) * 2];
        int i = 0;
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                points[i++] = left + (float) (c * w) / columns;
                points[i++] = top + (float) (r * h) / rows;
            }
        }
        return points;
    }

    /**
     * Drops the warp. true also forgets that the mesh had changed.
     */
    public void resetMesh(boolean forgetChange) {
        // The warp and any anchor hold go; the resting grid stays.
        tempMeshArray = null;
        heldAnchor = -1;
        if (forgetChange) {
            meshChanged = false;
        }
        invalidate();
    }

    public void translateMesh(float dx, float dy) {
        if (meshPoints == null) {
            return;
        }
        for (int i = 0; i < meshPoints.length; i += 2) {
            meshPoints[i] += dx;
            meshPoints[i + 1] += dy;
        }
        invalidate();
    }

    /**
     * Draws the bitmap through the warped mesh into a new bitmap of the same size, so that the
     * resting grid shows the warp. Without a warp the bitmap comes back as it is.
     */
    public Bitmap applyMesh(Bitmap bitmap) {
        if (tempMeshArray == null || meshPoints == null) {
            return bitmap;
        }
        float left = meshPoints[0];
        float top = meshPoints[1];
        // The grid's span, from its first point to its last.
        float gridWidth = meshPoints[meshPoints.length - 2] - left;
        float gridHeight = meshPoints[meshPoints.length - 1] - top;
        Bitmap baked = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baked);
        // Maps the resting grid onto the bitmap. Example: a grid from (20, 20) spanning 200 x 100
        // over a 400 x 200 bitmap is shifted by -20 and scaled by 2, so (20, 20) lands at (0, 0)
        // and (220, 120) at (400, 200).
        canvas.scale(bitmap.getWidth() / gridWidth, bitmap.getHeight() / gridHeight);
        canvas.translate(-left, -top);
        canvas.drawBitmapMesh(bitmap, gridColumns, gridRows, tempMeshArray, 0, null, 0, null);
        tempMeshArray = null;
        meshChanged = false;
        // Undo copies from before the bake would bring back an unwarped bitmap, so the history
        // goes with the warp.
        undoStack.clear();
        redoStack.clear();
        return baked;
    }

    public float getMeshMargin() {
        return meshPadding;
    }

    public void setMeshMargin(float margin) {
        meshPadding = margin;
    }

    public void setAnchorRadius(float radius) {
        anchorRadius = radius;
        invalidate();
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scale) {
        scaleFactor = scale;
    }

    public float[] getMeshArray() {
        return meshPoints;
    }

    /**
     * Takes a copy, so a duplicated sticker's mesh moves on its own.
     */
    public void setMeshArray(float[] points) {
        meshPoints = points == null ? null : points.clone();
    }

    public int[] getAnchorIndexArray() {
        return anchorIndices;
    }

    public void setAnchorIndexArray(int[] indices) {
        anchorIndices = indices == null ? null : indices.clone();
    }

    public void setTemp_meshArray(float[] points) {
        tempMeshArray = points.clone();
    }

    /**
     * 0 is transparent and 255 opaque.
     */
    public void setImageOpacity(int opacity) {
        // bitmapPaint is used by drawBitmapMesh in onDraw, so the opacity covers the whole
        // sticker.
        bitmapPaint.setAlpha(opacity);
        invalidate();
    }

    /**
     * Tints a white sticker: its white becomes the colour, its shading stays.
     */
    public void setImageColor(int color) {
        // MULTIPLY keeps grey shading darker than the colour. The paint holds one filter, so this
        // replaces any hue turn set before.
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    /**
     * Turns the hue of a coloured sticker by the colour bar's progress, in degrees.
     */
    public void setImageHueColor(int progress) {
        // At 0 degrees cos is 1 and sin is 0, and each row reduces to an identity row, so the
        // colours stay. The three weights add to 1 and every row sums to 1 at any angle, so greys
        // stay grey. This filter also replaces any tint from setImageColor.
        double angle = Math.toRadians(progress);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        bitmapPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    public void setBrushSize(int size) {
        brushSize = size;
        invalidate();
    }

    /**
     * The photo under the sticker, shown beneath it while erasing.
     */
    public void setCropeUserImageBitmap(Bitmap bitmap) {
        cropUserBitmap = bitmap;
        invalidate();
    }

    /**
     * Leaving edit mode ends ADJUST or ERASE.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        if (!edit) {
            mode = Mode.NONE;
            previewShown = false;
        }
        invalidate();
    }

    public void setShaderView(ShaderView view) {
        shaderView = view;
    }

    public void showBrushPreview(float x, float y, boolean show) {
        previewX = x;
        previewY = y;
        previewShown = show;
        invalidate();
    }

    /**
     * The mesh index (of x) of the anchor within twice the anchor radius of (x, y) and nearest to
     * it, or -1.
     */
    public int findAnchor(float x, float y) {
        if (anchorIndices == null || meshPoints == null) {
            return -1;
        }
        // Warped positions are used when present, so an anchor is found where it is drawn.
        float[] points = tempMeshArray != null ? tempMeshArray : meshPoints;
        int found = -1;
        // Distances are compared squared. Example: a radius of 10 accepts up to 400, so a touch 15
        // away (225) finds the anchor. The <= lets a later anchor at an equal distance win.
        float best = anchorRadius * 2 * (anchorRadius * 2);
        for (int i = 0; i + 1 < anchorIndices.length; i += 2) {
            float dx = points[anchorIndices[i]] - x;
            float dy = points[anchorIndices[i + 1]] - y;
            if (dx * dx + dy * dy <= best) {
                best = dx * dx + dy * dy;
                // The y value sits at the next index.
                found = anchorIndices[i];
            }
        }
        return found;
    }

    /**
     * Moves the held anchor by (dx, dy) from where the touch began, and the points around it less
     * the further they rest from it, down to none at one anchor spacing.
     */
    public void warpMesh(float dx, float dy) {
        // Call only with heldAnchor set and with tempMeshArray and warpAtTouch filled, as
        // onTouchEvent does.
        float anchorX = meshPoints[heldAnchor];
        float anchorY = meshPoints[heldAnchor + 1];
        // reach is one anchor spacing, the larger of its width and height. Example: a grid 320
        // wide with 4 anchor columns gives 80, so a point resting 40 from the anchor moves half of
        // (dx, dy), and one 80 or more away stays where the warp had it.
        float reach = Math.max((meshPoints[meshPoints.length - 2] - meshPoints[0]) / anchorColumns,
                (meshPoints[meshPoints.length - 1] - meshPoints[1]) / anchorRows);
        for (int i = 0; i < meshPoints.length; i += 2) {
            // Distances come from the resting grid, so the falloff stays the same however far the
            // warp has gone.
            float distance = (float) Math.hypot(meshPoints[i] - anchorX, meshPoints[i + 1] - anchorY);
            float weight = Math.max(0, 1 - distance / reach);
            tempMeshArray[i] = warpAtTouch[i] + weight * dx;
            tempMeshArray[i + 1] = warpAtTouch[i + 1] + weight * dy;
        }
        meshChanged = true;
        invalidate();
    }

    /**
     * Clears the bitmap's pixels along a stroke. Points are in view coordinates and go to the
     * bitmap through the resting grid.
     */
    public void eraseTo(float x, float y, boolean start) {
        float left = meshPoints[0];
        float top = meshPoints[1];
        // Example: a grid from x 20 spanning 200 over a 400-wide bitmap gives scaleX 2, so a touch
        // at x 70 erases at bitmap x 100. The warp is not taken into account.
        float scaleX = sourceBitmap.getWidth() / (meshPoints[meshPoints.length - 2] - left);
        float scaleY = sourceBitmap.getHeight() / (meshPoints[meshPoints.length - 1] - top);
        float bx = (x - left) * scaleX;
        float by = (y - top) * scaleY;
        // A stroke's first point is a dot; later points join the last one.
        Path stroke = new Path();
        // The 0.1 offset gives the first segment a length, so its round cap paints a dot at the
        // touch.
        stroke.moveTo(start ? bx - 0.1f : lastBitmapX, start ? by : lastBitmapY);
        stroke.lineTo(bx, by);
        // brushSize is in view pixels; multiplying by scaleX makes the cleared width on screen
        // match the preview circle.
        erasePaint.setStrokeWidth(brushSize * scaleX);
        // This needs a mutable bitmap, which the press in onTouchEvent makes sure of.
        new Canvas(sourceBitmap).drawPath(stroke, erasePaint);
        lastBitmapX = bx;
        lastBitmapY = by;
        invalidate();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // false lets the touch go on to other listeners when there is nothing to edit.
        if (!editMode || mode == Mode.NONE || meshPoints == null || sourceBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (mode == Mode.ADJUST) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // This is -1 when no anchor is near; the press still snapshots the warp, but
                    // moves do nothing until a press lands on an anchor.
                    heldAnchor = findAnchor(x, y);
                    if (tempMeshArray == null) {
                        // The first warp starts from the resting grid; later presses continue the
                        // warp already made.
                        tempMeshArray = meshPoints.clone();
                    }
                    warpAtTouch = tempMeshArray.clone();
                    touchStartX = x;
                    touchStartY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (heldAnchor >= 0) {
                        warpMesh(x - touchStartX, y - touchStartY);
                    }
                    return true;
                default:
                    // Up, cancel and any other event let go of the anchor.
                    heldAnchor = -1;
                    return true;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Canvas draws only into mutable bitmaps, so an immutable one is swapped for a
                // copy first.
                if (!sourceBitmap.isMutable()) {
                    sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }
                // The snapshot is taken before the stroke's first dot, so one undo removes the
                // whole stroke; a new stroke ends any redo.
                undoStack.add(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
                redoStack.clear();
                drawing = true;
                eraseTo(x, y, true);
                showBrushPreview(x, y, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                eraseTo(x, y, false);
                showBrushPreview(x, y, true);
                return true;
            default:
                drawing = false;
                showBrushPreview(x, y, false);
                return true;
        }
    }

    /**
     * Undoes or redoes one stroke when asked since the last draw.
     */
    public void takeHistoryRequests() {
        // Undo puts the current bitmap on redoStack and takes the last snapshot back. If both
        // flags are set, the redo takes back the undo just made, so the bitmap ends as it was.
        if (undoRequested && !undoStack.isEmpty()) {
            redoStack.add(sourceBitmap);
            sourceBitmap = undoStack.remove(undoStack.size() - 1);
        }
        if (redoRequested && !redoStack.isEmpty()) {
            undoStack.add(sourceBitmap);
            sourceBitmap = redoStack.remove(redoStack.size() - 1);
        }
        undoRequested = false;
        redoRequested = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // History requests are applied before drawing, so they show on the same frame.
        takeHistoryRequests();
        if (sourceBitmap == null || meshPoints == null) {
            super.onDraw(canvas);
            return;
        }
        if (editMode && mode == Mode.ERASE && cropUserBitmap != null) {
            // The photo goes beneath at the view's origin, so erased pixels show it.
            canvas.drawBitmap(cropUserBitmap, 0, 0, null);
        }
        float[] points = tempMeshArray != null ? tempMeshArray : meshPoints;
        canvas.drawBitmapMesh(sourceBitmap, gridColumns, gridRows, points, 0, null, 0, bitmapPaint);
        if (editMode && mode == Mode.ADJUST && anchorIndices != null) {
            for (int i = 0; i + 1 < anchorIndices.length; i += 2) {
                canvas.drawCircle(points[anchorIndices[i]], points[anchorIndices[i + 1]], anchorRadius, anchorPaint);
            }
        }
        if (previewShown) {
            // The circle's diameter is brushSize, the width a stroke clears on screen.
            canvas.drawCircle(previewX, previewY, brushSize / 2f, anchorPaint);
        }
    }
}
