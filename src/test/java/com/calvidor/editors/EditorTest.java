/*
 * Exercises ActivityMainEditor end to end under Robolectric by clicking its real views,
 * dispatching touches and pressing back, then reading its fields, dialogs and started activities.
 * Each test starts from TestPictures.editor, and most add a sticker with addItem. Any step that
 * posts work is followed by idle or idleFor before the asserts. TextPicsTest also uses touch.
 */
package com.calvidor.editors;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.editor.listener.BitmapResizeListener;
import app.sticker.StickerView;

import com.bririlor.haircuts.men.beard.editor.Item_Share;
import com.bririlor.haircuts.men.beard.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static com.bririlor.haircuts.men.beard.editor.TestPictures.editor;
import static com.bririlor.haircuts.men.beard.editor.TestPictures.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes bitmaps hold and compress real pixels, which the size checks on saved and
 * captured images rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Opens the items panel and taps the first item of the shown grid.
     */
    public static StickerView addItem(ActivityMainEditor editor) {
        editor.findViewById(R.id.relItems).performClick();
        idle();
        // Assumes that the current pager page is a HairGridFragment. The item tapped comes from
        // whichever tab is current.
        GridView grid = ((app.picker.grid.HairGridFragment) editor.topPagerAdapter.fragments.get(editor.topPager.getCurrentItem())).grid;
        // Child 0 exists only once the grid has laid out, which the idle above allows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        // Takes the new sticker to be the last child of stickerContainer.
        return (StickerView) editor.stickerContainer.getChildAt(editor.stickerContainer.getChildCount() - 1);
    }

    public static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now. x and y are in the view's own coordinates, and
        // metaState is 0.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an AppCompat or a platform AlertDialog, which share no
        // getButton, so each is cast on its own path. Any other dialog type throws
        // ClassCastException, and no dialog at all throws NullPointerException.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    @Test
    public void picture_is_fitted_to_the_editor_and_stickers_get_its_size() throws Exception {
        ActivityMainEditor editor = editor();
        // 200 x 100 fitted into 320 x 398 keeps its aspect: 320 x 160.
        assertEquals(320, editor.userBitmap.getWidth());
        assertEquals(160, editor.userBitmap.getHeight());
        // The layout takes the fitted height of 160, not the 398 available.
        assertEquals(160, editor.subEditorLayout.getHeight());
        StickerView sticker = addItem(editor);
        // Calls onDismiss directly with a null dialog. The checks below show that it gives the
        // sticker the picture's 320 x 160.
        new BitmapResizeListener(editor).onDismiss(null);
        assertEquals(320f, sticker.getMainWidth(), 0);
        assertEquals(160f, sticker.getMainHeight(), 0);
    }

    @Test
    public void a_tall_picture_keeps_its_fitted_size_and_place_whichever_bar_is_open() throws Exception {
        // 480 x 640 fitted into 320 x 398 (the screen less dimen_s9 and dimen_s6) is 299 x 398.
        ActivityMainEditor editor = editor(480, 640);
        addItem(editor);
        int[] withMoveBar = new int[2];
        editor.subEditorLayout.getLocationInWindow(withMoveBar);
        editor.findViewById(R.id.relItemColor).performClick();
        idle();
        int[] withColourBar = new int[2];
        editor.subEditorLayout.getLocationInWindow(withColourBar);
        assertArrayEquals(withMoveBar, withColourBar);
        assertEquals(299, editor.subEditorLayout.getWidth());
        assertEquals(398, editor.subEditorLayout.getHeight());
        // The saved PNG keeps the fitted 299 x 398, not the 480 x 640 of the source.
        Bitmap saved = BitmapFactory.decodeFile(save(editor).getStringExtra("path"));
        assertEquals(299, saved.getWidth());
        assertEquals(398, saved.getHeight());
    }

    @Test
    public void items_panel_shows_six_hair_tabs_and_a_tab_tap_switches_the_grid() throws Exception {
        ActivityMainEditor editor = editor();
        editor.findViewById(R.id.relItems).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.allItemsPanel.getVisibility());
        assertEquals(6, editor.topTabStrip.tabsContainer.getChildCount());
        assertEquals("Beards", ((TextView) editor.topTabStrip.tabsContainer.getChildAt(1)).getText().toString());
        // Clicks the tab view itself, so the strip's handler must move both the pager and the
        // strip's own currentPosition.
        editor.topTabStrip.tabsContainer.getChildAt(2).performClick();
        idle();
        assertEquals(2, editor.topPager.getCurrentItem());
        assertEquals(2, editor.topTabStrip.currentPosition);
        GridView grid = ((app.picker.grid.HairGridFragment) editor.topPagerAdapter.fragments.get(2)).grid;
        assertEquals("mustache_1.png", grid.getAdapter().getItem(0));
    }

    @Test
    public void item_tap_adds_a_selected_sticker_with_the_items_picture() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        assertEquals(1, editor.stickerContainer.getChildCount());
        assertEquals(View.GONE, editor.allItemsPanel.getVisibility());
        assertTrue(sticker.getBorderVisbilty());
        assertEquals("haircut_1.png", sticker.getResId());
        assertEquals(64, sticker.meshView.sourceBitmap.getWidth());
        assertEquals("white", sticker.getColorType());
    }

    @Test
    public void arrows_move_the_selected_sticker_one_pixel_per_repeat_while_held() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        float x = sticker.getX();
        View right = editor.findViewById(R.id.positionRightIB);
        touch(right, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(x + 1, sticker.getX(), 0);
        // The press already moved the sticker 1 px. Advancing the clock to 200, 225 and 250 ms
        // must fire three repeats to reach x + 4, which fits a 200 ms first delay and a 25 ms
        // period.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals(x + 4, sticker.getX(), 0);
        touch(right, MotionEvent.ACTION_UP, 5, 5);
        // After ACTION_UP, another 500 ms must add nothing, so the repeat has stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(x + 4, sticker.getX(), 0);
    }

    @Test
    public void palette_custom_colour_and_reset_recolour_the_sticker() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        editor.findViewById(R.id.relItemColor).performClick();
        idle();
        // The palette's 8th of 14 cells is #f44336.
        View palette = editor.findViewById(R.id.colorPalletsView);
        // Cells have equal width, so cell * 7.5 is the centre of index 7. A 700 px palette gives a
        // cell of 50 and x = 375, inside 350 to 400.
        float cell = palette.getWidth() / 14f;
        // A down then an up at one point is a tap. y = 5 only has to fall inside the view.
        touch(palette, MotionEvent.ACTION_DOWN, cell * 7.5f, 5);
        touch(palette, MotionEvent.ACTION_UP, cell * 7.5f, 5);
        assertEquals(0xfff44336, sticker.getColor());
        assertEquals("white", sticker.getColorType());

        // Sets selectedColor directly instead of driving a picker. The dialog's positive button
        // then applies it.
        editor.selectedColor = 0xff00ff00;
        editor.findViewById(R.id.colorItemIb).performClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xff00ff00, sticker.getColor());

        // The result is read straight after the click with no idle, so the reset must happen
        // synchronously.
        editor.findViewById(R.id.cancelIB).performClick();
        assertEquals("colored", sticker.getColorType());
        assertEquals(1, sticker.getHueProg());
        assertEquals(0, ((uz.shift.colorpicker.LineColorPicker) palette).selected);
    }

    @Test
    public void invisible_layout_snapshots_the_editor_without_selection() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        editor.findViewById(R.id.invisibleLayout).performClick();
        // Also read with no idle: the snapshot is taken within the click and has the fitted 320 x
        // 160 size.
        assertNotNull(ActivityMainEditor.capturedBitmap);
        assertEquals(320, ActivityMainEditor.capturedBitmap.getWidth());
        assertEquals(160, ActivityMainEditor.capturedBitmap.getHeight());
        assertFalse(sticker.getBorderVisbilty());
    }

    /**
     * Saves through the Save tab and its confirm dialog; returns the intent that opens the share
     * screen.
     */
    static Intent save(ActivityMainEditor editor) throws Exception {
        editor.findViewById(R.id.relSave).performClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent share = null;
        // Polls up to 500 x 10 ms, about 5 s, draining the looper each round until a started
        // activity is recorded. getNextStartedActivity removes that activity from the queue, so
        // only this call sees it.
        for (int i = 0; i < 500 && share == null; i++) {
            Thread.sleep(10);
            idle();
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(share);
        return share;
    }

    @Test
    public void save_writes_a_png_into_dcim_and_opens_the_share_screen() throws Exception {
        ActivityMainEditor editor = editor();
        addItem(editor);
        Intent share = save(editor);
        assertEquals(Item_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        // Only the last two folder names are checked, so the path above DCIM is not pinned.
        assertEquals("BeardEditor", saved.getParentFile().getName());
        assertEquals("DCIM", saved.getParentFile().getParentFile().getName());
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void submit_asks_to_save_but_only_leaves_the_zoom_while_zoomed() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        editor.findViewById(R.id.relItemErase).performClick();
        // Erase mode zooms the picture, which shows as a scaleX above 1.
        assertTrue(editor.subEditorLayout.getScaleX() > 1);
        Dialog before = ShadowDialog.getLatestDialog();
        // While zoomed, the first submit only resets the scale and leaves edit mode. The latest
        // dialog is still the same object, which shows that no new dialog opened.
        editor.submitImage.performClick();
        assertEquals(1f, editor.subEditorLayout.getScaleX(), 0);
        assertFalse(sticker.getEditStickerMode());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // Once unzoomed, the second submit opens the save dialog, which shows after idle.
        editor.submitImage.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void back_closes_one_layer_at_a_time_then_asks_to_exit() throws Exception {
        ActivityMainEditor editor = editor();
        editor.itemsButton.performClick();
        addItem(editor);
        editor.findViewById(R.id.relItems).performClick();
        // Each back press closes only the top layer: first the items panel, then the seek bar
        // layout while keeping itemFrame, then itemFrame itself.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.allItemsPanel.getVisibility());
        addItem(editor);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.seekbarLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.itemFrame.getVisibility());
        editor.onBackPressed();
        // itemFrame hides only after time passes, so the clock runs 250 ms before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, editor.itemFrame.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // With nothing left open, back shows a new exit dialog. The screen finishes only once that
        // dialog's positive button is clicked.
        editor.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertFalse(editor.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
