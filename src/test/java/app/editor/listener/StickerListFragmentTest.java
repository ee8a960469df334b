/*
 * Robolectric tests for the editor's sticker list panel. Each test adds stickers with addItem and
 * opens the list with openList. It then checks that the rows, a drag reorder and the lock icons
 * act on the StickerView children of editor.stickerContainer. Native graphics mode makes the views
 * draw real pixels.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StickerView;

import com.calvidor.editors.ActivityMainEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.bririlor.haircuts.men.beard.editor.TestPictures.editor;
import static com.bririlor.haircuts.men.beard.editor.TestPictures.idle;
import static com.calvidor.editors.EditorTest.addItem;
import static com.calvidor.editors.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerListFragmentTest {

    /**
     * Clicks the items button, then runs pending main-looper work with idle so the fragment is
     * attached before listFragment is read.
     */
    static StickerListFragment openList(ActivityMainEditor editor) {
        editor.itemsButton.performClick();
        idle();
        return editor.listFragment;
    }

    @Test
    public void list_shows_top_most_first_and_a_drag_reorders_the_stickers() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView bottom = addItem(editor);
        StickerView top = addItem(editor);
        StickerListFragment list = openList(editor);
        RecyclerView rows = list.dragList.getRecyclerView();
        assertEquals(2, rows.getChildCount());
        // items holds pairs whose second element is the sticker; the sticker added last comes
        // first.
        assertSame(top, list.items.get(0).second);
        assertEquals(View.GONE, list.emptyView.getVisibility());

        // The adapter row is moved first, then the drag-end callback gets the same from and to
        // positions, as a real drag would give.
        list.dragList.getAdapter().changeItemPosition(1, 0);
        list.onItemDragEnded(1, 0);
        // After the move the container order is reversed: top sits at child 0, which a ViewGroup
        // draws first, so it now lies beneath bottom.
        assertSame(bottom, editor.stickerContainer.getChildAt(1));
        assertSame(top, editor.stickerContainer.getChildAt(0));
    }

    @Test
    public void a_locked_sticker_no_longer_moves_and_lock_all_toggles_every_lock() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView bottom = addItem(editor);
        StickerView top = addItem(editor);
        StickerListFragment list = openList(editor);
        RecyclerView rows = list.dragList.getRecyclerView();
        // Row 0 belongs to top, the newest sticker, so only top is locked and the summary becomes
        // mixed.
        rows.getChildAt(0).findViewById(com.bririlor.haircuts.men.beard.editor.R.id.rowLock).performClick();
        assertEquals("LOCKED", top.getLockUnlockStatus());
        assertEquals("Lock_Mixed", list.lockStatus);
        float x = top.getX();
        touch(top, MotionEvent.ACTION_DOWN, 70, 70);
        touch(top, MotionEvent.ACTION_MOVE, 100, 90);
        // A drag on a locked sticker must leave its x exactly unchanged.
        assertEquals(x, top.getX(), 0);

        // From the mixed state the first click locks every sticker and the second unlocks them
        // all.
        list.lockAllIcon.performClick();
        assertEquals("Lock_All", list.lockStatus);
        assertEquals("LOCKED", bottom.getLockUnlockStatus());
        list.lockAllIcon.performClick();
        assertEquals("UnLock_All", list.lockStatus);
        assertEquals("UNLOCKED", top.getLockUnlockStatus());
    }

    @Test
    public void with_no_stickers_the_empty_view_shows() throws Exception {
        // With no stickers the panel shows its empty view and hides the content layout.
        StickerListFragment list = openList(editor());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, list.contentLayout.getVisibility());
    }
}
