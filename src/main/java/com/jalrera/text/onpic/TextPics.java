/*
 * Lets the user type a text and style it in a full-screen editor, then passes the result to a save
 * task on its own thread. The styling covers font, text color and alpha, shadow radius and color,
 * and a tiled or solid background with its own opacity. onCreate binds the views and wires the
 * palette lists, seek bars and tab buttons. It then posts a runnable that reloads earlier styling
 * from the intent extras and opens the keyboard tab. The styling lives in the public fields, which
 * onClick, onProgressChanged, applyColor and the helper listeners (each handed this activity)
 * update together with the views. A global-layout listener watches the soft keyboard and, when it
 * closes, reopens the panel of the tab held in activeTab.
 */
package com.jalrera.text.onpic;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririlor.haircuts.men.beard.editor.R;

import app.palette.tools.PaletteColors;

import editor.text.ui.support.BackgroundColorItemListener;
import editor.text.ui.support.BackgroundDrawableItemListener;
import editor.text.ui.support.ColorAdapter;
import editor.text.ui.support.ColorPickerClickListener;
import editor.text.ui.support.ColorsClickListener;
import editor.text.ui.support.DrawableAdapter;
import editor.text.ui.support.EnterTextLayoutRunnable;
import editor.text.ui.support.FontAdapter;
import editor.text.ui.support.FontItemClickListener;
import editor.text.ui.support.RecyclerItemClickListener;
import editor.text.ui.support.SaveDismissListener;
import editor.text.ui.support.SaveTextRunnable;
import editor.text.ui.support.ShadowColorItemListener;
import editor.text.ui.support.SizeMinusClickListener;
import editor.text.ui.support.SizePlusClickListener;
import editor.text.ui.support.TextChangeWatcher;
import editor.text.ui.support.TextColorClickListener;
import editor.text.ui.support.TextColorItemListener;

/**
 * Acts as its own click and seek-bar listener, so onClick and onProgressChanged tell their sources
 * apart by view id.
 */
