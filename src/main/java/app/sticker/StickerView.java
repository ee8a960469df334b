/*
 * StickerView is a RelativeLayout that stacks a white border box, a MeshView that draws the
 * sticker's bitmap, and four corner icons, and lets the user drag, rotate and scale the whole
 * group. Dragging goes through a DragTouchListener that setTouchEnabled installs. The rotate and
 * scale icons have their own listeners that change this view's rotation and scale. The scale path
 * also rescales the mesh points with scaleMeshArray and shrinks the icons by the same factor with
 * rescaleChildren. getComponentInfo copies the state into a StickerInfo, and applyComponentInfo
 * restores it, setting size and mesh arrays before the image is loaded; many public fields are
 * shared between the listeners and this save and restore path.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.shader.ShaderView;
import app.touch.DragTouchListener;
import com.bririlor.haircuts.men.beard.editor.R;

/**
 * Implements DragTouchListener.EditableView, so setTouchEnabled can hand this view to the drag
 * listener.
 */
public class StickerView extends RelativeLayout implements DragTouchListener.EditableView {

    /**
     * Written by setBorderVisibility and read back by getBorderVisbilty; it records the last
     * request, not the children's current visibility.
     */
    public boolean borderVisible = false;
    public Context context;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    /**
     * Layout width and height of the sticker, first from dimensions and later from a StickerInfo;
     * initMeshFromBitmap also uses them as the mesh view's size.
     */
    public int buttonWidth;
    public int buttonHeight;
    public int iconSize;
    /**
     * The starting values of margin and borderWidth are replaced by dimension lookups in the
     * constructor.
     */
    public int margin = 2;
    public int borderWidth = 3;
    public MeshView meshView;
    /**
     * An empty resId makes applyComponentInfo load from mainBitmap; any other value is loaded by
     * name through setBgDrawable.
     */
    public String resId;
    public ImageView scaleIcon;
    /**
     * Opacity value passed to MeshView.setImageOpacity; it starts at 255.
     */
    public int alphaProg = 255;
    public int color = 0;
    public int hueProg = 1;
    public Bitmap mainBitmap = null;
    public Uri mainImageUri = null;
    public int savedIndex = 0;
    public int savedMode = 0;
    public int savedPadding = 0;
    public int savedAlignment = 0;
    /**
     * Rotation written to and restored from StickerInfo; the rotate icon changes the view rotation
     * directly, and getComponentInfo reads getRotation instead of this field.
     */
    public float savedRotation;
    public float meshRotationY;
    /**
     * Parent size and touch start captured by the scale icon on ACTION_DOWN; each move computes
     * its factor against them.
     */
    public float initialWidth;
    public float initialHeight;
    public float deltaX;
    public float deltaY;
    public float touchStartX;
    public float touchStartY;
    public float mainHeight = 0;
    public float mainWidth = 0;
    public ImageView rotateIcon;
    /**
     * Current uniform scale, clamped to the range minScale..maxScale after each accepted step and
     * shared with MeshView through setScaleFactor.
     */
    public float scaleFactor = 1.0f;
    public float maxScale = 100f;
    public float minScale = 0f;

    public ImageView borderImage;

    public String colorType = "colored";
    public boolean colorBlackIs = false;
    public int stickerType = 0;
    public String coordinates = "0,0";
    /**
     * Either "UNLOCKED" or "LOCKED", written by setTouchEnabled and saved in StickerInfo.
     */
    public String lockUnlockStatus = "UNLOCKED";
    public String thumbnailPath = "";
    public String extraInfo = "";

    /**
     * When set, hiding the border also applies a color filter to the mesh.
     */
    public boolean colorFilterEnabled = false;

    /**
     * Loaded once in the constructor; showAnim runs when the border appears and meshAnim when a
     * bitmap is loaded.
     */
    public Animation hideAnim;
    public Animation meshAnim;
    public Animation showAnim;

    /**
     * While true, setBorderVisibility keeps the border and icons hidden even when asked to show
     * them.
     */
    public boolean editStickerMode = false;

    /**
     * setBgDrawable decodes nothing while this is null; the rotate listener reports to it when it
     * is set.
     */
    public StickerListener stickerListener = null;
    public int brushSize = 10;
    public float parentScale = 1;


    /**
     * rotateTouchListener calls onRotateDown, onRotateMove and onRotateUp, always passing this
     * StickerView rather than the icon that was touched.
     */
    public interface StickerListener {
        public void onRotateUp(View v);

