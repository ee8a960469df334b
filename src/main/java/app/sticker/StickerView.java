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
 * A sticker on the editing canvas: a RelativeLayout whose children are added in a fixed order, the
 * border at index 0, the mesh at index 1 and the four control icons after them. rescaleChildren
 * depends on that order, so new children must be added after the icons or that method must change.
 */
public class StickerView extends RelativeLayout implements DragTouchListener.EditableView {

    public boolean borderVisible = false;
    public Context context;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    public int buttonWidth;
    public int buttonHeight;
    public int iconSize;
    public int margin = 2;
    public int borderWidth = 3;
    public MeshView meshView;
    public String resId;
    public ImageView scaleIcon;
    public int alphaProg = 255;
    public int color = 0;
    public int hueProg = 1;
    public Bitmap mainBitmap = null;
    public Uri mainImageUri = null;
    public int savedIndex = 0;
    public int savedMode = 0;
    public int savedPadding = 0;
    public int savedAlignment = 0;
    public float savedRotation;
    public float meshRotationY;
    public float initialWidth;
    public float initialHeight;
    public float deltaX;
    public float deltaY;
    public float touchStartX;
    public float touchStartY;
    public float mainHeight = 0;
    public float mainWidth = 0;
    public ImageView rotateIcon;
    public float scaleFactor = 1.0f;
    public float maxScale = 100f;
    public float minScale = 0f;

    public ImageView borderImage;

    public String colorType = "colored";
    public boolean colorBlackIs = false;
    public int stickerType = 0;
    public String coordinates = "0,0";
    public String lockUnlockStatus = "UNLOCKED";
    public String thumbnailPath = "";
    public String extraInfo = "";

    public boolean colorFilterEnabled = false;

    public Animation hideAnim;
    public Animation meshAnim;
    public Animation showAnim;

    public boolean editStickerMode = false;

    public StickerListener stickerListener = null;
    public int brushSize = 10;
    public float parentScale = 1;


    public interface StickerListener {
        public void onRotateUp(View v);

        public void onRotateDown(View v);

        public void onRotateMove(View v);

        public void onTouchDown(View v);

        public void onTouchMove(View v);

        public void onTouchUp(View v);

        public void onDuplicate(View v);
    }