public class TextPics extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Extras of the launching intent, read when the restore runnable runs; null when the activity
     * was started without extras.
     */
    public Bundle bundle;
    /**
     * Tab whose panel comes back when the keyboard closes; each font, color, shadow or background
     * tab click replaces it.
     */
    public View activeTab;
    public RelativeLayout colorPickerLayout;
    public RelativeLayout styleLayout;
    public GridView styleGrid;
    public TextView messageText;
    public ImageView keyboardImage;
    public InputMethodManager inputManager;
    public ImageView backgroundImage;
    public RelativeLayout editsLayout;
    public RelativeLayout editNameLayout;
    public RelativeLayout enterTextLayout;
    public RelativeLayout backgroundTab;
    public RelativeLayout colorTab;
    public RelativeLayout fontTab;
    public RelativeLayout shadowTab;
    public RelativeLayout keyboardTab;
    /**
     * Palette hex strings shared by all three color lists; the restore loop parses every entry
     * with Color.parseColor.
     */
    public String[] colorArray;
    public SeekBar alphaSeekBar;
    public SeekBar textSizeSeekBar;
    public SeekBar shadowSizeSeekBar;
    public SeekBar bgOpacitySeekBar;
    public RelativeLayout shadowsLayout;
    /**
     * Backs the shadow color list; on restore its selection is matched to shadowColor.
     */
    public ColorAdapter colorPickerAdapter;
    /**
     * Backs the text color list; on restore its selection is matched to textColor.
     */
    public ColorAdapter textColorAdapter;
    /**
     * Position read from the "X" and "Y" extras.
     */
    public float posX;
    public float posY;
    public FontAdapter fontAdapter;
    public EditText editText;
    public RelativeLayout extraItemsLayout;
    /**
     * Backs the background color list; the no-color button and restore both change its selection.
     */
    public ColorAdapter colorAdapter;
    public ImageButton backButton;
    public ImageButton sizeMinusButton;
    public ImageButton sizePlusButton;
    public ImageButton doneButton;
    /**
     * Drawable ids shown in the tiled background list through DrawableAdapter.
     */
    public int[] thumbnailIds = {R.drawable.app_square};
    /**
     * Progress of whichever seek bar moved last; its initial 100 is also the first position of the
     * alpha seek bar.
     */
    public int lastProgress = 100;
    /**
     * Hex form of the last text color set through applyColor; empty until then.
     */
    public String textColorHex = "";
    /**
     * Hex form of the last shadow color set through applyColor; while empty, onProgressChanged
     * draws the shadow with shadowColor instead.
     */
    public String shadowColorHex = "";
    /**
     * Asset path handed to Typeface.createFromAsset on restore; when that call throws, the current
     * typeface stays.
     */
    public String fontName = "";
    public String text = "";
    /**
     * Gravity code from the "gravity" extra, "C" when the key is absent.
     */
    public String gravity = "C";
    public int textColor = Color.parseColor("#4149b6");
    /**
     * Raw progress of the alpha seek bar, not a 0 to 1 fraction.
     */
    public int textAlpha = 100;
    /**
     * Shadow blur radius, the progress of the shadow size seek bar.
     */
    public int shadowSize = 5;
    public int shadowColor = Color.parseColor("#7641b6");
    /**
     * 0 means no background color, both for the restore step and for the no-color button.
     */
    public int bgColor = 0;
    /**
     * Background opacity on a 0 to 255 scale, divided by 255 before it is applied to
     * backgroundImage.
     */
    public int bgAlpha = 255;
    /**
     * Name of the tiled background drawable, or "0" for none; restore resolves the name among the
     * drawable resources.
     */
    public String bgDrawable = "0";
    /**
     * Set true by a keyboard tab click and false once the keyboard is seen open; while false, a
     * closed keyboard makes the layout listener reopen activeTab.
     */
    public boolean keyboardShown = true;

    /**
     * Applies a color to the text (target 1) or to its shadow (target 2).
     */
    public void applyColor(int color, int target) {
        // Integer.toHexString keeps the alpha byte, so an opaque 0xFF4149B6 becomes "ff4149b6" and
        // "#ff4149b6" parses back to the same ARGB value.
        if (target == 1) {
            this.textColor = color;
            this.textColorHex = Integer.toHexString(color);
            this.editText.setTextColor(Color.parseColor("#" + this.textColorHex));
            return;
        }
        if (target == 2) {
            this.shadowColor = color;
            // The current shadow seek bar progress is reused as the blur radius, so a new color
            // keeps the chosen size.
            int progress = this.shadowSizeSeekBar.getProgress();
            this.shadowColorHex = Integer.toHexString(color);
            this.editText.setShadowLayer(progress, 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
        }
    }

    /**
     * Fills a bitmap of the given size with the drawable repeated as a tile.
     */
    public Bitmap createTiledBitmap(Context ctx, int drawableId, int targetWidth, int targetHeight) {
        // The rectangle covers the whole target bitmap, so the shader fills every pixel.
        Rect rect = new Rect(0, 0, targetWidth, targetHeight);
        Paint p = new Paint();
        // REPEAT in both directions tiles the decoded resource from the top-left corner at its own
        // size until the rectangle is covered, with no scaling.
        p.setShader(new BitmapShader(BitmapFactory.decodeResource(ctx.getResources(), drawableId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // createBitmap throws on a zero width or height, so callers need measured sizes; ARGB_8888
        // takes 4 bytes per pixel, e.g. 600 by 300 gives 720,000 bytes.
        Bitmap b = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawRect(rect, p);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.act_text);
        getSupportActionBar().hide();
        // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputManager = (InputMethodManager) getSystemService("input_method");
        this.colorArray = PaletteColors.colors;
        this.styleGrid = (GridView) findViewById(R.id.gridViewStyle);
        this.editText = (EditText) findViewById(R.id.mEditText1);
        this.backgroundImage = (ImageView) findViewById(R.id.txtBackground);
        this.backButton = (ImageButton) findViewById(R.id.txtBack);
        this.doneButton = (ImageButton) findViewById(R.id.txtDone);
        this.messageText = (TextView) findViewById(R.id.myMsg);
        this.editsLayout = (RelativeLayout) findViewById(R.id.viewEdits);
        this.keyboardTab = (RelativeLayout) findViewById(R.id.viewKeyBoard);
        this.fontTab = (RelativeLayout) findViewById(R.id.viewFont);
        this.colorTab = (RelativeLayout) findViewById(R.id.viewColor);
        this.shadowTab = (RelativeLayout) findViewById(R.id.viewShadow);
        this.backgroundTab = (RelativeLayout) findViewById(R.id.viewBackground);
        this.styleLayout = (RelativeLayout) findViewById(R.id.viewStyle);
        this.colorPickerLayout = (RelativeLayout) findViewById(R.id.viewColorPicker);
        this.shadowsLayout = (RelativeLayout) findViewById(R.id.viewShadows);
        this.extraItemsLayout = (RelativeLayout) findViewById(R.id.viewExtraItems);
        ImageView imageView = (ImageView) findViewById(R.id.imgKeyBoard);
        this.keyboardImage = imageView;

        // The font tab is the starting activeTab, so its panel is the one reopened if the keyboard
        // closes before any tab was chosen.
        this.activeTab = this.fontTab;
        // The keyboard icon and the keyboard tab share one case in onClick.
        imageView.setOnClickListener(this);
        this.alphaSeekBar = (SeekBar) findViewById(R.id.controlSeekbar);
        this.shadowSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        this.bgOpacitySeekBar = (SeekBar) findViewById(R.id.seekBarOPacity);
        this.textSizeSeekBar = (SeekBar) findViewById(R.id.sizeSeekbar);
        // Set before this activity becomes the bar's listener, so no onProgressChanged call runs
        // for this value.
        this.alphaSeekBar.setProgress(this.lastProgress);
        this.enterTextLayout = (RelativeLayout) findViewById(R.id.txtViewEnterText);
        this.editNameLayout = (RelativeLayout) findViewById(R.id.txtViewEditName);
        // Posted so the runnable runs on the UI thread after the view hierarchy is attached.
        this.enterTextLayout.post(new EnterTextLayoutRunnable(this));
        // Lets long text wrap onto new lines instead of scrolling sideways.
        this.editText.setHorizontallyScrolling(false);
        this.editText.addTextChangedListener(new TextChangeWatcher(this));
        findViewById(R.id.noColor).setOnClickListener(this);
        DrawableAdapter drawableAdapter = new DrawableAdapter(this, this.thumbnailIds);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.itemLists);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(drawableAdapter);
        // Taps on a thumbnail go through RecyclerItemClickListener to
        // BackgroundDrawableItemListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new BackgroundDrawableItemListener(this)));
        findViewById(R.id.colors1).setOnClickListener(new ColorsClickListener(this));
        findViewById(R.id.btnColorPicker).setOnClickListener(new ColorPickerClickListener(this));
        findViewById(R.id.txtColor).setOnClickListener(new TextColorClickListener(this));

        // All three color lists draw on the same palette but get separate adapters, so each keeps
        // its own selection; the item listener decides whether a tap sets the background, shadow
        // or text color.
        this.colorAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView bgColorList = (RecyclerView) findViewById(R.id.rcyColors);
        bgColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgColorList.setHasFixedSize(true);
        bgColorList.setAdapter(this.colorAdapter);
        RecyclerItemClickListener bgColorListener = new RecyclerItemClickListener(this, new BackgroundColorItemListener(this));
        bgColorList.addOnItemTouchListener(bgColorListener);
        this.colorPickerAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView shadowColorList = (RecyclerView) findViewById(R.id.rcyColorPicker);
        shadowColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shadowColorList.setHasFixedSize(true);
        shadowColorList.setAdapter(this.colorPickerAdapter);
        RecyclerItemClickListener shadowColorListener = new RecyclerItemClickListener(this, new ShadowColorItemListener(this));
        shadowColorList.addOnItemTouchListener(shadowColorListener);
        this.textColorAdapter = new ColorAdapter(this, this.colorArray);
        RecyclerView textColorList = (RecyclerView) findViewById(R.id.rcyColor123);
        textColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textColorList.setHasFixedSize(true);
        textColorList.setAdapter(this.textColorAdapter);
        RecyclerItemClickListener textColorListener = new RecyclerItemClickListener(this, new TextColorItemListener(this));
        textColorList.addOnItemTouchListener(textColorListener);

        // The size buttons are handled by their own helper listeners rather than by onClick.
        this.sizeMinusButton = (ImageButton) findViewById(R.id.ibSizeMinus);
        this.sizePlusButton = (ImageButton) findViewById(R.id.ibSizePlus);
        this.sizeMinusButton.setOnClickListener(new SizeMinusClickListener(this));
        this.sizePlusButton.setOnClickListener(new SizePlusClickListener(this));

        this.backButton.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.keyboardTab.setOnClickListener(this);
        this.fontTab.setOnClickListener(this);
        this.colorTab.setOnClickListener(this);
        this.shadowTab.setOnClickListener(this);
        this.backgroundTab.setOnClickListener(this);
        // All four bars report to onProgressChanged, which tells them apart by id.
        this.alphaSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSizeSeekBar.setOnSeekBarChangeListener(this);
        this.bgOpacitySeekBar.setOnSeekBarChangeListener(this);
        this.textSizeSeekBar.setOnSeekBarChangeListener(this);
        // Called after the listener is attached, so when the values change onProgressChanged
        // applies a shadow radius of 5 with shadowColor and a text size of 50.
        this.shadowSizeSeekBar.setProgress(5);
        this.textSizeSeekBar.setProgress(50);

        ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.editText, 0);
        // Font entries come from main_font_array; FontItemClickListener handles taps, and restore
        // marks the entry whose name matches fontName.
        this.fontAdapter = new FontAdapter(this, getResources().getStringArray(R.array.main_font_array));
        GridView gridView = (GridView) findViewById(R.id.gridViewStyle);
        this.styleGrid = gridView;
        gridView.setAdapter(this.fontAdapter);
        this.styleGrid.setOnItemClickListener(new FontItemClickListener(this));

        // Restores the state of a text being edited again, once the views are laid out.
        this.backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                // Extras are read here so the tile below can use the EditText's measured size;
                // each default equals the field's starting value, so missing keys keep the
                // fresh-editor state.
                bundle = getIntent().getExtras();
                if (bundle != null) {
                    posX = bundle.getFloat("X", 0.0f);
                    posY = bundle.getFloat("Y", 0.0f);
                    text = bundle.getString("text", "");
                    fontName = bundle.getString("fontName", "");
                    textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                    textAlpha = bundle.getInt("tAlpha", 100);
                    shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowSize = bundle.getInt("shadowProg", 5);
                    bgDrawable = bundle.getString("bgDrawable", "0");
                    bgColor = bundle.getInt("bgColor", 0);
                    bgAlpha = bundle.getInt("bgAlpha", 255);
                    gravity = bundle.getString("gravity", "C");
                    editText.setText(text);
                    // Setting the bars fires onProgressChanged when the value changes, applying
                    // alpha and radius; the shadow call runs before applyColor, falling back to
                    // the just-read shadowColor while shadowColorHex is empty.
                    alphaSeekBar.setProgress(textAlpha);
                    shadowSizeSeekBar.setProgress(shadowSize);
                    // applyColor pushes both colors to the EditText and fills the two hex fields.
                    applyColor(textColor, 1);
                    applyColor(shadowColor, 2);
                    // For a named drawable, the name becomes a resource id and is tiled to the
                    // EditText's current size, which is non-zero only once layout has run.
                    if (!bgDrawable.equals("0")) {
                        Bitmap tiledBitmap = createTiledBitmap(TextPics.this, getResources().getIdentifier(bgDrawable, "drawable", getPackageName()), editText.getWidth(), editText.getHeight());
                        backgroundImage.setImageBitmap(tiledBitmap);
                        backgroundImage.setVisibility(View.VISIBLE);
                        backgroundImage.postInvalidate();
                        backgroundImage.requestLayout();
                    }
                    // A solid color goes on the ImageView background, beneath any tiled bitmap set
                    // just above.
                    if (bgColor != 0) {
                        backgroundImage.setBackgroundColor(bgColor);
                        backgroundImage.setVisibility(View.VISIBLE);
                    }
                    // Through onProgressChanged the image alpha becomes bgAlpha/255, e.g. 255
                    // gives 1.0, fully opaque.
                    bgOpacitySeekBar.setProgress(bgAlpha);
                    // A missing or empty font path throws; the exception is dropped and the
                    // current typeface kept.
                    try {
                        editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
                    } catch (Exception ignored) {
                    }
                    String[] stringArray = getResources().getStringArray(R.array.main_font_array);
                    // Reset to 0 first so an unknown font name marks the first entry; if the name
                    // appears twice, the last match wins.
                    fontAdapter.selectedPosition = 0;
                    fontAdapter.notifyDataSetChanged();
                    for (int i = 0; i < stringArray.length; i++) {
                        if (stringArray[i].equals(fontName)) {
                            fontAdapter.selectedPosition = i;
                            fontAdapter.notifyDataSetChanged();
                        }
                    }
                    // Parsed palette colors are compared with the stored ints, so only exact ARGB
                    // matches are marked; a color outside the palette leaves that list's selection
                    // as it was.
                    for (int i = 0; i < colorArray.length; i++) {
                        if (Color.parseColor(colorArray[i]) == shadowColor) {
                            colorPickerAdapter.selectColor(colorArray[i]);
                        }
                        if (Color.parseColor(colorArray[i]) == textColor) {
                            textColorAdapter.selectColor(colorArray[i]);
                        }
                        // A bgColor of 0 matches only a palette entry that parses to fully
                        // transparent black.
                        if (Color.parseColor(colorArray[i]) == bgColor) {
                            colorAdapter.selectColor(colorArray[i]);
                        }
                    }
                }
                // Runs with or without extras, so the editor always opens on the keyboard tab with
                // the soft input requested.
                keyboardTab.performClick();
            }
        });
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                boolean keyboardVisible;
                View rootView = editText.getRootView();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // The soft keyboard counts as open when it hides more than 128dp of the window.
                if (rootView.getBottom() - rect.bottom > rootView.getResources().getDisplayMetrics().density * 128.0f) {
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
                // While the keyboard is open, the edit panels are hidden and the keyboard tab is
                // highlighted; clearing keyboardShown arms the reopen below.
                if (keyboardVisible) {
                    editsLayout.setVisibility(View.INVISIBLE);
                    highlightTab(R.id.viewKeyBoard);
                    keyboardShown = false;
                    return;
                }
                // Clicking activeTab shows its panel again and hides the soft input; keyboardShown
                // stays false here, so later layout passes with the keyboard closed repeat the
                // click until the keyboard tab is clicked.
                if (!keyboardShown) {
                    highlightTab(activeTab.getId());
                    activeTab.performClick();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back handling goes to BackPressHandler.handle; super.onBackPressed is not called here.
        BackPressHandler.handle();

    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.imgKeyBoard:
            case R.id.viewKeyBoard:
                // Setting the flag means a closing keyboard reopens no panel until the layout
                // listener has seen the keyboard open again.
                this.keyboardShown = true;
                highlightTab(view.getId());
                this.inputManager.showSoftInput(this.editText, 0);
                return;
            default:
                return;
            // Clears every form of background: the list gets "-1" instead of a palette hex,
            // opacity drops to 0, image and background are removed, and the fields return to the
            // "0" and 0 values restore treats as none.
            case R.id.noColor:
                this.colorAdapter.selectColor("-1");
                // If the progress changes, onProgressChanged also sets bgAlpha and the image alpha
                // to 0.
                this.bgOpacitySeekBar.setProgress(0);
                this.bgAlpha = 0;
                this.backgroundImage.setVisibility(View.GONE);
                this.backgroundImage.setImageDrawable(null);
                this.backgroundImage.setBackground(null);
                this.bgDrawable = "0";
                this.bgColor = 0;
                return;
            case R.id.txtBack:
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                finish();
                return;
            case R.id.txtDone:
                // Text that is empty after trimming is not saved; a toast is shown instead.
                if (this.editText.getText().toString().trim().length() > 0) {
                    // The EditText is disabled while SaveTextRunnable works on its own thread; the
                    // non-cancelable dialog holds the screen until it is dismissed, and then
                    // SaveDismissListener runs.
                    this.editText.setEnabled(false);
                    this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    final ProgressDialog dialog = new ProgressDialog(this);
                    dialog.setMessage(getResources().getString(R.string.plswait));
                    dialog.setCancelable(false);
                    dialog.show();
                    new Thread(new SaveTextRunnable(this, dialog)).start();
                    dialog.setOnDismissListener(new SaveDismissListener(this));
                    return;
                }
                Toast.makeText(this, getResources().getString(R.string.sometxt), 0).show();
                return;
            // Each tab case highlights itself and records itself as activeTab. It shows only its
            // own panel of the four (background shows extraItems, color shows colorPicker, font
            // shows style, shadow shows shadows), then shows editsLayout and hides the keyboard.
            case R.id.viewBackground:
                highlightTab(view.getId());
                this.activeTab = view;
                this.styleLayout.setVisibility(View.GONE);
                this.colorPickerLayout.setVisibility(View.GONE);
                this.shadowsLayout.setVisibility(View.GONE);
                this.extraItemsLayout.setVisibility(View.VISIBLE);
                this.editsLayout.setVisibility(View.VISIBLE);
                this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            case R.id.viewColor:
                highlightTab(view.getId());
                this.activeTab = view;
                this.styleLayout.setVisibility(View.GONE);
                this.colorPickerLayout.setVisibility(View.VISIBLE);
                this.shadowsLayout.setVisibility(View.GONE);
                this.extraItemsLayout.setVisibility(View.GONE);
                this.editsLayout.setVisibility(View.VISIBLE);
                this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            case R.id.viewFont:
                highlightTab(view.getId());
                this.activeTab = view;
                this.styleLayout.setVisibility(View.VISIBLE);
                this.colorPickerLayout.setVisibility(View.GONE);
                this.shadowsLayout.setVisibility(View.GONE);
                this.extraItemsLayout.setVisibility(View.GONE);
                this.editsLayout.setVisibility(View.VISIBLE);
                this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
            case R.id.viewShadow:
                highlightTab(view.getId());
                this.activeTab = view;
                this.styleLayout.setVisibility(View.GONE);
                this.colorPickerLayout.setVisibility(View.GONE);
                this.shadowsLayout.setVisibility(View.VISIBLE);
                this.extraItemsLayout.setVisibility(View.GONE);
                this.editsLayout.setVisibility(View.VISIBLE);
                this.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                return;
        }
    }

    /**
     * Sets the first child's background on all five tabs: the btn2 drawable for the selected tab,
     * btn1 for the rest; an id outside the five changes nothing, and each tab needs at least one
     * child.
     */
    public void highlightTab(int tabId) {
        if (tabId == R.id.viewKeyBoard) {
            this.keyboardTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_write);
            this.fontTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (tabId == R.id.viewFont) {
            this.keyboardTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_style);
            this.colorTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (tabId == R.id.viewColor) {
            this.keyboardTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_color);
            this.shadowTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (tabId == R.id.viewShadow) {
            this.keyboardTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_shadow);
            this.backgroundTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_bg);
        }
        if (tabId == R.id.viewBackground) {
            this.keyboardTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_write);
            this.fontTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_style);
            this.colorTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_color);
            this.shadowTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn1_shadow);
            this.backgroundTab.getChildAt(0).setBackgroundResource(R.drawable.text_btn2_bg);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored for every bar, including ids that match no case.
        this.lastProgress = progress;
        switch (seekBar.getId()) {
            case R.id.controlSeekbar:
                this.textAlpha = progress;
                // Alpha is progress over the bar's max, e.g. 50 of 100 gives 0.5; textAlpha keeps
                // the raw progress for restore.
                this.editText.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
                return;
            default:
                return;
            case R.id.seekBarOPacity:
                this.bgAlpha = progress;
                // For example, a progress of 128 gives an alpha of about 0.5.
                this.backgroundImage.setAlpha(progress / 255.0f);
                return;
            case R.id.seekBarSize:
                // Progress is the blur radius with zero x and y offset, so the shadow sits
                // centered under the glyphs.
                this.shadowSize = progress;
                // An empty hex means no shadow color was chosen yet, so the shadow is drawn in
                // the stored shadowColor.
                if (this.shadowColorHex.equals("")) {
                    this.editText.setShadowLayer(progress, 0.0f, 0.0f, this.shadowColor);
                    return;
                }
                // Otherwise the color is rebuilt from the hex of the last shadow color set through
                // applyColor.
                this.editText.setShadowLayer(progress, 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
                return;
            case R.id.sizeSeekbar:
                // setTextSize(float) takes scaled pixels, so a progress of 50 gives 50sp text.
                this.editText.setTextSize(progress);
                return;
        }
    }

    /**
     * Nothing happens when a drag starts or stops; every update is made in onProgressChanged.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