        public void onRotateDown(View v);

        public void onRotateMove(View v);

        public void onTouchDown(View v);

        public void onTouchMove(View v);

        public void onTouchUp(View v);

        public void onDuplicate(View v);
    }

    /**
     * Children are added in a fixed order: border at index 0, mesh at 1, then the copy, rotate,
     * delete and scale icons. rescaleChildren depends on this order to skip the first two. The
     * sticker starts unlocked and draggable because the last step calls setTouchEnabled(true).
     */
    public StickerView(Context context) {
        super(context);
        this.context = context;
        this.meshView = new MeshView(this.context);
        this.scaleIcon = new ImageView(this.context);
        this.borderImage = new ImageView(this.context);
        this.copyIcon = new ImageView(this.context);
        this.rotateIcon = new ImageView(this.context);
        this.deleteIcon = new ImageView(this.context);
        // Dimensions are cast to int, so fractional pixel sizes are cut off.
        this.margin = (int) context.getResources().getDimension(R.dimen.dimen_s2);
        this.borderWidth = (int) context.getResources().getDimension(R.dimen.dimen_s13);
        this.iconSize = (int) context.getResources().getDimension(R.dimen.dimen_s3);
        this.buttonWidth = (int) context.getResources().getDimension(R.dimen.dimen_s15);
        this.buttonHeight = (int) context.getResources().getDimension(R.dimen.dimen_s14);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A transparent box with a white stroke borderWidth thick.
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(this.borderWidth, Color.WHITE);
        this.scaleIcon.setImageResource(R.drawable.item_zoom);
        this.borderImage.setBackground(gradientDrawable);
        this.copyIcon.setImageResource(R.drawable.item_copy);
        this.rotateIcon.setImageResource(R.drawable.item_roate);
        this.deleteIcon.setImageResource(R.drawable.item_delete);
        LayoutParams stickerParams = new LayoutParams(this.buttonWidth, this.buttonHeight);
        LayoutParams meshParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        meshParams.addRule(END_OF);
        // Icon corners: scale is bottom-right, copy is top-right, rotate is bottom-left and delete
        // is top-left.
        LayoutParams scaleParams = new LayoutParams(this.iconSize, this.iconSize);
        scaleParams.addRule(ALIGN_PARENT_BOTTOM);
        scaleParams.addRule(ALIGN_PARENT_RIGHT);
        scaleParams.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams copyParams = new LayoutParams(this.iconSize, this.iconSize);
        copyParams.addRule(ALIGN_PARENT_TOP);
        copyParams.addRule(ALIGN_PARENT_RIGHT);
        copyParams.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams rotateParams = new LayoutParams(this.iconSize, this.iconSize);
        rotateParams.addRule(ALIGN_PARENT_BOTTOM);
        rotateParams.addRule(ALIGN_PARENT_LEFT);
        rotateParams.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams deleteParams = new LayoutParams(this.iconSize, this.iconSize);
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        deleteParams.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // These params are set before the view has a parent; applyComponentInfo later changes
        // their width and height in place.
        setLayoutParams(stickerParams);
        setBackgroundResource(R.drawable.click_b);
        addView(this.borderImage);
        this.borderImage.setLayoutParams(borderParams);
        this.borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The border and scale icon are tagged so other code can find them by tag.
        this.borderImage.setTag("border_iv");
        addView(this.meshView);
        this.meshView.setLayoutParams(meshParams);
        addView(this.copyIcon);
        this.copyIcon.setLayoutParams(copyParams);
        this.copyIcon.setOnClickListener(new DuplicateClickListener(this));
        addView(this.rotateIcon);
        this.rotateIcon.setLayoutParams(rotateParams);
        this.rotateIcon.setOnTouchListener(this.rotateTouchListener);
        addView(this.deleteIcon);
        this.deleteIcon.setLayoutParams(deleteParams);
        this.deleteIcon.setOnClickListener(new DeleteClickListener(this));
        addView(this.scaleIcon);
        this.scaleIcon.setLayoutParams(scaleParams);
        this.scaleIcon.setOnTouchListener(this.scaleTouchListener);
        this.scaleIcon.setTag("scale_iv");
        // Read from a freshly built view, so this is the view's default rotation until
        // applyComponentInfo overwrites it.
        this.savedRotation = getRotation();
        this.showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_01);
        this.meshAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_07);
        this.hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_06);
        // setTouchEnabled returns its argument, so touchEnabled mirrors whether a drag listener is
        // installed.
        this.touchEnabled = setTouchEnabled(true);
    }

    /**
     * step is the step factor of this gesture and scale is the total scale after it. The method
     * does nothing unless minScale < scale < maxScale. The old margin must be taken off the points
     * before setMeshMargin replaces it; the points are then stretched and shifted by the new
     * margin. Example: getWidth() 200, scale 1, margin dimension 10, step 1.1 gives margins 20,
     * stepMargins 22 and stretchX = 180/178, about 1.011.
     */
    public void scaleMeshArray(MeshView view, float step, float scale, Context context) {
        float[] points;
        // Only a scale strictly between minScale and maxScale reaches the mesh update; the
        // defaults 0 and 100 reject 0, negatives and 100 or more.
        if (scale > this.minScale) {
            if (scale >= this.maxScale) {
                return;
            }
        } else {
            return;
        }
        float dimension = context.getResources().getDimension(R.dimen.dimen_s5);
        view.translateMesh(-view.getMeshMargin(), -view.getMeshMargin());
        // Dividing by scale keeps the anchor handles at the same on-screen radius; scale 2 halves
        // the layout radius.
        view.setAnchorRadius(context.getResources().getDimension(R.dimen.dimen_s1) / scale);
        view.setMeshMargin(dimension / scale);
        // Width and height are taken at the new total scale, so the stretch compares the scaled
        // content area before and after the step.
        float width = getWidth() * scale;
        float height = getHeight() * scale;
        float margins = dimension * 2.0f;
        float stepMargins = step * margins;
        float stretchX = (width - margins) / (width - stepMargins);
        float stretchY = (height - margins) / (height - stepMargins);
        float meshMargin = view.getMeshMargin();
        int i = 0;
        // Points are stored as x,y pairs
        while (true) {
            // meshPoints must hold an even count of floats, because each pass reads and writes
            // index i and i + 1.
            points = view.meshPoints;
            if (i >= points.length) {
                break;
            }
            // The margin was subtracted earlier, so each point is stretched about the content
            // origin and then moved back by the new, smaller margin.
            points[i] = (points[i] * stretchX) + meshMargin;
            points[i + 1] = (points[i + 1] * stretchY) + meshMargin;
            i += 2;
        }
        // Only the mesh view is invalidated, because only its points changed.
        view.invalidate();
    }

    /**
     * This replaces the source bitmap and sets color to opaque white.
     * The whole bitmap is copied into an int array with one entry per pixel, so memory grows with
     * width times height.
     */
    public final void initMeshFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int i = 0;
        boolean dark = true;
        // Scans until the first pixel brighter than mid-grey
        while (true) {
            if (!dark || i >= pixels.length) {
                break;
            } else {
                int pixel = pixels[i];
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                if (red > 128 || green > 128 || blue > 128) {
                    dark = false;
                } else {
                    dark = true;
                }
                i++;
            }
        }
        this.color = Color.WHITE;
        // The mesh is sized to the sticker's layout size, not to the bitmap, so the bitmap is
        // fitted to buttonWidth by buttonHeight.
        int viewWidth = this.buttonWidth;
        int viewHeight = this.buttonHeight;
        // prepared is cleared so the mesh view treats the new sourceBitmap as not yet set up.
        this.meshView.prepared = false;
        this.meshView.viewWidth = viewWidth;
        this.meshView.viewHeight = viewHeight;
        this.meshView.sourceBitmap = bitmap;
        // Padding is truncated to int and applied on all four sides, so the grid spans viewWidth
        // minus twice the padding.
        int padding = (int) this.meshView.meshPadding;
        // A grid is built only when no mesh points exist, so a mesh already restored by
        // applyComponentInfo keeps its shape.
        if (this.meshView.meshPoints == null) {
            // Both grids use the same size and offset, so an anchor that lies on a mesh vertex
            // gives bit-equal coordinates that the exact float comparison below can match.
            float[] meshPoints = this.meshView.buildGrid(this.meshView.gridColumns, this.meshView.gridRows,
                    viewWidth - padding * 2, viewHeight - padding * 2, padding, padding);
            this.meshView.meshPoints = meshPoints;
            float[] anchorPoints = this.meshView.buildGrid(this.meshView.anchorColumns, this.meshView.anchorRows,
                    viewWidth - padding * 2, viewHeight - padding * 2, padding, padding);
            // The array has one slot per anchor float, and each matched mesh point fills two
            // slots. If an anchor matches no mesh point, its slots stay 0.
            int[] anchorIndices = new int[anchorPoints.length];
            int count = 0;
            // Records the mesh indices of points that coincide with anchor points
            for (int point = 0; point < meshPoints.length; point += 2) {
                int anchor = 0;
                while (anchor < anchorPoints.length) {
                    // The x values are compared first, and the y values only when x matches. The
                    // break stops at the first anchor found for a mesh point, so each mesh point
                    // is listed at most once.
                    if (meshPoints[point] == anchorPoints[anchor]) {
                        if (meshPoints[point + 1] == anchorPoints[anchor + 1]) {
                            anchorIndices[count] = point;
                            anchorIndices[count + 1] = point + 1;
                            count += 2;
                            break;
                        }
                    }
                    anchor += 2;
                }
            }
            this.meshView.anchorIndices = anchorIndices;
        }
        this.meshView.invalidate();
        // meshAnim runs on every load, whether the mesh was just built or kept.
        this.meshView.startAnimation(this.meshAnim);
    }

    /**
     * skipScale true leaves the saved scale out. The layout size and the mesh arrays are set before the
     * image is loaded, so the grid code sees the restored mesh. resId must not be null: an empty
     * resId loads from the bitmap, and any other value loads through setBgDrawable.
     */
    public void applyComponentInfo(StickerInfo stickerInfo, boolean skipScale) {
        this.buttonWidth = stickerInfo.width;
        this.buttonHeight = stickerInfo.height;
        this.resId = stickerInfo.resId;
        this.mainImageUri = stickerInfo.imageUri;
        this.savedRotation = stickerInfo.rotation;
        this.color = stickerInfo.color;
        this.meshRotationY = stickerInfo.rotationY;
        this.alphaProg = stickerInfo.alphaProg;
        this.extraInfo = stickerInfo.extraInfo;
        this.colorType = stickerInfo.colorType;
        this.hueProg = stickerInfo.hueProg;
        this.coordinates = stickerInfo.coordinates;
        this.lockUnlockStatus = stickerInfo.lockStatus;
        this.mainBitmap = stickerInfo.bitmap;
        // The layout params set in the constructor are changed in place; the new size takes effect
        // on the next layout pass.
        getLayoutParams().width = this.buttonWidth;
        getLayoutParams().height = this.buttonHeight;
        setX(stickerInfo.posX);
        setY(stickerInfo.posY);
        // The mesh and anchor arrays must be set before the image load below, so
        // initMeshFromBitmap finds meshPoints present and keeps them.
        this.meshView.setMeshArray(stickerInfo.meshArray);
        this.meshView.setAnchorIndexArray(stickerInfo.anchorIndexArray);
        if (this.resId.equals("")) {
            initMeshFromBitmap(this.mainBitmap);
        } else {
            setBgDrawable(this.resId);
        }
        setRotation(this.savedRotation);
        // An exception from setImageOpacity is ignored, so the rest of the restore still runs.
        try {
            this.meshView.setImageOpacity(this.alphaProg);
        } catch (Exception unused) {
        }
        // A saved "LOCKED" status restores the sticker without a drag listener; any other status
        // restores it draggable.
        this.touchEnabled = setTouchEnabled(!"LOCKED".equals(stickerInfo.lockStatus));
        this.meshView.setRotationY(this.meshRotationY);
        float scale = stickerInfo.scaleFactor;
        // A saved scale of exactly 1 takes no action. The saved meshMargin is applied only inside
        // this branch.
        if (scale != 1.0f && !skipScale) {
            this.scaleFactor = scale;
            setScaleX(scale);
            setScaleY(this.scaleFactor);
            invalidate();
            this.meshView.setScaleFactor(this.scaleFactor);
            // The anchor radius is divided by the restored scale, matching what scaleSticker and
            // the scale icon do.
            this.meshView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.dimen_s1) / this.scaleFactor);
            this.meshView.setMeshMargin(stickerInfo.meshMargin);
            // Icons are shrunk by the restored scale, so they keep their on-screen size once
            // setScaleX and setScaleY enlarge the group.
            rescaleChildren(this.scaleFactor);
            this.meshView.invalidate();
        }
        // A saved temporary mesh is passed on only when present.
        if (stickerInfo.tempMeshArray != null) {
            this.meshView.setTemp_meshArray(stickerInfo.tempMeshArray);
        }
    }

    /**
     * Width and height come from getWidth and getHeight, so they are the laid-out size and are 0
     * before the first layout. The scale is read from the mesh view rather than the scaleFactor
     * field.
     */
    public StickerInfo getComponentInfo() {
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.posX = getX();
        stickerInfo.posY = getY();
        stickerInfo.width = getWidth();
        stickerInfo.height = getHeight();
        stickerInfo.resId = this.resId;
        stickerInfo.bitmap = this.mainBitmap;
        stickerInfo.color = this.color;
        stickerInfo.imageUri = this.mainImageUri;
        stickerInfo.alphaProg = this.alphaProg;
        stickerInfo.colorType = this.colorType;
        stickerInfo.rotation = getRotation();
        stickerInfo.rotationY = this.meshView.getRotationY();
        stickerInfo.savedMode = this.savedMode;
        stickerInfo.savedAlignment = this.savedAlignment;
        stickerInfo.savedIndex = this.savedIndex;
        stickerInfo.extraInfo = this.extraInfo;
        stickerInfo.hueProg = this.hueProg;
        stickerInfo.meshArray = this.meshView.getMeshArray();
        stickerInfo.anchorIndexArray = this.meshView.getAnchorIndexArray();
        stickerInfo.scaleFactor = this.meshView.getScaleFactor();
        stickerInfo.meshMargin = this.meshView.getMeshMargin();
        stickerInfo.stickerType = this.stickerType;
        stickerInfo.coordinates = this.coordinates;
        stickerInfo.lockStatus = this.lockUnlockStatus;
        stickerInfo.thumbnailPath = this.thumbnailPath;
        return stickerInfo;
    }

    /**
     * The field is set before the mesh call, so it keeps the new value even if setImageOpacity
     * throws and the exception is ignored.
     */
    public void setAlphaProg(int alphaProg) {
        try {
            this.alphaProg = alphaProg;
            this.meshView.setImageOpacity(alphaProg);
        } catch (Exception unused) {
        }
    }

    /**
     * The bytes come from stickerBytes for the given name and are decoded as a mutable bitmap.
     * Decoding happens only while a listener is set, but resId takes the new name in both cases.
     * On IllegalArgumentException or OutOfMemoryError, resId keeps its old value.
     */
    public void setBgDrawable(String name) {
        try {
            if (this.stickerListener != null) {
                byte[] bytes = c.e.b.a.b.l.d_2.stickerBytes(this.context, name);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                initMeshFromBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
            }
            this.resId = name;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips index 0 (border) and index 1 (mesh), so only the four icons are resized. With iconSize
     * 40 and scale 2, each icon's layout size becomes 20, which the group's 2x scale draws at 40
     * pixels again.
     */
    public void rescaleChildren(float scale) {
        // Keeps the control icons at a constant on-screen size
        for (int i = 0; i < getChildCount(); i++) {
            if (i > 1) {
                View childAt = getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                layoutParams.width = (int) (this.iconSize / scale);
                layoutParams.height = (int) (this.iconSize / scale);
                int childMargin = (int) (this.margin / scale);
                layoutParams.setMargins(childMargin, childMargin, childMargin, childMargin);
                childAt.setLayoutParams(layoutParams);
                childAt.invalidate();
            }
        }
    }

    /**
     * The step is accepted only if the scaled width and height, minus twice the dimen_s5 margin,
     * both stay larger than dimen_s7 times the scale. Unlike the scale icon, this does not call
     * setScaleX/Y. scaleMesh decides whether the mesh points are rescaled.
     */
    public void scaleSticker(float step, boolean scaleMesh) {
        // Twice the dimen_s5 margin is scaled by the step, so the content size left after the
        // margins is compared with the minimum size scaled the same way.
        float dimension = this.context.getResources().getDimension(R.dimen.dimen_s5) * 2.0f * step;
        float height = (getHeight() * this.scaleFactor * step) - dimension;
        if ((getWidth() * this.scaleFactor * step) - dimension > this.context.getResources().getDimension(R.dimen.dimen_s7) * this.scaleFactor * step && height > this.context.getResources().getDimension(R.dimen.dimen_s7) * this.scaleFactor * step) {
            // The clamp is applied after multiplying, so a step that would pass maxScale stops at
            // maxScale.
            this.scaleFactor *= step;
            this.scaleFactor = Math.max(this.minScale, Math.min(this.scaleFactor, this.maxScale));
            this.meshView.setScaleFactor(this.scaleFactor);
            this.meshView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.dimen_s1) / this.scaleFactor);
            if (scaleMesh) {
                // With scaleMesh false, only the scale factor, anchor radius and icons change, and
                // the mesh points stay where they are.
                scaleMeshArray(this.meshView, step, this.scaleFactor, this.context);
            }
            rescaleChildren(this.scaleFactor);
            this.meshView.invalidate();
        }
    }

    public int getAlphaProg() {
        return this.alphaProg;
    }

    public boolean getBorderVisbilty() {
        return this.borderVisible;
    }

    public int getChangeBrushSize() {
        return this.brushSize;
    }

    public boolean getCheckMode() {
        // True only while the mesh view is in ADJUST mode.
        return this.meshView.mode == MeshView.Mode.ADJUST;
    }

    public int getColor() {
        return this.color;
    }

    public boolean getColorBlackIs() {
        return this.colorBlackIs;
    }

    public String getColorType() {
        return this.colorType;
    }

    public boolean getEditStickerMode() {
        return this.editStickerMode;
    }

    public int getHueProg() {
        return this.hueProg;
    }

    public String getLockUnlockStatus() {
        return this.lockUnlockStatus;
    }

    public float getMainHeight() {
        return this.mainHeight;
    }

    public Bitmap getMainImageBitmap() {
        return this.mainBitmap;
    }

    public Uri getMainImageUri() {
        return this.mainImageUri;
    }

    public float getMainWidth() {
        return this.mainWidth;
    }

    public float getParentScale() {
        return this.parentScale;
    }

    public String getResId() {
        return this.resId;
    }

    /**
     * Returns this view's own scale factor, which getComponentInfo does not read.
     */
    public float getmScaleFactor() {
        return this.scaleFactor;
    }

    /**
     * Hiding applies the color filter only when colorFilterEnabled is set. Showing is blocked
     * while editStickerMode is on. The show branch runs only when the border is not already
     * VISIBLE, so repeated calls do not restart showAnim.
     */
    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        if (!visible) {
            // All four icons and the border are hidden, and the selection background is removed.
            this.borderImage.setVisibility(GONE);
            this.scaleIcon.setVisibility(GONE);
            this.rotateIcon.setVisibility(GONE);
            this.copyIcon.setVisibility(GONE);
            this.deleteIcon.setVisibility(GONE);
            setBackgroundResource(0);
            if (this.colorFilterEnabled) {
                this.meshView.setColorFilter(Color.parseColor("#303828"));
            }
        } else if (this.editStickerMode) {
            this.borderImage.setVisibility(GONE);
            this.scaleIcon.setVisibility(GONE);
            this.rotateIcon.setVisibility(GONE);
            this.deleteIcon.setVisibility(GONE);
            this.copyIcon.setVisibility(GONE);
            setBackgroundResource(0);
        } else if (this.borderImage.getVisibility() != VISIBLE) {
            this.borderImage.setVisibility(VISIBLE);
            this.scaleIcon.setVisibility(VISIBLE);
            this.rotateIcon.setVisibility(VISIBLE);
            this.deleteIcon.setVisibility(VISIBLE);
            this.copyIcon.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.click_b);
            this.meshView.startAnimation(this.showAnim);
        }
    }

    public void setChangeBrushSize(int size) {
        this.brushSize = size;
        this.meshView.setBrushSize(size);
    }

    public void setColor(int color) {
        try {
            this.color = color;
            this.meshView.setImageColor(color);
        } catch (Exception unused) {
        }
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public void setCropeUserImageBitmap(Bitmap bitmap) {
        this.meshView.setCropeUserImageBitmap(bitmap);
    }

    public void setEditStickerMode(boolean editStickerMode) {
        this.editStickerMode = editStickerMode;
    }

    /**
     * Sets editStickerMode and applies it at once. Unlike setBorderVisibility, showing here makes
     * the controls visible without checking the current state and without starting showAnim, and
     * borderVisible is left unchanged.
     */
    public void setEnableButtons(boolean editStickerMode) {
        this.editStickerMode = editStickerMode;
        if (editStickerMode) {
            this.borderImage.setVisibility(GONE);
            this.scaleIcon.setVisibility(GONE);
            this.rotateIcon.setVisibility(GONE);
            this.copyIcon.setVisibility(GONE);
            this.deleteIcon.setVisibility(GONE);
            setBackgroundResource(0);
            return;
        }
        this.borderImage.setVisibility(VISIBLE);
        this.scaleIcon.setVisibility(VISIBLE);
        this.rotateIcon.setVisibility(VISIBLE);
        this.deleteIcon.setVisibility(VISIBLE);
        this.copyIcon.setVisibility(VISIBLE);
        setBackgroundResource(R.drawable.click_b);
    }

    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        this.meshView.setImageHueColor(hueProg);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        this.meshView.setImageBitmap(bitmap);
    }

    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        this.meshView.setImageURI(uri);
    }

    public void setMode(boolean editMode) {
        this.meshView.setEditMode(editMode);
    }

    public void setParentScale(float parentScale) {
        this.parentScale = parentScale;
    }

    public void setShaderView(ShaderView shaderView) {
        this.meshView.setShaderView(shaderView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean setTouchEnabled(boolean enabled) {
        if (enabled) {
            this.lockUnlockStatus = "UNLOCKED";
            DragTouchListener dragTouchListener = new DragTouchListener(this.context, this);
            dragTouchListener.editableView = this;
            setOnTouchListener(dragTouchListener);
            return true;
        }
        this.lockUnlockStatus = "LOCKED";
        setOnTouchListener(null);
        return false;
    }

    /**
     * The touched view is the rotate icon, so its parent is this StickerView and receives the new
     * rotation.
     */
    public OnTouchListener rotateTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            RelativeLayout relativeLayout = (StickerView) view.getParent();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (relativeLayout != null) {
                    // Stops ancestor layouts from taking over the gesture while the rotate icon is
                    // being dragged.
                    relativeLayout.requestDisallowInterceptTouchEvent(true);
                }
                if (StickerView.this.stickerListener != null) {
                    StickerView.this.stickerListener.onRotateDown(StickerView.this);
                }
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                StickerView.this.centerX = rect.exactCenterX();
                StickerView.this.centerY = rect.exactCenterY();
                StickerView.this.startRotation = ((View) view.getParent()).getRotation();
                // Angle in degrees of the vector from the finger to the sticker centre, in the
                // range -180..180.
                StickerView.this.startAngle = Math.atan2(StickerView.this.centerY - motionEvent.getRawY(), StickerView.this.centerX - motionEvent.getRawX()) * 180.0 / Math.PI;
                // Storing startRotation minus startAngle makes the first move continue from the
                // current rotation. For example, rotation 30 and start angle 90 give an offset of
                // -60, so a finger at 120 degrees rotates the sticker to 60.
                StickerView.this.rotationOffset = StickerView.this.startRotation - StickerView.this.startAngle;
            } else if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    if (relativeLayout != null) {
                        relativeLayout.requestDisallowInterceptTouchEvent(true);
                    }
                    if (StickerView.this.stickerListener != null) {
                        StickerView.this.stickerListener.onRotateMove(StickerView.this);
                    }
                    StickerView.this.currentAngle = Math.atan2(StickerView.this.centerY - motionEvent.getRawY(), StickerView.this.centerX - motionEvent.getRawX()) * 180.0 / Math.PI;
                    // The raw rotation is applied first and then overwritten by the snapped value
                    // below.
                    float rotation = (float) (StickerView.this.currentAngle + StickerView.this.rotationOffset);
                    ((View) view.getParent()).setRotation(rotation);
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                    // Snaps to 90, 0 and 180 degrees within a 5 degree margin
                    if (Math.abs(90.0f - Math.abs(rotation)) <= 5.0f) {
                        if (rotation > 0.0f) {
                            rotation = 90.0f;
                        } else {
                            rotation = -90.0f;
                        }
                    }
                    if (Math.abs(0.0f - Math.abs(rotation)) <= 5.0f) {
                        if (rotation > 0.0f) {
                            rotation = 0.0f;
                        } else {
                            rotation = -0.0f;
                        }
                    }
                    if (Math.abs(180.0f - Math.abs(rotation)) <= 5.0f) {
                        if (rotation > 0.0f) {
                            rotation = 180.0f;
                        } else {
                            rotation = -180.0f;
                        }
                    }
                    ((View) view.getParent()).setRotation(rotation);
                }
            } else {
                if (StickerView.this.stickerListener != null) {
                    StickerView.this.stickerListener.onRotateUp(StickerView.this);
                }
            }
            // Every event is consumed, including ACTION_CANCEL, which reaches neither the MOVE
            // branch nor the UP branch.
            return true;
        }
    };

    public OnTouchListener scaleTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The parent of the scale icon is this StickerView.
            RelativeLayout relativeLayout = (RelativeLayout) view.getParent();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // getX and getY are relative to the icon, so every move delta is measured in icon
                // coordinates from this start point.
                StickerView.this.touchStartX = motionEvent.getX();
                StickerView.this.touchStartY = motionEvent.getY();
                StickerView.this.initialWidth = relativeLayout.getWidth();
                StickerView.this.initialHeight = relativeLayout.getHeight();
            } else if (action == MotionEvent.ACTION_UP) {
                StickerView.this.touchStartX = motionEvent.getX();
                StickerView.this.touchStartY = motionEvent.getY();
                // Resets the start point and reference size for the next gesture.
                StickerView.this.initialWidth = StickerView.this.getWidth();
                StickerView.this.initialHeight = StickerView.this.getHeight();
            } else if (action != MotionEvent.ACTION_MOVE) {
                // When a pointer lifts and at least two were down, the reference point moves to
                // the pointer at index 1.
                if (action == MotionEvent.ACTION_POINTER_UP && motionEvent.getPointerCount() >= 2) {
                    StickerView.this.touchStartX = motionEvent.getX(1);
                    StickerView.this.touchStartY = motionEvent.getY(1);
                }
            } else if (motionEvent.getPointerCount() > 1) {
                // Moves with more than one pointer are consumed without scaling.
                return true;
            } else {
                float[] delta = {motionEvent.getX() - StickerView.this.touchStartX, motionEvent.getY() - StickerView.this.touchStartY};
                // The delta is mapped through the icon's own transform matrix before it is applied
                // to the parent's size.
                view.getMatrix().mapVectors(delta);
                StickerView.this.deltaX = delta[0];
                StickerView.this.deltaY = delta[1];
                // The factor is the height ratio times the width ratio. For a 200 by 200 start
                // size, an unchanged current size and a delta of 20,20, it is 220/200 times
                // 220/200, which is 1.21.
                float factor = (relativeLayout.getHeight() + StickerView.this.deltaY) / StickerView.this.initialHeight * ((relativeLayout.getWidth() + StickerView.this.deltaX) / StickerView.this.initialWidth);
                float dimension = (StickerView.this.context.getResources().getDimension(R.dimen.dimen_s5) * 2.0f) * factor;
                // Accepts the step only if the scaled width and height, minus twice the scaled
                // dimen_s5 margin, both stay above dimen_s7. Unlike scaleSticker, the minimum here
                // is not multiplied by the scale.
                if (((relativeLayout.getWidth() * StickerView.this.scaleFactor) * factor) - dimension > StickerView.this.context.getResources().getDimension(R.dimen.dimen_s7) && (relativeLayout.getHeight() * StickerView.this.scaleFactor * factor) - dimension > StickerView.this.context.getResources().getDimension(R.dimen.dimen_s7)) {
                    StickerView.this.scaleFactor *= factor;
                    StickerView.this.scaleFactor = Math.max(StickerView.this.minScale, Math.min(StickerView.this.scaleFactor, StickerView.this.maxScale));
                    StickerView.this.setScaleX(StickerView.this.scaleFactor);
                    StickerView.this.setScaleY(StickerView.this.scaleFactor);
                    StickerView.this.invalidate();
                    StickerView.this.meshView.setScaleFactor(StickerView.this.scaleFactor);
                    StickerView.this.meshView.setAnchorRadius(StickerView.this.context.getResources().getDimension(R.dimen.dimen_s1) / StickerView.this.scaleFactor);
                    // The mesh receives the per-move factor as its step and the clamped total as
                    // its scale, so the stretch matches the change just applied.
                    StickerView.this.scaleMeshArray(StickerView.this.meshView, factor, StickerView.this.scaleFactor, StickerView.this.context);
                    StickerView.this.rescaleChildren(StickerView.this.scaleFactor);
                    return true;
                }
            }
            return true;
        }
    };
    /**
     * Rotation gesture state written on ACTION_DOWN and read on each move; currentAngle holds the
     * latest finger angle.
     */
    public double startRotation = 0.0d;
    public double startAngle = 0.0d;
    public double rotationOffset = 0.0d;
    public float centerX = 0.0f;
    public float centerY = 0.0f;
    /**
     * Initialised to true here and set again by the constructor and applyComponentInfo from
     * setTouchEnabled's return value.
     */
    public boolean touchEnabled = true;
    public double currentAngle = 0.0d;
}