    public StickerView(Context context) {
        super(context);
        this.context = context;
        this.meshView = new MeshView(this.context);
        this.scaleIcon = new ImageView(this.context);
        this.borderImage = new ImageView(this.context);
        this.copyIcon = new ImageView(this.context);
        this.rotateIcon = new ImageView(this.context);
        this.deleteIcon = new ImageView(this.context);
        this.margin = (int) context.getResources().getDimension(R.dimen.dimen_s2);
        this.borderWidth = (int) context.getResources().getDimension(R.dimen.dimen_s13);
        this.iconSize = (int) context.getResources().getDimension(R.dimen.dimen_s3);
        this.buttonWidth = (int) context.getResources().getDimension(R.dimen.dimen_s15);
        this.buttonHeight = (int) context.getResources().getDimension(R.dimen.dimen_s14);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE: a transparent box with a white stroke borderWidth
        // thick.
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(this.borderWidth, Color.WHITE);
        this.scaleIcon.setImageResource(R.drawable.item_zoom);
        this.borderImage.setBackground(gradientDrawable);
        this.copyIcon.setImageResource(R.drawable.item_copy);
        this.rotateIcon.setImageResource(R.drawable.item_roate);
        this.deleteIcon.setImageResource(R.drawable.item_delete);
        LayoutParams layoutParams = new LayoutParams(this.buttonWidth, this.buttonHeight);
        LayoutParams layoutParams2 = new LayoutParams(-1, -1);
        layoutParams2.addRule(17);
        // Icon corners: scale is bottom-right (rules 12 and 11), copy is top-right (10 and 11),
        // rotate is bottom-left (12 and 9) and delete is top-left (10 and 9).
        LayoutParams layoutParams3 = new LayoutParams(this.iconSize, this.iconSize);
        layoutParams3.addRule(12);
        layoutParams3.addRule(11);
        layoutParams3.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams layoutParams4 = new LayoutParams(this.iconSize, this.iconSize);
        layoutParams4.addRule(10);
        layoutParams4.addRule(11);
        layoutParams4.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams layoutParams5 = new LayoutParams(this.iconSize, this.iconSize);
        layoutParams5.addRule(12);
        layoutParams5.addRule(9);
        layoutParams5.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams layoutParams6 = new LayoutParams(this.iconSize, this.iconSize);
        layoutParams6.addRule(10);
        layoutParams6.addRule(9);
        layoutParams6.setMargins(this.margin, this.margin, this.margin, this.margin);
        LayoutParams layoutParams7 = new LayoutParams(-1, -1);
        // The sticker starts at buttonWidth x buttonHeight, and initMeshFromBitmap builds its grid
        // from those same two values.
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.click_b);
        // Keep the border first and the mesh second, because rescaleChildren resizes every child
        // from index 2 on.
        addView(this.borderImage);
        this.borderImage.setLayoutParams(layoutParams7);
        this.borderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.borderImage.setTag("border_iv");
        addView(this.meshView);
        this.meshView.setLayoutParams(layoutParams2);
        addView(this.copyIcon);
        this.copyIcon.setLayoutParams(layoutParams4);
        this.copyIcon.setOnClickListener(new DuplicateClickListener(this));
        addView(this.rotateIcon);
        this.rotateIcon.setLayoutParams(layoutParams5);
        this.rotateIcon.setOnTouchListener(this.rotateTouchListener);
        addView(this.deleteIcon);
        this.deleteIcon.setLayoutParams(layoutParams6);
        this.deleteIcon.setOnClickListener(new DeleteClickListener(this));
        addView(this.scaleIcon);
        this.scaleIcon.setLayoutParams(layoutParams3);
        this.scaleIcon.setOnTouchListener(this.scaleTouchListener);
        this.scaleIcon.setTag("scale_iv");
        this.savedRotation = getRotation();
        this.showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_01);
        this.meshAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_07);
        this.hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_06);
        // This also sets lockUnlockStatus to "UNLOCKED" and installs a fresh drag listener.
        this.touchEnabled = setTouchEnabled(true);
    }

    /**
     * f is the step factor of this gesture and f2 is the total scale after it. The method does
     * nothing unless minScale < f2 < maxScale. The old margin must be taken off the points before
     * setMeshMargin replaces it; the points are then stretched and shifted by the new margin.
     * Example: getWidth() 200, f2 1, margin dimension 10, f 1.1 gives f4 20, f5 22 and f6 =
     * 180/178, about 1.011.
     */
    public void scaleMeshArray(MeshView view, float f, float f2, Context context2) {
        float[] fArr;
        float f3 = f2;
        MeshView meshView2 = view;
        if (f3 > this.minScale) {
            if (f3 >= this.maxScale) {
                return;
            }
        } else {
            return;
        }
        float dimension = context2.getResources().getDimension(R.dimen.dimen_s5);
        meshView2.translateMesh(-meshView2.getMeshMargin(), -meshView2.getMeshMargin());
        // The anchor radius and the margin are divided by the scale, so they keep the same size on
        // screen as the view grows.
        meshView2.setAnchorRadius(context2.getResources().getDimension(R.dimen.dimen_s1) / f3);
        meshView2.setMeshMargin(dimension / f3);
        float width = ((float) getWidth()) * f3;
        float height = ((float) getHeight()) * f3;
        float f4 = dimension * 2.0f;
        float f5 = f * f4;
        float f6 = (width - f4) / (width - f5);
        float f7 = (height - f4) / (height - f5);
        float meshMargin = meshView2.getMeshMargin();
        float meshMargin2 = meshView2.getMeshMargin();
        int i = 0;
        // Points are stored as x,y pairs
        while (true) {
            fArr = meshView2.meshPoints;
            // meshPoints must have an even length, because index i + 1 is read on every pass.
            if (i >= fArr.length) {
                break;
            }
            fArr[i] = (fArr[i] * f6) + meshMargin;
            int i2 = i + 1;
            fArr[i2] = (fArr[i2] * f7) + meshMargin2;
            i += 2;
        }
        meshView2.invalidate();
    }

    /**
     * This replaces the source bitmap and sets color to -1, which as an ARGB int is opaque white.
     * The whole bitmap is copied into an int array with one entry per pixel, so memory grows with
     * width times height.
     */
    public final void initMeshFromBitmap(Bitmap bitmap) {
        boolean z;
        Bitmap bitmap2 = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] iArr = new int[(width * height)];
        bitmap2.getPixels(iArr, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int i = 0;
        boolean z2 = true;
        // Scans until the first pixel brighter than mid-grey
        while (true) {
            if (!z2 || i >= iArr.length) {
                break;
            } else {
                int i2 = iArr[i];
                int red = Color.red(i2);
                int green = Color.green(i2);
                int blue = Color.blue(i2);
                Color.alpha(i2);
                if (red > 128 || green > 128 || blue > 128) {
                    z = false;
                } else {
                    z = true;
                }
                z2 = z;
                i++;
            }
        }
        this.color = -1;
        MeshView meshView2 = this.meshView;
        int i3 = this.buttonWidth;
        int i4 = this.buttonHeight;
        meshView2.prepared = false;
        meshView2.viewWidth = i3;
        meshView2.viewHeight = i4;
        meshView2.sourceBitmap = bitmap2;
        int i5 = (int) meshView2.meshPadding;
        // A new grid is built only when meshPoints is null. Otherwise the existing mesh and
        // anchorIndices stay as they are, for example the mesh that applyComponentInfo sets before
        // calling this.
        if (meshView2.meshPoints == null) {
            // The grid covers the view minus meshPadding on every side. For a 300x200 view with
            // padding 20, it covers 260x160 starting at (20, 20).
            int i6 = i5 * 2;
            float f = (float) i5;
            float[] g2 = meshView2.buildGrid(meshView2.gridColumns, meshView2.gridRows, i3 - i6, i4 - i6, f, f);
            meshView2.meshPoints = g2;
            float[] g3 = meshView2.buildGrid(meshView2.anchorColumns, meshView2.anchorRows, i3 - i6, i4 - i6, f, f);
            // Matching uses exact float equality, so a point counts only if both grids compute
            // exactly the same coordinates. The break records each mesh point at most once. Slots
            // that get no match keep the value 0.
            int[] iArr2 = new int[g3.length];
            int i7 = 0;
            // Records the mesh indices of points that coincide with anchor points
            for (int i8 = 0; i8 < g2.length; i8 += 2) {
                int i9 = 0;
                while (i9 < g3.length) {
                    if (g2[i8] == g3[i9]) {
                        int i10 = i8 + 1;
                        if (g2[i10] == g3[i9 + 1]) {
                            iArr2[i7] = i8;
                            iArr2[i7 + 1] = i10;
                            i7 += 2;
                            break;
                        }
                    }
                    i9 += 2;
                }
            }
            meshView2.anchorIndices = iArr2;
        }
        this.meshView.invalidate();
        this.meshView.startAnimation(this.meshAnim);
    }

    /**
     * z true leaves the saved scale out. The layout size and the mesh arrays are set before the
     * image is loaded, so the grid code sees the restored mesh. resId must not be null: an empty
     * resId loads from the bitmap, and any other value loads through setBgDrawable.
     */
    public void applyComponentInfo(StickerInfo stickerInfo, boolean z) {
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
        getLayoutParams().width = this.buttonWidth;
        getLayoutParams().height = this.buttonHeight;
        setX(stickerInfo.posX);
        setY(stickerInfo.posY);
        this.meshView.setMeshArray(stickerInfo.meshArray);
        this.meshView.setAnchorIndexArray(stickerInfo.anchorIndexArray);
        if (this.resId.equals("")) {
            initMeshFromBitmap(this.mainBitmap);
        } else {
            setBgDrawable(this.resId);
        }
        setRotation(this.savedRotation);
        int i = this.alphaProg;
        try {
            this.alphaProg = i;
            this.meshView.setImageOpacity(i);
        } catch (Exception unused) {
        }
        String str = stickerInfo.lockStatus;
        // Any status other than "LOCKED" turns dragging on, and setTouchEnabled then writes the
        // exact status string back.
        this.touchEnabled = setTouchEnabled(!"LOCKED".equals(str));
        this.meshView.setRotationY(this.meshRotationY);
        float f = stickerInfo.scaleFactor;
        // The saved meshMargin is set directly here and scaleMeshArray is not called, so the
        // restored points are not stretched a second time.
        if (f != 1.0f && !z) {
            float f2 = stickerInfo.meshMargin;
            this.scaleFactor = f;
            setScaleX(f);
            setScaleY(this.scaleFactor);
            invalidate();
            this.meshView.setScaleFactor(this.scaleFactor);
            this.meshView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.dimen_s1) / this.scaleFactor);
            this.meshView.setMeshMargin(f2);
            rescaleChildren(this.scaleFactor);
            this.meshView.invalidate();
        }
        float[] fArr = stickerInfo.tempMeshArray;
        if (fArr != null) {
            this.meshView.setTemp_meshArray(fArr);
        }
    }

    /**
     * scaleFactor is read from the mesh, not from this view. width and height are the laid-out
     * size, which scaling through setScaleX/Y does not change. The Bitmap and the arrays returned
     * by the mesh getters are passed as references.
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

    public void setAlphaProg(int i) {
        try {
            this.alphaProg = i;
            this.meshView.setImageOpacity(i);
        } catch (Exception unused) {
        }
    }

    /**
     * The bytes are read and decoded only when a stickerListener is attached, but resId is
     * recorded in both cases. If decoding throws IllegalArgumentException or runs out of memory,
     * the error is printed and resId keeps its old value. The decoded bitmap is mutable because
     * inMutable is set.
     */
    public void setBgDrawable(String str) {
        try {
            if (this.stickerListener != null) {
                byte[] bytes = c.e.b.a.b.l.d_2.u(this.context, str);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                initMeshFromBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
            }
            this.resId = str;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void rescaleChildren(float f) {
        // Keeps the control icons at a constant on-screen size
        for (int i = 0; i < getChildCount(); i++) {
            // Indices 0 and 1 are the border and the mesh, which must keep filling the view.
            // Example: iconSize 48 at scale 2 gives a layout size of 24, which still shows as 48.
            if (i > 1) {
                View childAt = getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                layoutParams.width = (int) (((float) this.iconSize) / f);
                layoutParams.height = (int) (((float) this.iconSize) / f);
                int i2 = (int) (((float) this.margin) / f);
                layoutParams.setMargins(i2, i2, i2, i2);
                childAt.setLayoutParams(layoutParams);
                childAt.invalidate();
            }
        }
    }

    /**
     * The step f is accepted only if the scaled width and height, minus twice the dimen_s5 margin,
     * both stay larger than dimen_s7 times the scale. Unlike the scale icon, this does not call
     * setScaleX/Y. z decides whether the mesh points are rescaled.
     */
    public void scaleSticker(float f, boolean z) {
        float f2 = f;
        float dimension = this.context.getResources().getDimension(R.dimen.dimen_s5) * 2.0f * f2;
        float height = (((float) getHeight()) * this.scaleFactor * f2) - dimension;
        if ((((float) getWidth()) * this.scaleFactor * f2) - dimension > this.context.getResources().getDimension(R.dimen.dimen_s7) * this.scaleFactor * f2 && height > this.context.getResources().getDimension(R.dimen.dimen_s7) * this.scaleFactor * f2) {
            this.scaleFactor *= f2;
            // minScale is 0, so the lower bound only stops the scale from going negative.
            this.scaleFactor = Math.max(this.minScale, Math.min(this.scaleFactor, this.maxScale));
            this.meshView.setScaleFactor(this.scaleFactor);
            this.meshView.setAnchorRadius(this.context.getResources().getDimension(R.dimen.dimen_s1) / this.scaleFactor);
            if (z) {
                scaleMeshArray(this.meshView, f2, this.scaleFactor, this.context);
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

    public float getmScaleFactor() {
        return this.scaleFactor;
    }

    /**
     * Hiding applies the color filter only when colorFilterEnabled is set. Showing is blocked
     * while editStickerMode is on. The show branch runs only when the border is not already
     * VISIBLE (0), so repeated calls do not restart showAnim.
     */
    public void setBorderVisibility(boolean z) {
        this.borderVisible = z;
        if (!z) {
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
        } else if (this.borderImage.getVisibility() != 0) {
            this.borderImage.setVisibility(VISIBLE);
            this.scaleIcon.setVisibility(VISIBLE);
            this.rotateIcon.setVisibility(VISIBLE);
            this.deleteIcon.setVisibility(VISIBLE);
            this.copyIcon.setVisibility(VISIBLE);
            setBackgroundResource(R.drawable.click_b);
            this.meshView.startAnimation(this.showAnim);
        }
    }

    public void setChangeBrushSize(int i) {
        this.brushSize = i;
        this.meshView.setBrushSize(i);
    }

    public void setColor(int i) {
        try {
            this.color = i;
            this.meshView.setImageColor(i);
        } catch (Exception unused) {
        }
    }

    public void setColorType(String str) {
        this.colorType = str;
    }

    public void setCropeUserImageBitmap(Bitmap bitmap) {
        this.meshView.setCropeUserImageBitmap(bitmap);
    }

    public void setEditStickerMode(boolean z) {
        this.editStickerMode = z;
    }

    /**
     * This also sets editStickerMode, which setBorderVisibility checks later.
     */
    public void setEnableButtons(boolean z) {
        this.editStickerMode = z;
        if (z) {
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

    public void setHueProg(int i) {
        this.hueProg = i;
        this.meshView.setImageHueColor(i);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainBitmap = bitmap;
        this.meshView.setImageBitmap(bitmap);
    }

    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        this.meshView.setImageURI(uri);
    }

    public void setMode(boolean z) {
        this.meshView.setEditMode(z);
    }

    public void setParentScale(float f) {
        this.parentScale = f;
    }

    public void setShaderView(ShaderView shaderView) {
        this.meshView.setShaderView(shaderView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean setTouchEnabled(boolean z) {
        if (z) {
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
     * This is a field initializer, so it already holds a value when the constructor body attaches
     * it to rotateIcon.
     */
    public OnTouchListener rotateTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The icon is a direct child of this view, so its parent is this StickerView.
            RelativeLayout relativeLayout = (StickerView) view.getParent();
            int action = motionEvent.getAction();
            if (action == 0) {
                if (relativeLayout != null) {
                    // This stops ancestor views from taking over the gesture while the icon is
                    // dragged.
                    relativeLayout.requestDisallowInterceptTouchEvent(true);
                }
                if (StickerView.this.stickerListener != null) {
                    StickerView.this.stickerListener.onRotateDown(StickerView.this);
                }
                // The center comes from the global visible rect, so it is in screen coordinates,
                // the same as getRawX/getRawY.
                Rect rect = new Rect();
                ((View) view.getParent()).getGlobalVisibleRect(rect);
                StickerView.this.centerX = rect.exactCenterX();
                StickerView.this.centerY = rect.exactCenterY();
                StickerView.this.startRotation = ((View) view.getParent()).getRotation();
                StickerView.this.startAngle = Math.atan2(StickerView.this.centerY - motionEvent.getRawY(), StickerView.this.centerX - motionEvent.getRawX()) * 180.0 / Math.PI;
                // The offset keeps the sticker from jumping to the finger's angle. Example: start
                // rotation 30 and start angle 100 give an offset of -70, so a finger at 120 gives
                // a rotation of 50.
                StickerView.this.rotationOffset = StickerView.this.startRotation - StickerView.this.startAngle;
            } else if (action != 1) {
                if (action == 2) {
                    if (relativeLayout != null) {
                        relativeLayout.requestDisallowInterceptTouchEvent(true);
                    }
                    if (StickerView.this.stickerListener != null) {
                        StickerView.this.stickerListener.onRotateMove(StickerView.this);
                    }
                    StickerView.this.currentAngle = Math.atan2(StickerView.this.centerY - motionEvent.getRawY(), StickerView.this.centerX - motionEvent.getRawX()) * 180.0 / Math.PI;
                    // atan2 in degrees lies between -180 and 180. Adding the offset can push the
                    // result past that range, which is why the snap checks below compare absolute
                    // values.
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
            return true;
        }
    };

    public OnTouchListener scaleTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            motionEvent.getPointerId(motionEvent.getActionIndex());
            RelativeLayout relativeLayout = (RelativeLayout) view.getParent();
            int action = motionEvent.getAction();
            if (action == 0) {
                StickerView.this.touchStartX = motionEvent.getX();
                StickerView.this.touchStartY = motionEvent.getY();
                StickerView.this.initialWidth = (float) relativeLayout.getWidth();
                StickerView.this.initialHeight = (float) relativeLayout.getHeight();
            } else if (action == 1) {
                StickerView.this.touchStartX = motionEvent.getX();
                StickerView.this.touchStartY = motionEvent.getY();
                StickerView.this.initialWidth = (float) StickerView.this.getWidth();
                StickerView.this.initialHeight = (float) StickerView.this.getHeight();
            } else if (action != 2) {
                // Action 6 is ACTION_POINTER_UP. When a pointer lifts and at least two were down,
                // the reference point moves to the pointer at index 1.
                if (action == 6 && motionEvent.getPointerCount() >= 2) {
                    StickerView.this.touchStartX = motionEvent.getX(1);
                    StickerView.this.touchStartY = motionEvent.getY(1);
                }
            } else if (motionEvent.getPointerCount() > 1) {
                return true;
            } else {
                float[] fArr = {motionEvent.getX() - StickerView.this.touchStartX, motionEvent.getY() - StickerView.this.touchStartY};
                // The finger movement is mapped through the icon's own matrix before the factor is
                // computed.
                view.getMatrix().mapVectors(fArr);
                StickerView.this.deltaX = fArr[0];
                StickerView.this.deltaY = fArr[1];
                // The factor is the height ratio times the width ratio. setScaleX/Y does not
                // change the layout size, so with 200x100 and a delta of (20, 10) the factor is
                // 1.1 * 1.1 = 1.21.
                float width = (((float) relativeLayout.getHeight()) + StickerView.this.deltaY) / StickerView.this.initialHeight * ((((float) relativeLayout.getWidth()) + StickerView.this.deltaX) / StickerView.this.initialWidth);
                float dimension = (StickerView.this.context.getResources().getDimension(R.dimen.dimen_s5) * 2.0f) * width;
                // Here the dimen_s7 minimum is not multiplied by the scale, unlike in
                // scaleSticker.
                if (((((float) relativeLayout.getWidth()) * StickerView.this.scaleFactor) * width) - dimension > StickerView.this.context.getResources().getDimension(R.dimen.dimen_s7) && (((float) relativeLayout.getHeight()) * StickerView.this.scaleFactor * width) - dimension > StickerView.this.context.getResources().getDimension(R.dimen.dimen_s7)) {
                    StickerView.this.scaleFactor *= width;
                    StickerView.this.scaleFactor = Math.max(StickerView.this.minScale, Math.min(StickerView.this.scaleFactor, StickerView.this.maxScale));
                    StickerView.this.setScaleX(StickerView.this.scaleFactor);
                    StickerView.this.setScaleY(StickerView.this.scaleFactor);
                    StickerView.this.invalidate();
                    StickerView.this.meshView.setScaleFactor(StickerView.this.scaleFactor);
                    StickerView.this.meshView.setAnchorRadius(StickerView.this.context.getResources().getDimension(R.dimen.dimen_s1) / StickerView.this.scaleFactor);
                    StickerView stickerView = StickerView.this;
                    stickerView.scaleMeshArray(stickerView.meshView, width, StickerView.this.scaleFactor, StickerView.this.context);
                    StickerView.this.rescaleChildren(StickerView.this.scaleFactor);
                    return true;
                }
            }
            return true;
        }
    };
    /**
     * These fields are initialized in declaration order, and all of them are set before the
     * constructor body runs.
     */
    public double startRotation = 0.0d;
    public double startAngle = 0.0d;
    public double rotationOffset = 0.0d;
    public float centerX = 0.0f;
    public float centerY = 0.0f;
    public boolean touchEnabled = true;
    public double currentAngle = 0.0d;
}
