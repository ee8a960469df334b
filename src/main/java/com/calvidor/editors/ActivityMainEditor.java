/*
 * Runs a photo editor screen in which stickers are laid over a loaded picture, then selected,
 * recolored, faded, nudged, reshaped on a mesh or erased, and the finished layout is saved as a
 * PNG. onCreate binds every panel, seek bar, pager and listener, and starts a background image
 * load when the intent carries an "imagePath" extra. There is no separate selection field: the
 * StickerView children of stickerContainer carry their own border, edit and lock flags, and most
 * handlers scan the container for the first bordered sticker and act on it. The panel groups
 * (seekbarLayout, itemEditorLayout, editorControlLayout, toolButton, eraseLayout, submitImage) are
 * shown and hidden together from onClick, onBackPressed and onActivityResult. Saving goes through
 * SaveImageTask, which snapshots the layout on the UI thread, writes the file on a worker thread
 * and then opens Item_Share.
 */
package com.calvidor.editors;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import b.b.k.k;

import c.e.b.a.a.e_2;
import c.e.b.a.a.l;
import c.e.b.a.a.p;

import app.editor.listener.BitmapResizeListener;
import app.editor.listener.ConsumeTouchListener;
import app.editor.listener.EditorTouchListener;
import app.editor.listener.ItemSelectionCallback;
import app.editor.listener.LoadImageTask;
import app.editor.listener.NoOpListener;
import app.editor.listener.StickerListFragment;
import app.pager.adapters.HairPagerAdapter;
import app.pager.adapters.PiercingPagerAdapter;
import app.palette.tools.PaletteColors;
import app.palette.tools.RepeatTouchListener;
import app.sticker.MeshView;
import app.sticker.StickerInfo;
import app.sticker.StickerView;

import com.jalrera.text.onpic.TextPics;
import com.calvidor.viewpagers.sliding.tab.strip.PagerSlidingTabStrip;
import com.bririlor.haircuts.men.beard.editor.Item_Share;
import com.bririlor.haircuts.men.beard.editor.R;
import com.woxthebox.draglistview.DragListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;
import yuku.ambilwarna.AmbilWarnaDialog;

@SuppressLint("ClickableViewAccessibility")
public class ActivityMainEditor extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener, ItemSelectionCallback {

