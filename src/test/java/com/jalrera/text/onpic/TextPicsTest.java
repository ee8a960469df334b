/*
 * Tests the TextPics screen, which draws styled text into ActivityMainEditor.capturedBitmap and
 * returns its style as a result. A screen opens either from an empty Intent, giving its own
 * defaults, or from the intent the editor's Text button records. Tests change the style through
 * real clicks and touches, and done waits for the screen to finish. One test feeds the result back
 * to the editor.
 */
package com.jalrera.text.onpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerView;

import com.bririlor.haircuts.men.beard.editor.R;
import com.calvidor.editors.ActivityMainEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.bririlor.haircuts.men.beard.editor.TestPictures.editor;
import static com.bririlor.haircuts.men.beard.editor.TestPictures.idle;
import static com.calvidor.editors.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics gives real pixels, which the colour checks on the drawn text read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPicsTest {

    /**
     * Taps the item at position in a RecyclerView of the shown panel.
     */
    static void tapRow(TextPics screen, int recyclerId, int position) {
        RecyclerView list = screen.findViewById(recyclerId);
        // getChildAt counts laid-out children, so position matches the adapter position only while
        // the list sits at its top with the row on screen.
        View item = list.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    static TextPics open(Intent intent) {
        // setup runs the screen to resumed. idle then lets posted work, such as list layout,
        // finish.
        TextPics screen = Robolectric.buildActivity(TextPics.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Taps Done and waits until the text is drawn and the screen finishes; returns the drawn text.
     */
    static Bitmap done(TextPics screen) throws Exception {
        // Cleared first so that a bitmap left by an earlier test cannot pass for this one.
        ActivityMainEditor.capturedBitmap = null;
        screen.doneButton.performClick();
        // Polls up to 300 x 10 ms, about 3 s, draining the looper each round, since drawing and
        // finishing may come after the click returns.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        // Still null if the screen finished without setting it.
        return ActivityMainEditor.capturedBitmap;
    }

    /**
     * The text screen as the editor's Text button opens it, with the editor's default style.
     */
    static TextPics fromEditor() throws Exception {
        ActivityMainEditor editor = editor();
        editor.findViewById(R.id.relText).performClick();
        // The editor's click records a start-for-result. Opening that intent gives the screen the
        // editor's default style.
        TextPics screen = open(shadowOf(editor).getNextStartedActivityForResult().intent);
        screen.editText.setText("Fresh Fade 2026");
        return screen;
    }

    @Test
    public void restored_opacity_zero_shows_no_background_box_and_the_sticker_has_none() throws Exception {
        TextPics screen = fromEditor();
        assertEquals(View.VISIBLE, screen.backgroundImage.getVisibility());
        assertEquals(0f, screen.backgroundImage.getAlpha(), 0);
        // Pixel (0, 0) is taken as background outside the glyphs, so its alpha reflects only the
        // box.
        assertEquals(0, Color.alpha(done(screen).getPixel(0, 0)));
    }

    @Test
    public void after_none_only_the_next_colour_shows_and_is_drawn_without_the_texture() throws Exception {
        TextPics screen = fromEditor();
        screen.backgroundTab.performClick();
        idle();
        // The order is texture 0, then noColor, then colour 3. Only the colour picked after the
        // reset should remain.
        tapRow(screen, R.id.itemLists, 0);
        screen.findViewById(R.id.noColor).performClick();
        idle();
        tapRow(screen, R.id.rcyColors, 3);
        // 128 gives the asserted 0.5 alpha if the range is 0 to 255: 128 / 255 ≈ 0.502, which is
        // within 0.01.
        screen.bgOpacitySeekBar.setProgress(128);
        idle();
        assertTrue(screen.bgOpacitySeekBar.getHeight() >= screen.bgOpacitySeekBar.getThumb().getIntrinsicHeight());
        assertNull(screen.backgroundImage.getDrawable());
        assertEquals(0.5f, screen.backgroundImage.getAlpha(), 0.01f);
        // Brown #5d4037 at alpha 128, give or take the rounding of premultiplied alpha.
        int corner = done(screen).getPixel(0, 0);
        assertEquals(128, Color.alpha(corner));
        // A tolerance of 1 absorbs premultiplication. Red 93 at alpha 128 is stored as 47, and 47
        // * 255 / 128 ≈ 93.6 reads back as 93 or 94.
        assertEquals(0x5d, Color.red(corner), 1);
        assertEquals(0x40, Color.green(corner), 1);
        assertEquals(0x37, Color.blue(corner), 1);
    }

    @Test
    public void styled_text_comes_back_to_the_editor_as_a_selected_sticker() throws Exception {
        ActivityMainEditor editor = editor();
        editor.findViewById(R.id.relText).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(908, request.requestCode);
        assertEquals("fashion_2.otf", request.intent.getStringExtra("fontName"));
        TextPics screen = open(request.intent);
        assertEquals(Color.WHITE, screen.textColor);

        screen.editText.setText("Hello world");
        GridView fonts = screen.findViewById(R.id.gridViewStyle);
        // Position 1 with id 1 picks the second font. Both fontName and the adapter's highlight
        // must follow.
        fonts.performItemClick(fonts.getChildAt(1), 1, 1);
        assertEquals("serif.ttf", screen.fontName);
        assertEquals(1, screen.fontAdapter.selectedPosition);

        screen.colorTab.performClick();
        idle();
        tapRow(screen, R.id.rcyColor123, 5);
        assertEquals(0xffff9800, screen.textColor);
        // The adapter keeps its selection as a hex string without alpha, while textColor holds the
        // full ARGB int.
        assertEquals("#ff9800", screen.textColorAdapter.selected);

        screen.shadowTab.performClick();
        idle();
        tapRow(screen, R.id.rcyColorPicker, 2);
        screen.shadowSizeSeekBar.setProgress(8);
        assertEquals(Color.BLACK, screen.shadowColor);
        // Shadow size progress becomes the shadow radius one to one: 8 gives 8f.
        assertEquals(8f, screen.editText.getShadowRadius(), 0);

        screen.backgroundTab.performClick();
        idle();
        tapRow(screen, R.id.itemLists, 0);
        assertEquals("app_square", screen.bgDrawable);
        tapRow(screen, R.id.rcyColors, 4);
        assertEquals(0xffa1887f, screen.bgColor);
        assertEquals(View.VISIBLE, screen.backgroundImage.getVisibility());

        int size = screen.textSizeSeekBar.getProgress();
        screen.sizePlusButton.performClick();
        screen.sizePlusButton.performClick();
        screen.sizeMinusButton.performClick();
        // Two pluses and a minus net +1, so each button steps the size bar by exactly 1.
        assertEquals(size + 1, screen.textSizeSeekBar.getProgress());

        done(screen);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("serif.ttf", result.getStringExtra("fontName"));
        assertEquals(0xffa1887f, result.getIntExtra("bgColor", 0));
        assertEquals(8, result.getIntExtra("shadowProg", 0));

        // Delivers the result keyed by the original request intent, as Android would, so the
        // editor's result handling runs.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        StickerView sticker = (StickerView) editor.stickerContainer.getChildAt(0);
        assertNotNull(sticker);
        assertTrue(sticker.getBorderVisbilty());
        // The sticker holds the captured bitmap itself, not a copy, and that bitmap is as wide as
        // the text field.
        assertSame(ActivityMainEditor.capturedBitmap, sticker.getMainImageBitmap());
        assertEquals(screen.editText.getWidth(), sticker.getMainImageBitmap().getWidth());
        assertEquals("serif.ttf", editor.fontName);
    }

    @Test
    public void shadow_size_before_a_shadow_colour_draws_and_saves_the_same_colour() throws Exception {
        TextPics screen = open(new Intent());
        screen.editText.setText("Fresh Fade 2026");
        screen.shadowTab.performClick();
        // A size is set before any shadow colour is picked. The colour then shown must be the one
        // returned in the result.
        screen.shadowSizeSeekBar.setProgress(9);
        int shown = screen.editText.getShadowColor();
        Bitmap sticker = done(screen);
        assertEquals(shown, shadowOf(screen).getResultIntent().getIntExtra("shadowColor", 0));
        // Blue text with a purple shadow has no pixel redder than it is blue.
        for (int x = 0; x < sticker.getWidth(); x++) {
            for (int y = 0; y < sticker.getHeight(); y++) {
                int pixel = sticker.getPixel(x, y);
                assertTrue(Color.red(pixel) <= Color.blue(pixel));
            }
        }
    }

    @Test
    public void done_with_only_spaces_shows_a_toast_and_stays() {
        TextPics screen = open(new Intent());
        screen.editText.setText("   ");
        screen.doneButton.performClick();
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void no_colour_clears_the_background() {
        TextPics screen = open(new Intent());
        screen.backgroundTab.performClick();
        idle();
        // Colour 3 is picked first so that noColor has something to clear.
        tapRow(screen, R.id.rcyColors, 3);
        screen.findViewById(R.id.noColor).performClick();
        assertEquals(0, screen.bgColor);
        // No texture is held as the string "0", and no adapter selection as "-1".
        assertEquals("0", screen.bgDrawable);
        assertEquals(View.GONE, screen.backgroundImage.getVisibility());
        assertEquals("-1", screen.colorAdapter.selected);
    }

    @Test
    public void back_stays_and_txt_back_leaves_without_a_result() {
        TextPics screen = open(new Intent());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        // No result was set, so the code is the Activity default, RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