    /**
     * Static, so it outlives this activity instance. The invisibleLayout click renders
     * subEditorLayout into it, and onActivityResult for request 908 turns it into a new sticker
     * whenever it is non-null.
     */
    public static Bitmap capturedBitmap;
    public RelativeLayout saveLayout, itemsLayout, textLayout, allItemsPanel, mainEditorLayout, seekbarLayout, eraseItemLayout, colorItemLayout, opacityItemLayout, editorItemLayout, eraseLayout;
    public FrameLayout stickerContainer;
    /**
     * Both are computed once in onCreate from the display metrics. editorHeight is the screen
     * height minus the dimen_s9 and dimen_s6 resources.
     */
    public float screenWidth, editorHeight;
    public LinearLayout opacityLayout, positionLayout, colorLayout, editorControlLayout, itemEditorLayout;
    public SeekBar opacitySeekBar, colorSeekBar, eraseSeekBar;
    public LineColorPicker colorPicker;
    public Button itemsButton, toolButton, undoButton, redoButton;
    public RelativeLayout secondItemsPanel, extraItemsPanel;
    /**
     * This becomes the colorType of the next sticker built by addSticker. onItemSelected sets it
     * to the picked fontName or to "colored", and onActivityResult sets it to "colored" before
     * adding a captured bitmap.
     */
    public String stickerMode;
    /**
     * toolIcons and toolLabels are parallel arrays. Index 0 is the editor/position tab, 1 is
     * color, 2 is opacity and 3 is erase, and the erase code recolors index 3 directly.
     */
    public ImageView[] toolIcons = new ImageView[4];
    public TextView[] toolLabels = new TextView[4];
    public FrameLayout itemFrame;
    public RelativeLayout subEditorLayout;
    public ImageView mainImage, submitImage;
    /**
     * The erase branch of the btn1s click crops this bitmap under the selected sticker and calls
     * getWidth on it with no null check, so it has to be set before that branch runs.
     */
    public Bitmap userBitmap = null;
    public Typeface typeface;
    public StickerListFragment listFragment;
    public HairPagerAdapter topPagerAdapter;
    public PiercingPagerAdapter bottomPagerAdapter;
    public PagerSlidingTabStrip topTabStrip;
    public PagerSlidingTabStrip bottomTabStrip;
    public ViewPager topPager, bottomPager;
    public int initialDelay = 200;      // Initial delay before repeating on long press
    /**
     * This is the repeat period handed, together with initialDelay, to each RepeatTouchListener on
     * the four arrow buttons.
     */
    public int repeatInterval = 25;
    /**
     * These text-style defaults are sent to TextPics in the relText bundle and overwritten from
     * the extras of a successful request-908 result, so each new text launch starts from the last
     * returned style.
     */
    public float rotation = 0;
    public int selectedColor = Color.parseColor("#ffffff"), textColor = Color.WHITE, textAlpha = 100, bgColor = Color.BLACK;
    public String fontName = "fashion_2.otf";
    public String bgDrawable = "0";
    public int bgAlpha = 0;
    public int shadowColor = Color.BLACK;
    public int shadowProgress = 0;
    /**
     * onCreate builds it with this activity and a string resource. SaveImageTask calls its e()
     * after a successful save, but only when a() returns true.
     */
    public l interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before setContentView, so the first layout pass already runs
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.editor_photo);

        interstitialAd = new l(this);
        interstitialAd.c(getString(R.string.interstialads));

        // The request setup below runs only when a() returns false. It passes a p holding an empty
        // test-device list to k.i.f1, passes this activity and a NoOpListener to k.i.v0, and then
        // hands an e_2 built from a fresh builder to b().
        if (!interstitialAd.a()) {

            List<String> testDeviceIds = new ArrayList<String>();

            k.i.f1(new p(1, -1, null, testDeviceIds, null));

            k.i.v0(ActivityMainEditor.this, new NoOpListener(ActivityMainEditor.this));

            e_2.a_2 aBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(aBuilder);
            interstitialAd.b(adRequest);
        }

        getSupportActionBar().hide();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        float screeHeight = metrics.heightPixels;

        // For example, a 1920 px tall display with dimen_s9 = 120 px and dimen_s6 = 96 px gives
        // editorHeight = 1920 - 216 = 1704 px.
        float statusBarHeight = getResources().getDimension(R.dimen.dimen_s9);
        float navBarHeight = getResources().getDimension(R.dimen.dimen_s6);

        editorHeight = (screeHeight - (statusBarHeight + navBarHeight));

        // This asset typeface is applied to the bottom tab strip further down. fontName starts
        // with the same asset name and is passed on to TextPics.
        typeface = Typeface.createFromAsset(getAssets(), "fashion_2.otf");

        itemFrame = (FrameLayout) findViewById(R.id.itemFrame);

        mainEditorLayout = (RelativeLayout) findViewById(R.id.rel_main_editor);

        seekbarLayout = (RelativeLayout) findViewById(R.id.relSeekbar);

        subEditorLayout = (RelativeLayout) findViewById(R.id.rel_sub_editor);

        mainImage = (ImageView) findViewById(R.id.img_main_editor);

        stickerContainer = (FrameLayout) findViewById(R.id.frm_main_editor);

        itemsLayout = (RelativeLayout) findViewById(R.id.relItems);

        saveLayout = (RelativeLayout) findViewById(R.id.relSave);

        textLayout = (RelativeLayout) findViewById(R.id.relText);

        allItemsPanel = (RelativeLayout) findViewById(R.id.relAllItem1);

        editorControlLayout = (LinearLayout) findViewById(R.id.linEditorControl);

        itemEditorLayout = (LinearLayout) findViewById(R.id.linItemEditor);

        opacityLayout = (LinearLayout) findViewById(R.id.opacityLin);

        positionLayout = (LinearLayout) findViewById(R.id.positionLin);

        colorLayout = (LinearLayout) findViewById(R.id.coloLin);

        eraseLayout = (RelativeLayout) findViewById(R.id.eraseRel);

        opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekbar);

        colorSeekBar = (SeekBar) findViewById(R.id.seekBarColor);

        eraseSeekBar = (SeekBar) findViewById(R.id.eraseSeekbar);
        // The erase slider runs from 0 to 40 and starts at 10. onProgressChanged raises any value
        // below 5 to 5 before handing it to the sticker as a brush size.
        eraseSeekBar.setMax(40);
        eraseSeekBar.setProgress(10);
        eraseSeekBar.setOnSeekBarChangeListener(this);

        eraseItemLayout = (RelativeLayout) findViewById(R.id.relItemErase);

        colorItemLayout = (RelativeLayout) findViewById(R.id.relItemColor);

        opacityItemLayout = (RelativeLayout) findViewById(R.id.relItemOpacity);

        editorItemLayout = (RelativeLayout) findViewById(R.id.relItemEditor);

        eraseItemLayout.setOnClickListener(this);

        colorItemLayout.setOnClickListener(this);

        opacityItemLayout.setOnClickListener(this);

        editorItemLayout.setOnClickListener(this);

        // Hue progress 1 is the default that addSticker, applyColor and the cancelIB case all
        // reset to. A new sticker copies this value into info.hueProg.
        colorSeekBar.setProgress(1);

        opacitySeekBar.setOnSeekBarChangeListener(this);

        colorSeekBar.setOnSeekBarChangeListener(this);

        submitImage = findViewById(R.id.btnAllSubmit);
        // Submit stays hidden until the erase tab toggles it or a panel reset hides it again.
        submitImage.setVisibility(View.GONE);

        itemsButton = (Button) findViewById(R.id.itemBtn1);

        toolButton = (Button) findViewById(R.id.btn1s);

        undoButton = findViewById(R.id.undoEraseBtn);
        redoButton = findViewById(R.id.redoEraseBtn);

        // btn1s flips this label between erase2 and adjust1 to match the mesh mode. Several reset
        // paths put it back to erase2.
        toolButton.setText(getResources().getString(R.string.erase2));
        submitImage.setOnClickListener(this);

        itemsButton.setOnClickListener(this);

        toolButton.setOnClickListener(this);

        // Erase mode history buttons for selected Sticker
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);

        itemsLayout.setOnClickListener(this);

        saveLayout.setOnClickListener(this);

        textLayout.setOnClickListener(this);

        mainEditorLayout.setOnClickListener(this);

        // The IDs stored here are what selectToolTab compares against, so each icon and its label
        // must stay at the same index.
        toolIcons[0] = findViewById(R.id.btnControl);
        toolIcons[1] = findViewById(R.id.imgItemColor);
        toolIcons[2] = findViewById(R.id.imgItemOpacity);
        toolIcons[3] = findViewById(R.id.imgItemErase);

        toolLabels[0] = findViewById(R.id.txtItemEditor);
        toolLabels[1] = findViewById(R.id.txtItemColor);
        toolLabels[2] = findViewById(R.id.txtItemOpacity);
        toolLabels[3] = findViewById(R.id.txtItemErase);

        selectToolTab(R.id.btnControl);

        secondItemsPanel = (RelativeLayout) findViewById(R.id.relAllItem2);

        extraItemsPanel = (RelativeLayout) findViewById(R.id.relAllItem3);

        listFragment = new StickerListFragment();

        // The fragment gets the same container, frame and button before the commit, so its list
        // rows refer to the live sticker views that the itemBtn1 case reads back.
        listFragment.stickerContainer = stickerContainer;
        listFragment.itemFrame = itemFrame;
        listFragment.itemsButton = itemsButton;

        // The tag "fragment" is attached to this transaction, and replace removes anything already
        // hosted in itemFrame.
        getSupportFragmentManager().beginTransaction().replace(R.id.itemFrame, listFragment, "fragment").commit();

        subEditorLayout.setOnTouchListener(new EditorTouchListener(ActivityMainEditor.this));

        seekbarLayout.setOnTouchListener(new ConsumeTouchListener(ActivityMainEditor.this));

        topTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTrip);

        bottomTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pagerSlidingTrip2);

        topPager = (ViewPager) findViewById(R.id.viewPagers1);

        bottomPager = (ViewPager) findViewById(R.id.viewPagers2);

        // Both adapters use the platform fragment manager. Their fragments lists are indexed by
        // the pager's current item in onActivityResult to forward results.
        topPagerAdapter = new HairPagerAdapter(this, getFragmentManager());

        topPager.setAdapter(topPagerAdapter);

        topTabStrip.setViewPager(topPager);

        topPager.setCurrentItem(0);

        bottomPagerAdapter = new PiercingPagerAdapter(this, getFragmentManager());

        bottomPager.setAdapter(bottomPagerAdapter);

        bottomTabStrip.setViewPager(bottomPager);
        // The style fields are set after setViewPager, so updateTabStyles has to run afterwards to
        // repaint the already created tabs with this typeface.
        bottomTabStrip.tabTypeface = typeface;
        bottomTabStrip.tabTypefaceStyle = 0;
        bottomTabStrip.updateTabStyles();

        bottomPager.setCurrentItem(0);

        Typeface.createFromAsset(getAssets(), "fashion_2.otf");

        Bundle extras = getIntent().getExtras();

        // Without extras, no image is loaded and no progress dialog is shown.
        if (extras != null) {

            String imgPath = extras.getString("imagePath");

            final ProgressDialog progressDialog = new ProgressDialog(ActivityMainEditor.this);
            progressDialog.setMessage(getResources().getString(R.string.plswait2));
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled, so it stays up until LoadImageTask, which holds a
            // reference to it, dismisses it from its thread.
            progressDialog.show();

            Thread thrad = new Thread(new LoadImageTask(ActivityMainEditor.this, imgPath, progressDialog));
            thrad.start();

            // Dismissing the loading dialog hands control to BitmapResizeListener. The dialog
            // therefore acts as the signal between the worker thread and the follow-up UI work.
            progressDialog.setOnDismissListener(new BitmapResizeListener(ActivityMainEditor.this));

        }

        /*Setup Palette Colors*/
        int[] colorInts = new int[PaletteColors.colors.length];
        // Each palette entry is parsed with Color.parseColor, which throws
        // IllegalArgumentException on a malformed string and would stop onCreate.
        for (int i = 0; i < PaletteColors.colors.length; ++i) {
            colorInts[i] = Color.parseColor(PaletteColors.colors[i]);
        }
        colorPicker = (LineColorPicker) findViewById(R.id.colorPalletsView);
        colorPicker.setColors(colorInts);
        colorPicker.setSelectedColor(selectedColor);
        // At startup no sticker is bordered, so this call only runs its search loop and changes
        // nothing. Later picks go through the same applyColor path via the listener.
        applyColor(colorPicker.getColor());
        colorPicker.setOnColorChangedListener(new e.a.a.a_2() {
            @Override
            public void a(int color) {
                applyColor(color);
            }
        });
        // Returning true consumes every touch, so taps on the open item picker never reach the
        // editor views beneath it.
        allItemsPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Arrow buttons nudge the selected sticker, repeating while held
        ImageButton positionLeftIB = findViewById(R.id.positionLeftIB);
        ImageButton positionRightIB = findViewById(R.id.positionRightIB);
        ImageButton positionUpIB = findViewById(R.id.positionUPIB);
        ImageButton positionDownIB = findViewById(R.id.positionDownIB);
        // Each arrow moves the stickers by one pixel per callback. Holding the button keeps
        // calling moveSticker at the listener's repeat rate.
        positionLeftIB.setOnTouchListener(new RepeatTouchListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSticker("decX");
            }
        }));
        positionRightIB.setOnTouchListener(new RepeatTouchListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSticker("incrX");
            }
        }));
        positionUpIB.setOnTouchListener(new RepeatTouchListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSticker("decY");
            }
        }));
        positionDownIB.setOnTouchListener(new RepeatTouchListener(initialDelay, repeatInterval, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSticker("incrY");
            }
        }));
    }

    // Moves every bordered sticker by one pixel in the given direction
    public void moveSticker(String direction) {
        // Every bordered StickerView moves, not just the first one. An unrecognized direction
        // string leaves all stickers where they are. Because setX and setY set translation-based
        // positions, layout parameters stay unchanged.
        int count = stickerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = (StickerView) child;
                if (sticker.getBorderVisbilty()) {
                    if (direction.equals("incrX")) {
                        sticker.setX(sticker.getX() + 1.0f);
                    }
                    if (direction.equals("decX")) {
                        sticker.setX(sticker.getX() - 1.0f);
                    }
                    if (direction.equals("incrY")) {
                        sticker.setY(sticker.getY() + 1.0f);
                    }
                    if (direction.equals("decY")) {
                        sticker.setY(sticker.getY() - 1.0f);
                    }
                }
            }
        }
    }

    @Override
    @TargetApi(17)
    public void onDuplicate(View view) {

        // Clearing first removes the border from the original, so the copy is the only bordered
        // sticker after setBorderVisibility(true) below.
        clearSelection();

        StickerView duplicate = new StickerView(ActivityMainEditor.this);
        duplicate.stickerListener = ActivityMainEditor.this;
        float mainWidth = subEditorLayout.getWidth();
        float mainHeight = subEditorLayout.getHeight();
        duplicate.mainWidth = mainWidth;
        duplicate.mainHeight = mainHeight;
        StickerView original = (StickerView) view;
        // The false flag contrasts with addSticker, which passes true for a freshly built
        // StickerInfo. The copy takes its geometry and settings from the original's info.
        duplicate.applyComponentInfo(original.getComponentInfo(), false);
        // View.generateViewId needs API 17, which is why this method carries @TargetApi(17).
        duplicate.setId(View.generateViewId());
        stickerContainer.addView(duplicate);

        // Color is restored the same way it was chosen. A "white" sticker gets its exact color
        // back, and any other type gets its hue-slider value.
        boolean isWhite = original.getComponentInfo().colorType.equals("white");
        StickerInfo info = original.getComponentInfo();
        if (isWhite) {
            duplicate.setColor(info.color);
        } else {
            duplicate.setHueProg(info.hueProg);
        }
        duplicate.setBorderVisibility(true);
    }

    @Override
    public void onItemSelected(String fonts, String fontName, String mode) {

        allItemsPanel.setVisibility(View.GONE);

        itemsButton.setVisibility(View.VISIBLE);

        // An empty mode means a plain item: fontName becomes the colorType and fonts becomes the
        // resource ID. Any other mode adds a "colored" sticker with an empty resource ID.
        if (mode.equals("")) {

            stickerMode = fontName;

            addSticker(fonts, null);

        } else {

            stickerMode = "colored";

            addSticker("", null);
        }
    }

    @SuppressLint("NewApi")
    public final void addSticker(String mode, Bitmap stickerBmp) {

        if (seekbarLayout.getVisibility() == View.GONE) {

            // The 3 components visibility is appeared simultaneously
            editorControlLayout.setVisibility(View.GONE);
            seekbarLayout.setVisibility(View.VISIBLE);
            itemEditorLayout.setVisibility(View.VISIBLE);
        }

        // The slider is reset before the StickerInfo is filled, because info.hueProg reads it.
        // Every new sticker therefore starts at hue 1.
        colorSeekBar.setProgress(1);

        // Deselecting the others first leaves only the new sticker with a visible border once it
        // is added.
        clearSelection();

        StickerInfo info = new StickerInfo();

        // The square side is dimen_s15, capped at the editor height, and the sticker is centered.
        // For example, a 300 px side in a 720x250 layout becomes 250 px, half is 125, posX = 360 -
        // 125 = 235 and posY = 125 - 125 = 0.
        int stickerSize = (int) getResources().getDimension(R.dimen.dimen_s15);

        if (stickerSize > subEditorLayout.getHeight()) {

            stickerSize = subEditorLayout.getHeight();
        }
        int cpnt = stickerSize / 2;
        info.posX = subEditorLayout.getWidth() / 2 - cpnt;
        info.posY = subEditorLayout.getHeight() / 2 - cpnt;
        info.width = stickerSize;
        info.height = stickerSize;
        info.rotation = 0.0f;
        info.resId = mode;
        info.bitmap = stickerBmp;
        info.colorType = stickerMode;
        info.stickerType = 0;
        info.alphaProg = 255;
        info.color = Color.WHITE;
        info.thumbnailPath = "";
        info.hueProg = colorSeekBar.getProgress();
        info.extraInfo = null;
        info.coordinates = "0,0";
        info.scaleFactor = 1.0f;
        info.borderWidth = getResources().getDimension(R.dimen.dimen_s5);

        StickerView view = new StickerView(ActivityMainEditor.this);
        view.stickerListener = ActivityMainEditor.this;
        float mainWidth = subEditorLayout.getWidth();
        float mainHeight = subEditorLayout.getHeight();
        view.mainWidth = mainWidth;
        view.mainHeight = mainHeight;
        // The frame size is stored on the view before applyComponentInfo, which receives the
        // complete info with the true flag.
        view.applyComponentInfo(info, true);
        view.setId(View.generateViewId());

        if (stickerContainer != null) {

            stickerContainer.addView(view);

        }

        // while using the this stickersView showing selected
        view.setBorderVisibility(true);

        // Apply default values on seek bars
        updateSelectedSticker(view, "visible");

        onGestureEnd();
    }

    // Apply this mode to any one and all the other components must return to the previous Transformed state
    public final void applyStickerMode(View selected, boolean selectMode) {

        // Get selected and apply on others the View components to hide or show and other component should not received touches until un selected others
        StickerView sticker = (StickerView) selected;
        // setMode and setEnableButtons take the same flag, so entering and leaving the mode are
        // symmetric for the chosen sticker.
        sticker.setMode(selectMode);
        sticker.setEnableButtons(selectMode);

        // Calculate screen dimensions ratios for scale the selected sticker view
        float pivotX = selected.getX() + (selected.getWidth() / 2);
        float pivotY = selected.getY() + (selected.getHeight() / 2);

        RelativeLayout stickerContainerParent = (RelativeLayout) subEditorLayout.getParent();
        float smallDim = Math.min(stickerContainerParent.getWidth(), stickerContainerParent.getHeight());
        float currentStickerDiagonal = (float) Math.sqrt(selected.getWidth() * selected.getWidth() + selected.getHeight() * selected.getHeight());

        // The translation moves the sticker's center to the middle of the parent, corrected by
        // subEditorLayout's own offset inside that parent.
        float translationX = stickerContainerParent.getWidth() / 2 - pivotX;
        translationX -= subEditorLayout.getX();

        float translationY = stickerContainerParent.getHeight() / 2 - pivotY;
        translationY -= subEditorLayout.getY();

        if (selectMode) {
            // Match entire group to the sticker mode in other component
            float targetScale = (currentStickerDiagonal * sticker.getmScaleFactor());
            float spaceDim = getResources().getDimension(R.dimen.dimen_s5) * 2;
            float verticalInsets = getResources().getDimension(R.dimen.dimen_s1) * 2;
            targetScale -= verticalInsets + spaceDim;

            float newEditorScale = smallDim / targetScale;

            // A factor below 1 would shrink the editor, so no transform or parent scale is applied
            // in that case.
            if (newEditorScale >= 1.0f) {
                transformGroup(subEditorLayout, newEditorScale, newEditorScale, pivotX, pivotY, translationX, translationY);
                sticker.scaleSticker(newEditorScale, false);
                sticker.setParentScale(newEditorScale);
            }
        } else {
            // Restore default
            transformGroup(subEditorLayout, 1.f, 1.f, pivotX, pivotY, 0.f, 0.f);
            sticker.scaleSticker(1.0f / sticker.getParentScale(), false);
            sticker.setParentScale(1.0f);
        }

        // Every other sticker has its touch listener cleared in both modes. When leaving the mode,
        // only stickers whose lock status is "UNLOCKED" get touch re-enabled.
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View childAt = stickerContainer.getChildAt(i);
            if (childAt instanceof StickerView && childAt != selected) {
                if (!selectMode) {
                    StickerView sv = (StickerView) childAt;
                    if (sv.getLockUnlockStatus().equals("UNLOCKED")) {
                        sv.setTouchEnabled(true);
                    }
                }
                childAt.setOnTouchListener(null);
            }
        }
    }

    /**
     * Scale, pivot and translation are set together, so every caller fully defines the group
     * transform. Passing 1, 1 with zero translation restores the normal view.
     */
    public final void transformGroup(ViewGroup group, float scaleX, float scaleY, float pivotX, float pivotY, float tx, float ty) {
        group.setScaleX(scaleX);
        group.setScaleY(scaleY);
        group.setPivotX(pivotX);
        group.setPivotY(pivotY);
        group.setTranslationX(tx);
        group.setTranslationY(ty);
        group.invalidate();
    }

    /**
     * The opacity, position and color tabs call this first. It takes an edit-mode sticker out of
     * the zoomed erase state and does nothing when findSelectedSticker finds no such sticker.
     */
    public final void prepareEraseMode() {
        View selectedSticker = findSelectedSticker();
        if (selectedSticker == null) return;

        toolButton.setVisibility(View.GONE);
        eraseLayout.setVisibility(View.GONE);
        submitImage.setVisibility(View.GONE);

        // Index 3 is recolored here, but each caller then runs selectToolTab, which repaints all
        // four tabs, including this one.
        toolIcons[3].setColorFilter(getResources().getColor(R.color.radium_color2));
        toolLabels[3].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.str_color20));
        applyStickerMode(selectedSticker, false);
        toolButton.setText(getResources().getString(R.string.erase2));
    }

    /**
     * An ID that matches no icon, such as the 0 passed from some click cases, paints all four tabs
     * with radium_color1.
     */
    public void selectToolTab(int selectedId) {
        for (int i = 0; i < toolIcons.length; i++) {
            if (toolIcons[i].getId() == selectedId) {
                toolIcons[i].setColorFilter(getResources().getColor(R.color.radium_color2));
                toolLabels[i].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color2));
            } else {
                toolIcons[i].setColorFilter(getResources().getColor(R.color.radium_color1));
                toolLabels[i].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color1));
            }
        }
    }

    /**
     * "hideboder" also removes the border, edit flag and mode from every other sticker. Any other
     * mode string skips that step and only syncs the controls.
     */
    public final void updateSelectedSticker(View v, String mode) {

        if (mode.equals("hideboder")) {

            int count = stickerContainer.getChildCount();

            for (int i = 0; i < count; i++) {

                View child = stickerContainer.getChildAt(i);

                if (child instanceof StickerView) {

                    if (!child.equals(v)) {

                        ((StickerView) child).setBorderVisibility(false);
                        ((StickerView) child).setEditStickerMode(false);
                        ((StickerView) child).setMode(false);
                    }
                }
            }
        }

        if (v instanceof StickerView) {
            StickerView selectedSV = (StickerView) v;
            // setProgress on these seek bars calls onProgressChanged, which writes the same values
            // back to the first bordered sticker in child order.
            opacitySeekBar.setProgress(selectedSV.getAlphaProg());
            selectedColor = selectedSV.getColor();
            // A "white" sticker shows its exact color in the picker. Other stickers show their hue
            // on the slider instead, and that slider callback also sets their colorType to
            // "colored".
            if (selectedSV.getColorType().equals("white")) {
                colorPicker.setSelectedColor(selectedColor);
            } else {
                // Update color seek bar progress
                colorSeekBar.setProgress(selectedSV.getHueProg());
            }
            eraseSeekBar.setProgress(selectedSV.getChangeBrushSize());

            // Showing a sticker's values also opens the editing panels if they are closed, with
            // the bottom control bar hidden in their place.
            if (seekbarLayout.getVisibility() == View.GONE) {

                // The 3 components visibility is appeared simultaneously
                editorControlLayout.setVisibility(View.GONE);
                seekbarLayout.setVisibility(View.VISIBLE);
                itemEditorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * All three gesture kinds report down, move and up. Down events sync the selection, and move
     * and up events go to the empty hooks below.
     */
    @Override
    public void onTouchMove(View v) {

        onGestureMove();
    }

    @Override
    public void onTouchUp(View v) {

        onGestureEnd();
    }

    /**
     * Both hooks have empty bodies, so move and up events from touch, rotate and scale have no
     * effect here.
     */
    public final void onGestureMove() {
    }

    public final void onGestureEnd() {
    }

    @Override
    public void onTouchDown(View v) {

        // A plain touch deselects every other sticker ("hideboder"). Rotate and scale downs below
        // use "viewboder" and leave the other stickers as they are.
        updateSelectedSticker(v, "hideboder");
    }

    @Override
    public void onRotateDown(View v) {

        updateSelectedSticker(v, "viewboder");
    }

    @Override
    public void onRotateMove(View v) {

        onGestureMove();
    }

    @Override
    public void onRotateUp(View v) {

        onGestureEnd();
    }

    public void onScaleDown(View v) {

        updateSelectedSticker(v, "viewboder");
    }

    public void onScaleMove(View v) {

        onGestureMove();
    }

    public void onScaleUp(View v) {

        onGestureEnd();
    }

    /**
     * The centering callbacks have empty bodies.
     */
    public void onCenterX(View v) {
    }

    public void onCenterY(View v) {
    }

    public void onCenterXY(View v) {
    }

    public void onOtherXY(View v) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The erase tab toggles: a bordered sticker already in edit mode leaves the zoomed
            // state, and a bordered sticker not in edit mode enters it. The submit button flips
            // visibility on every press, whether or not a sticker is bordered.
            case R.id.relItemErase:
                opacityLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);

                toolButton.setText(getResources().getString(R.string.erase2));
                // No icon has ID 0, so all four tabs go to radium_color1 first. The loop then
                // recolors index 3 for each bordered sticker it finds.
                selectToolTab(0);
                int count = stickerContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = stickerContainer.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView sticker = (StickerView) child;
                        if (sticker.getBorderVisbilty()) {
                            if (sticker.getEditStickerMode()) {
                                toolButton.setVisibility(View.GONE);
                                eraseLayout.setVisibility(View.GONE);
                                toolIcons[3].setColorFilter(getResources().getColor(R.color.radium_color1));
                                toolLabels[3].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color1));
                                applyStickerMode(child, false);
                            } else {
                                eraseLayout.setVisibility(View.GONE);
                                toolButton.setVisibility(View.VISIBLE);
                                toolIcons[3].setColorFilter(getResources().getColor(R.color.radium_color2));
                                toolLabels[3].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color2));
                                applyStickerMode(child, true);
                            }
                        }
                    }
                }

                if (submitImage.getVisibility() == View.VISIBLE) {
                    submitImage.setVisibility(View.GONE);
                } else {
                    submitImage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.relItemOpacity:
                // Each of the three property tabs first leaves erase mode, then shows exactly one
                // of the opacity, position or color panels and hides the erase controls.
                prepareEraseMode();
                opacityLayout.setVisibility(View.VISIBLE);
                positionLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                selectToolTab(R.id.imgItemOpacity);
                break;

            case R.id.relItemEditor:
                prepareEraseMode();
                opacityLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                selectToolTab(R.id.btnControl);
                break;

            case R.id.relItemColor:
                prepareEraseMode();
                opacityLayout.setVisibility(View.GONE);
                positionLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
                eraseLayout.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                selectToolTab(R.id.imgItemColor);
                break;

            case R.id.rel_main_editor:

                hideEditorPanel();
                break;

            // itemBtn1 toggles the layer list. Opening it rebuilds the fragment's rows and lock
            // summary from the current stickers, and closing it slides the frame away.
            case R.id.itemBtn1:
                clearSelection();

                if (seekbarLayout.getVisibility() == View.VISIBLE) {
                    // The 3 components visibility is appeared simultaneously
                    editorControlLayout.setVisibility(View.VISIBLE);
                    seekbarLayout.setVisibility(View.GONE);
                    itemEditorLayout.setVisibility(View.GONE);
                    toolButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    submitImage.setVisibility(View.GONE);
                }

                if (itemFrame.getVisibility() == View.GONE) {
                    itemsButton.setVisibility(View.GONE);
                    listFragment.items.clear();
                    if (listFragment.stickerContainer.getChildCount() != 0) {
                        listFragment.emptyView.setVisibility(View.GONE);
                        listFragment.contentLayout.setVisibility(View.VISIBLE);
                        // Rows are added from the top-most child down, and each row keeps the
                        // child's index. lockStates[i] is true only for an "UNLOCKED" StickerView,
                        // so any other child counts as locked.
                        listFragment.lockStates = new boolean[listFragment.stickerContainer.getChildCount()];
                        int total = listFragment.stickerContainer.getChildCount();
                        int lockedCount = 0;
                        int unlockedCount = 0;
                        // List items are added from the top-most sticker down
                        for (int i = listFragment.stickerContainer.getChildCount() - 1; i >= 0; i--) {
                            listFragment.items.add(new Pair<>((long) i, listFragment.stickerContainer.getChildAt(i)));
                            View child = listFragment.stickerContainer.getChildAt(i);
                            if (child instanceof StickerView) {
                                listFragment.lockStates[i] = ((StickerView) child).getLockUnlockStatus().equals("UNLOCKED");
                            }
                            if (listFragment.lockStates[i]) {
                                unlockedCount++;
                            } else {
                                lockedCount++;
                            }
                        }
                        // For example, with 3 stickers of which 1 is unlocked, total = 3,
                        // lockedCount = 2 and unlockedCount = 1, giving "Lock_Mixed" with
                        // chk_false. Only all-locked gives "Lock_All" with chk_true.
                        if (total == lockedCount) {
                            listFragment.lockStatus = "Lock_All";
                            listFragment.lockAllIcon.setImageResource(R.drawable.chk_true);
                        } else {
                            listFragment.lockStatus = total == unlockedCount ? "UnLock_All" : "Lock_Mixed";
                            listFragment.lockAllIcon.setImageResource(R.drawable.chk_false);
                        }
                    } else {
                        listFragment.emptyView.setVisibility(View.VISIBLE);
                        listFragment.contentLayout.setVisibility(View.INVISIBLE);
                    }
                    DragListView dragList = listFragment.dragList;
                    listFragment.refresh();
                    // A LinearLayoutManager with orientation 1 (vertical) and no reversal lists
                    // the rows in the order they were added, so the top-most sticker comes first.
                    dragList.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    itemFrame.setVisibility(View.VISIBLE);
                    // Opening slides the frame to its left edge. Closing slides it off by its
                    // right edge, and a 200 ms delay matching the animation then hides the frame
                    // and brings back the button.
                    itemFrame.animate().translationX(itemFrame.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                } else {
                    itemFrame.setVisibility(View.VISIBLE);
                    itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            itemFrame.setVisibility(View.GONE);
                            itemsButton.setVisibility(View.VISIBLE);

                        }
                    }, 200);
                }
                break;

            // This resets only the first bordered sticker to "colored" with hue 1. The palette
            // jumps to position 2 when getColorBlackIs is true and to position 0 otherwise.
            case R.id.cancelIB:

                int count2 = stickerContainer.getChildCount();
                for (int i = 0; i < count2; i++) {
                    View child = stickerContainer.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView sticker = (StickerView) child;
                        if (sticker.getBorderVisbilty()) {
                            colorSeekBar.setProgress(1);
                            if (sticker.getColorBlackIs()) {
                                colorPicker.setSelectedColorPosition(2);
                            } else {
                                colorPicker.setSelectedColorPosition(0);
                            }
                            sticker.setColorType("colored");
                            sticker.setHueProg(1);
                            break;
                        }
                    }
                }
                break;

            // A confirmed pick goes through applyColor, so it colors the bordered sticker and
            // syncs the palette exactly like a palette tap. Cancel does nothing.
            case R.id.colorItemIb:
                AmbilWarnaDialog.OnAmbilWarnaListener mListener = new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        applyColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                };
                new AmbilWarnaDialog(this, selectedColor, mListener).show();
                break;

            case R.id.relText:
                // The editor panels are closed before the text screen opens, and its result comes
                // back to onActivityResult as request 908.
                clearSelection();
                seekbarLayout.setVisibility(View.GONE);
                itemEditorLayout.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitImage.setVisibility(View.GONE);

                Intent intent = new Intent(ActivityMainEditor.this, TextPics.class);
                Bundle bundle = new Bundle();
                // The text box is a square of side dimen_s15, capped at the container height and
                // centered. For example, 300 px in a 720x1000 container gives X = 360 - 150 = 210
                // and Y = 500 - 150 = 350.
                int wi = (int) getResources().getDimension(R.dimen.dimen_s15);
                if (wi > stickerContainer.getHeight()) {
                    wi = stickerContainer.getHeight();
                }
                int centX = (stickerContainer.getWidth() / 2) - (wi / 2);
                int centY = (stickerContainer.getHeight() / 2) - (wi / 2);
                bundle.putFloat("X", centX);
                bundle.putFloat("Y", centY);
                bundle.putInt("wi", wi);
                bundle.putInt("he", wi);
                bundle.putString("text", "");
                bundle.putString("fontName", fontName);
                bundle.putInt("tColor", textColor);
                bundle.putInt("tAlpha", textAlpha);
                bundle.putInt("shadowColor", shadowColor);
                bundle.putInt("shadowProg", shadowProgress);
                bundle.putString("bgDrawable", bgDrawable);
                bundle.putInt("bgColor", bgColor);
                bundle.putInt("bgAlpha", bgAlpha);
                bundle.putFloat("rotation", rotation);
                bundle.putString("view", "tattoo");
                intent.putExtras(bundle);
                startActivityForResult(intent, 908);

                break;

            case R.id.relSave:
                // The Yes button slides the layer list away, deselects every sticker and starts
                // SaveImageTask. No only cancels the dialog.
                AlertDialog.Builder builder1a = new AlertDialog.Builder(this);
                builder1a.setMessage("Are you sure want to save ?");
                builder1a.setCancelable(true);
                builder1a.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemFrame.getVisibility() == View.VISIBLE) {
                            itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    itemFrame.setVisibility(View.GONE);
                                    itemsButton.setVisibility(View.VISIBLE);

                                }
                            }, 200);
                        }
                        // execute() runs onPreExecute right away on this thread, so deselecting
                        // first means no sticker is selected when the layout is drawn into the
                        // saved bitmap.
                        clearSelection();
                        new SaveImageTask().execute("");
                    }
                });
                builder1a.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                builder1a.create().show();
                break;

            // This opens the item picker with its second panel visible and the third hidden. While
            // it is visible, onActivityResult forwards results to the top pager's current
            // fragment.
            case R.id.relItems:

                clearSelection();

                seekbarLayout.setVisibility(View.GONE);
                itemEditorLayout.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitImage.setVisibility(View.GONE);
                itemsButton.setVisibility(View.GONE);

                extraItemsPanel.setVisibility(View.GONE);

                secondItemsPanel.setVisibility(View.VISIBLE);

                allItemsPanel.setVisibility(View.VISIBLE);

                break;

            // btn1s rebuilds the mesh grid and then toggles the mode. From ADJUST, pending mesh
            // changes are baked into sourceBitmap and the mode becomes ERASE. From any other mode,
            // the mesh is reset and the mode becomes ADJUST.
            case R.id.btn1s: {
                View selectedSticker = findSelectedSticker();
                if (selectedSticker == null) return;
                StickerView sticker = (StickerView) selectedSticker;

                // Rebuild the mesh and switch between adjust and erase modes
                MeshView meshView = sticker.meshView;
                MeshView.Mode nextMode = MeshView.Mode.ADJUST;
                meshView.drawing = false;
                int columns = meshView.gridColumns;
                int rows = meshView.gridRows;
                // The grid fills the mesh view minus meshPadding on every side. For example, a
                // 400x300 view with padding 20 gets a 360x260 grid offset by (20, 20).
                int meshWidth = (int) (meshView.getWidth() - meshView.meshPadding * 2.0f);
                float meshHeight = meshView.getHeight();
                float padding = meshView.meshPadding;
                meshView.meshPoints = meshView.buildGrid(columns, rows, meshWidth, (int) (meshHeight - padding * 2.0f), padding, padding);
                if (meshView.mode == nextMode) {
                    Bitmap meshBitmap = meshView.sourceBitmap;
                    if (meshBitmap != null && meshView.meshChanged) {
                        meshView.sourceBitmap = meshView.applyMesh(meshBitmap);
                    }
                    nextMode = MeshView.Mode.ERASE;
                } else {
                    meshView.resetMesh(true);
                }
                meshView.mode = nextMode;
                meshView.invalidate();

                // getCheckMode picks between just resetting the panels and opening the erase
                // panel. Opening it crops the photo area under the sticker into the sticker.
                if (sticker.getCheckMode()) {
                    toolButton.setText(getResources().getString(R.string.erase2));
                    opacityLayout.setVisibility(View.GONE);
                    positionLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);

                    selectToolTab(0);
                } else {
                    opacityLayout.setVisibility(View.GONE);
                    positionLayout.setVisibility(View.GONE);
                    colorLayout.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.VISIBLE);

                    selectToolTab(0);

                    toolButton.setText(getResources().getString(R.string.adjust1));
                    toolIcons[3].setColorFilter(getResources().getColor(R.color.radium_color2));
                    toolLabels[3].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color2));

                    // The sticker's scaled bounds are computed around its center. For example, a
                    // 100x100 sticker at x = -20, y = 30 with scale 1.5 becomes 150x150 at (-45,
                    // 5).
                    float stickerWidth = selectedSticker.getWidth() * sticker.getScaleX();
                    float stickerHeight = selectedSticker.getHeight() * sticker.getScaleY();
                    float stickerX = selectedSticker.getX() - ((stickerWidth - selectedSticker.getWidth()) / 2);
                    float stickerY = selectedSticker.getY() - ((stickerHeight - selectedSticker.getHeight()) / 2);

                    float bitmapWidth = userBitmap.getWidth();
                    float bitmapHeight = userBitmap.getHeight();

                    float validX = 0.0f;
                    float validY = 0.0f;
                    float validWidth = stickerWidth + validX;
                    float validHeight = stickerHeight + validY;

                    // The crop origin is clamped to the bitmap, and its size is trimmed at the
                    // right and bottom edges. In the example, the origin becomes (0, 5) and the
                    // size stays 150x150 on a 720 px wide bitmap.
                    if (stickerX < 0) {
                        validX = 0.0f;
                    } else {
                        validX = stickerX;
                    }

                    if (stickerY < 0) {
                        validY = 0.0f;
                    } else {
                        validY = stickerY;
                    }

                    if (validX + validWidth > bitmapWidth) {
                        validWidth = bitmapWidth - validX;
                    }
                    if (validY + validHeight > bitmapHeight) {
                        validHeight = bitmapHeight - validY;
                    }

                    Bitmap dest = Bitmap.createBitmap(Math.round(stickerWidth), Math.round(stickerHeight), Bitmap.Config.ARGB_8888);
                    Bitmap source = Bitmap.createBitmap(userBitmap, Math.round(validX), Math.round(validY), Math.round(validWidth), Math.round(validHeight));
                    Canvas canvas = new Canvas(dest);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setAntiAlias(true);
                    // The source is drawn back at its offset from the sticker's true corner, (45,
                    // 0) in the example. Areas outside the photo therefore stay transparent in
                    // dest.
                    canvas.drawBitmap(source, validX - stickerX, validY - stickerY, paint);

                    // dest has the scaled sticker size, so it is shrunk back to the sticker's
                    // unscaled view size before being handed over. In the example, 150x150 becomes
                    // 100x100.
                    Bitmap scaled = Bitmap.createScaledBitmap(dest, selectedSticker.getWidth(), selectedSticker.getHeight(), true);

                    // Finally apply crop bitmaps on selected sticker
                    sticker.setCropeUserImageBitmap(scaled);
                }
                break;
            }

            // Undo and redo only set a request flag and invalidate. The MeshView acts on the flag
            // during its next draw. Both return early when no sticker is bordered and in edit
            // mode.
            case R.id.undoEraseBtn:
                View undoSticker = findSelectedSticker();
                if (undoSticker == null) return;
                MeshView undoMesh = ((StickerView) undoSticker).meshView;
                undoMesh.undoRequested = true;
                undoMesh.invalidate();
                break;

            case R.id.redoEraseBtn:
                View redoSticker = findSelectedSticker();
                if (redoSticker == null) return;
                MeshView redoMesh = ((StickerView) redoSticker).meshView;
                redoMesh.redoRequested = true;
                redoMesh.invalidate();
                break;

            case R.id.btnAllSubmit:
                if (seekbarLayout.getVisibility() == View.VISIBLE) {
                    // The 3 components visibility is appeared simultaneously
                    editorControlLayout.setVisibility(View.VISIBLE);
                    seekbarLayout.setVisibility(View.GONE);
                    itemEditorLayout.setVisibility(View.GONE);
                    toolButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    submitImage.setVisibility(View.GONE);
                }
                // While the editor is still zoomed in (scale above 1), submit only leaves erase
                // mode through clearSelection and returns. The save dialog appears only from the
                // unzoomed state.
                if (subEditorLayout.getScaleX() > 1.0f) {
                    toolButton.setVisibility(View.GONE);
                    eraseLayout.setVisibility(View.GONE);
                    clearSelection();
                    toolButton.setText(getResources().getString(R.string.erase2));
                    return;
                }

                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("Are you sure want to save ?");
                builder1.setCancelable(true);
                builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemFrame.getVisibility() == View.VISIBLE) {
                            itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    itemFrame.setVisibility(View.GONE);
                                    itemsButton.setVisibility(View.VISIBLE);

                                }
                            }, 200);
                        }
                        clearSelection();
                        new SaveImageTask().execute("");
                    }
                });
                builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                builder1.create().show();
                break;

            case R.id.backIB:

                onBackPressed();
                break;

            // This deselects all stickers, then renders subEditorLayout onto a new ARGB_8888
            // bitmap stored in capturedBitmap. The finally block clears any drawing cache even if
            // the bitmap allocation throws.
            case R.id.invisibleLayout:
                capturedBitmap = null;
                for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                    View child = stickerContainer.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView sticker = (StickerView) child;
                        sticker.getBorderVisbilty();
                    }
                }
                clearSelection();

                // Process bitmap
                RelativeLayout bitmapView = subEditorLayout;
                Bitmap subBitmap = null;
                try {
                    subBitmap = Bitmap.createBitmap(bitmapView.getWidth(), bitmapView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(subBitmap);
                    bitmapView.draw(canvas);
                } finally {
                    bitmapView.destroyDrawingCache();
                }

                capturedBitmap = subBitmap;

                break;

        }
    }

    /**
     * Only the first bordered sticker in child order is colored. The hue slider is reset before
     * setColorType("white"), so if that reset fires onProgressChanged and marks the sticker
     * "colored", the "white" type set here still wins.
     */
    public void applyColor(int color) {

        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            View child = stickerContainer.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView sticker = (StickerView) child;
                if (sticker.getBorderVisbilty()) {
                    colorSeekBar.setProgress(1);
                    sticker.setColor(color);
                    sticker.setColorType("white");
                    selectedColor = color;
                    colorPicker.setSelectedColor(color);
                    break;
                }
            }
        }
    }

    /**
     * A sticker counts as selected for erase and mesh actions only when it has both a visible
     * border and edit mode. The first such child is returned, and null means none qualifies.
     */
    public View findSelectedSticker() {
        int childCount = stickerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = stickerContainer.getChildAt(i);
            if (childAt instanceof StickerView) {
                StickerView sticker = (StickerView) childAt;
                if (sticker.getBorderVisbilty() && sticker.getEditStickerMode()) {
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * This closes the editing panels when they are open, brings back the bottom control bar, and
     * always deselects every sticker.
     */
    public void hideEditorPanel() {
        if (seekbarLayout.getVisibility() == View.VISIBLE) {
            // The 3 components visibility is appeared simultaneously
            seekbarLayout.setVisibility(View.GONE);
            itemEditorLayout.setVisibility(View.GONE);
            toolButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);
            submitImage.setVisibility(View.GONE);
            editorControlLayout.setVisibility(View.VISIBLE);
        }
        clearSelection();
    }

    /**
     * Every sticker loses its border, edit flag and mode. A sticker zoomed via applyStickerMode
     * has its parent scale undone and the group reset around its center, and unlocked stickers get
     * touch back. Any exception is caught and printed, so the loop can stop partway.
     */
    public void clearSelection() {
        try {
            toolIcons[3].setColorFilter(getResources().getColor(R.color.radium_color1));
            toolLabels[3].setTextColor(ContextCompat.getColor(ActivityMainEditor.this, R.color.radium_color1));

            for (int i = 0; i < stickerContainer.getChildCount(); i++) {
                View child = stickerContainer.getChildAt(i);
                if (child instanceof StickerView) {
                    ((StickerView) child).setBorderVisibility(false);
                    ((StickerView) child).setEditStickerMode(false);
                    ((StickerView) child).setMode(false);
                    if (((StickerView) child).getParentScale() != 1.0f) {
                        this.transformGroup(subEditorLayout, 1.0f, 1.0f, (subEditorLayout.getWidth() / 2), (subEditorLayout.getHeight() / 2), 0.0f, 0.0f);
                        ((StickerView) child).scaleSticker(1.0f / (((StickerView) child).getParentScale()), false);
                        ((StickerView) child).setParentScale(1.0f);
                    }
                    if (((StickerView) child).getLockUnlockStatus().equals("UNLOCKED")) {
                        ((StickerView) child).setTouchEnabled(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * fromUser is ignored, so programmatic setProgress calls from updateSelectedSticker and
     * applyColor update the bordered sticker too. Each branch stops at the first bordered sticker.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (seekBar.getId() == R.id.opacitySeekbar) {

            int count = stickerContainer.getChildCount();

            for (int i = 0; i < count; i++) {

                View child = stickerContainer.getChildAt(i);

                if (child instanceof StickerView) {

                    if (((StickerView) child).getBorderVisbilty()) {

                        ((StickerView) child).setAlphaProg(progress);
                        break;
                    }
                }
            }

        } else if (seekBar.getId() == R.id.seekBarColor) {

            int count = stickerContainer.getChildCount();

            for (int i = 0; i < count; i++) {

                View child = stickerContainer.getChildAt(i);

                if (child instanceof StickerView) {

                    if (((StickerView) child).getBorderVisbilty()) {
                        ((StickerView) child).setColorType("colored");
                        ((StickerView) child).setHueProg(progress);
                        break;
                    }
                }
            }

        } else if (seekBar.getId() == R.id.eraseSeekbar) {

            int count = stickerContainer.getChildCount();
            for (int i = 0; i < count; i++) {

                View v = stickerContainer.getChildAt(i);

                if (v instanceof StickerView) {

                    if (((StickerView) v).getBorderVisbilty()) {
                        // Finally update changes brushSize and redraw
                        if (progress < 5) {
                            ((StickerView) v).setChangeBrushSize(5);
                        } else {
                            ((StickerView) v).setChangeBrushSize(progress);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Once the user lets go of the erase slider, the brush preview is drawn at the center of the
     * first bordered sticker's mesh so the new size is visible.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (seekBar.getId() == R.id.eraseSeekbar) {
            int count = stickerContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = stickerContainer.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView sticker = (StickerView) child;
                    if (sticker.getBorderVisbilty()) {
                        MeshView meshView = sticker.meshView;
                        meshView.showBrushPreview(meshView.getWidth() / 2, meshView.getHeight() / 2, true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // onResume follows onActivityResult when returning from another screen, so the bottom
        // control bar is shown again even after a result handler has hidden other panels.
        editorControlLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {

        // Back closes things in priority order: the item picker, then the editing panels, then the
        // layer list. Only when none is open does it ask to leave. Exceptions go to
        // ExceptionHandler.handle().
        try {
            if (allItemsPanel.getVisibility() == View.VISIBLE) {

                allItemsPanel.setVisibility(View.GONE);
                itemsButton.setVisibility(View.VISIBLE);
            } else if (seekbarLayout.getVisibility() == View.VISIBLE) {

                clearSelection();
                seekbarLayout.setVisibility(View.GONE);
                itemEditorLayout.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                eraseLayout.setVisibility(View.GONE);
                submitImage.setVisibility(View.GONE);
                editorControlLayout.setVisibility(View.VISIBLE);
            } else if (itemFrame.getVisibility() == View.VISIBLE) {

                itemFrame.animate().translationX(-itemFrame.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        itemFrame.setVisibility(View.GONE);
                        itemsButton.setVisibility(View.VISIBLE);

                    }
                }, 200);

            } else {
                confirmExit();
            }
        } catch (Exception e) {
            ExceptionHandler.handle();
        }
    }

    /**
     * Only Yes finishes the activity. No, or cancelling the dialog, keeps the editor open.
     */
    public void confirmExit() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure want to back ?");
        builder1.setCancelable(true);
        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @SuppressLint("InlinedApi")
            public void onClick(DialogInterface dialog, int which) {

                finish();

            }
        });
        builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder1.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {

        super.onActivityResult(requestCode, responseCode, data);

        // -1 is RESULT_OK. Only successful results reset the panels and update the text style or
        // the picked color, while the pager forwarding below runs for every result.
        if (responseCode == -1) {

            seekbarLayout.setVisibility(View.GONE);
            itemEditorLayout.setVisibility(View.GONE);
            toolButton.setVisibility(View.GONE);
            eraseLayout.setVisibility(View.GONE);

            submitImage.setVisibility(View.GONE);

            if (data != null || requestCode == 908 || requestCode == 1018 || requestCode == 1019) {
                if (requestCode == 908) {
                    try {
                        Bundle ex = data.getExtras();
                        // The text style from TextPics is stored so the next launch from relText
                        // reuses it. The try block also catches a missing extras bundle.
                        fontName = ex.getString("fontName", "");
                        textColor = ex.getInt("tColor", Color.parseColor("#4149b6"));
                        shadowColor = ex.getInt("shadowColor", Color.parseColor("#7641b6"));
                        shadowProgress = ex.getInt("shadowProg", 0);
                        textAlpha = ex.getInt("tAlpha", 100);
                        bgDrawable = ex.getString("bgDrawable", "0");
                        bgAlpha = ex.getInt("bgAlpha", 255);
                        rotation = ex.getFloat("rotation", 0);
                        bgColor = ex.getInt("bgColor", Color.TRANSPARENT);
                        // The new sticker is built from the static capturedBitmap with an empty
                        // resource ID, as a "colored" item.
                        if (capturedBitmap != null) {
                            stickerMode = "colored";
                            addSticker("", capturedBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == 1018) {
                    String toast = data.getExtras().getString("value");
                }
                if (requestCode == 1019) {
                    // Request 1019 returns a color in "pixel" and the child index in
                    // "visiblePosition". That child is bordered and, when pixel is nonzero, set to
                    // "white" with that color. A pixel of 0 leaves its color unchanged.
                    Bundle ex = data.getExtras();
                    int pixel = ex.getInt("pixel");
                    String whichToggle = ex.getString("way");
                    int visiblePosition = ex.getInt("visiblePosition");
                    View v = stickerContainer.getChildAt(visiblePosition);
                    if (v instanceof StickerView) {
                        View s = stickerContainer.getChildAt(visiblePosition);
                        ((StickerView) s).setBorderVisibility(true);
                        if (pixel != 0) {
                            StickerView sticker = (StickerView) v;
                            if (sticker.getBorderVisbilty()) {
                                selectedColor = pixel;
                                sticker.setColorType("white");
                                sticker.setColor(pixel);
                            }
                        }
                    }
                    // The editing panels reopen for the picked sticker. editorControlLayout is not
                    // hidden here, and onResume shows it afterwards.
                    if (seekbarLayout.getVisibility() == View.GONE) {
                        seekbarLayout.setVisibility(View.VISIBLE);
                        itemEditorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // While the item picker is open, the result is forwarded to the current fragment of
        // whichever pager its visible panel uses. The method returns early when that pager has no
        // child views yet.
        if (allItemsPanel.getVisibility() == View.VISIBLE) {

            Fragment fragment = null;

            if (secondItemsPanel.getVisibility() == View.VISIBLE) {

                if (topPager.getChildCount() == 0) return;

                fragment = topPagerAdapter.fragments.get(topPager.getCurrentItem());

            } else {

                if (bottomPager.getChildCount() == 0) return;

                fragment = bottomPagerAdapter.fragments.get(bottomPager.getCurrentItem());
            }

            fragment.onActivityResult(requestCode, responseCode, data);
        }
    }

    /**
     * onPreExecute snapshots subEditorLayout on the UI thread, doInBackground writes it as a PNG
     * under DCIM and returns the path or "", and onPostExecute opens Item_Share only for a
     * non-empty path.
     */
    public class SaveImageTask extends AsyncTask<String, String, String> {

        /**
         * The dialog is created when the task is constructed, so the task has to be built on the
         * UI thread while the activity is alive, as the click handlers do.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(ActivityMainEditor.this);
        public Bitmap bitmapImage = null;

        public String selectedThumbPath = "";

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            progressDialog.setMessage(getResources().getString(R.string.plssave));
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {

                // The cached bitmap is copied before the cache is disabled, because
                // setDrawingCacheEnabled(false) destroys the cache that getDrawingCache returned.
                subEditorLayout.setDrawingCacheEnabled(true);
                bitmapImage = Bitmap.createBitmap(subEditorLayout.getDrawingCache());
                subEditorLayout.setDrawingCacheEnabled(false);
            } catch (Error | Exception e) {

                e.printStackTrace();
            }

            // When the cache path fails, for example because getDrawingCache returns null for a
            // view too large to cache, the layout is drawn onto a fresh ARGB_8888 bitmap instead.
            if (bitmapImage == null){
                try{
                    bitmapImage = Bitmap.createBitmap(subEditorLayout.getWidth(),
                            subEditorLayout.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapImage);
                    subEditorLayout.draw(canvas);
                }catch (Error | Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String doInBackground(String... arg0) {

            String msgg = "";
            try {

                if (bitmapImage != null) {
                    File bitmapFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    String ImageTitle = getResources().getString(R.string.save_dcim);

                    // The leading "/" in the child name still resolves inside DCIM. A directory
                    // that cannot be created ends the task with "" after showing a toast.
                    File storageDirectory = new File(bitmapFile, "/" + ImageTitle);
                    if (!storageDirectory.exists()) {
                        // Try to create the parent directory
                        if (!storageDirectory.mkdirs()) {
                            Log.d("", "Can't create directory to save image.");
                            // Toasts must be shown from the UI thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveimg), Toast.LENGTH_LONG).show();
                                }
                            });

                            return "";
                        }
                    }

                    // The name is "Photo_" plus the current millisecond time, so repeated saves in
                    // the same folder get distinct files.
                    String mImageName = "Photo_" + System.currentTimeMillis() + ".png";
                    selectedThumbPath = storageDirectory.getPath() + File.separator + mImageName;
                    File f = new File(selectedThumbPath);
                    if (!f.exists()) {
                        f.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(f);
                    // Compress the bitmap as PNG
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();

                    if (bitmapImage != null) {

                        // The bitmap is recycled once it has been written, since nothing else
                        // reads it after doInBackground.
                        bitmapImage.recycle();

                        bitmapImage = null;
                    }
                    // Add the image to the system gallery
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
                    msgg = selectedThumbPath;

                }
            } catch (Error | Exception e) {

                e.printStackTrace();
            }

            // msgg stays "" when there was no snapshot or when any Error or Exception occurred,
            // and onPostExecute treats "" as a failed save.
            return msgg;
        }

        @Override
        public void onPostExecute(String result) {

            super.onPostExecute(result);

            progressDialog.dismiss();

            // On success the share screen receives the saved path and the "from" tag, and then e()
            // is called on the interstitialAd object if its a() returns true.
            if (!result.equals("")) {

                Intent intent = new Intent(ActivityMainEditor.this, Item_Share.class);
                intent.putExtra("path", selectedThumbPath);
                intent.putExtra("from", "PeircingImage");
                startActivity(intent);
                l ad = interstitialAd;
                if (ad != null) {
                    if (ad.a()) {
                        interstitialAd.e();
                    }
                }
            }
        }
    }
}
