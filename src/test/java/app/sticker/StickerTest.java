/*
 * Robolectric tests for StickerView and its MeshView. They cover selection and dragging, the
 * rotate and scale icons, copy and delete, colour, opacity and hue, the erase tab's adjust and
 * erase tools with undo and redo, and the point grid the mesh is built on. drawnCentre reads back
 * what a sticker actually paints. rotateTo drives the rotate icon with a gesture. Both go through
 * the shared touch helper, and every test starts from a fresh editor with stickers added through
 * addItem.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bririlor.haircuts.men.beard.editor.R;
import com.calvidor.editors.ActivityMainEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.bririlor.haircuts.men.beard.editor.TestPictures.editor;
import static com.bririlor.haircuts.men.beard.editor.TestPictures.idle;
import static com.calvidor.editors.EditorTest.addItem;
import static com.calvidor.editors.EditorTest.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * The colour the sticker draws at the middle of its mesh view.
     */
    static int drawnCentre(StickerView sticker) {
        MeshView mesh = sticker.meshView;
        // Bitmap.createBitmap throws on a zero width or height, so the mesh view must already be
        // laid out.
        Bitmap out = Bitmap.createBitmap(mesh.getWidth(), mesh.getHeight(), Bitmap.Config.ARGB_8888);
        mesh.draw(new Canvas(out));
        return out.getPixel(mesh.getWidth() / 2, mesh.getHeight() / 2);
    }

    /**
     * Turns the rotate icon from the left of the sticker's centre to the given angle.
     */
    static void rotateTo(StickerView sticker, double degrees) {
        // The sticker's on-screen rectangle gives the centre the gesture turns around.
        Rect rect = new Rect();
        sticker.getGlobalVisibleRect(rect);
        float cx = rect.exactCenterX();
        float cy = rect.exactCenterY();
        // The gesture starts 100 pixels left of that centre, which the later move measures its
        // angle from.
        touch(sticker.rotateIcon, MotionEvent.ACTION_DOWN, cx - 100, cy);
        double radians = Math.toRadians(degrees);
        // The move lands on the circle of radius 100 around the centre; at 90 degrees it is
        // straight above, since subtracting from cy moves up the screen.
        touch(sticker.rotateIcon, MotionEvent.ACTION_MOVE, (float) (cx - 100 * Math.cos(radians)), (float) (cy - 100 * Math.sin(radians)));
        touch(sticker.rotateIcon, MotionEvent.ACTION_UP, cx, cy);
    }

    @Test
    public void tapping_a_second_sticker_selects_only_it_and_dragging_moves_it() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView first = addItem(editor);
        StickerView second = addItem(editor);
        // The second sticker was added last, and before any touch the first shows no border.
        assertFalse(first.getBorderVisbilty());
        float x = first.getX();
        float y = first.getY();
        // Down at 70,70 then a move to 100,90 is a drag of 30 by 20 pixels.
        touch(first, MotionEvent.ACTION_DOWN, 70, 70);
        touch(first, MotionEvent.ACTION_MOVE, 100, 90);
        touch(first, MotionEvent.ACTION_UP, 100, 90);
        assertTrue(first.getBorderVisbilty());
        assertFalse(second.getBorderVisbilty());
        // The sticker follows the drag exactly, within 0.01.
        assertEquals(x + 30, first.getX(), 0.01);
        assertEquals(y + 20, first.getY(), 0.01);
    }

    @Test
    public void rotate_icon_turns_the_sticker_and_snaps_near_right_angles() throws Exception {
        StickerView sticker = addItem(editor());
        rotateTo(sticker, 40);
        // A single 40-degree turn is kept as it is, without snapping.
        assertEquals(40f, sticker.getRotation(), 0.01);
        // Each turn adds to the rotation the sticker had: 40 + 46 = 86 snaps to 90, 90 + 87 = 177
        // snaps to 180, 180 + 183 = 363 (taken as 3) snaps to 0.
        rotateTo(sticker, 46);
        assertEquals(90f, sticker.getRotation(), 0.01);
        rotateTo(sticker, 87);
        assertEquals(180f, sticker.getRotation(), 0.01);
        rotateTo(sticker, 183);
        assertEquals(0f, Math.abs(sticker.getRotation()), 0.01);
    }

    @Test
    public void scale_icon_grows_the_sticker_but_never_below_the_minimum_size() throws Exception {
        StickerView sticker = addItem(editor());
        touch(sticker.scaleIcon, MotionEvent.ACTION_DOWN, 0, 0);
        touch(sticker.scaleIcon, MotionEvent.ACTION_MOVE, 15, 15);
        touch(sticker.scaleIcon, MotionEvent.ACTION_UP, 15, 15);
        float grown = sticker.getScaleX();
        // One 15-pixel diagonal drag is expected to give 1.1 squared, 1.21. The mesh view must
        // carry the same factor so its drawing matches the scaled sticker.
        assertEquals(1.1f * 1.1f, grown, 0.001);
        assertEquals(grown, sticker.meshView.getScaleFactor(), 0);
        touch(sticker.scaleIcon, MotionEvent.ACTION_DOWN, 0, 0);
        // A 140-pixel drag inward would shrink past the minimum, and the scale stays exactly where
        // it was.
        touch(sticker.scaleIcon, MotionEvent.ACTION_MOVE, -140, -140);
        assertEquals(grown, sticker.getScaleX(), 0);
    }

    @Test
    public void copy_makes_a_second_sticker_with_the_same_state_and_delete_removes_one() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        // Opacity and colour are set before copying so the test can check they carry over.
        editor.opacitySeekBar.setProgress(120);
        editor.applyColor(Color.RED);
        sticker.copyIcon.performClick();
        idle();
        assertEquals(2, editor.stickerContainer.getChildCount());
        StickerView copy = (StickerView) editor.stickerContainer.getChildAt(1);
        assertEquals(sticker.getX(), copy.getX(), 0);
        assertEquals(sticker.getResId(), copy.getResId());
        assertEquals(120, copy.getAlphaProg());
        assertEquals(Color.RED, copy.getColor());
        // The copy takes the selection border away from the original.
        assertTrue(copy.getBorderVisbilty());
        assertFalse(sticker.getBorderVisbilty());
        // The copy must own its mesh point array, or editing one sticker's mesh would bend the
        // other.
        assertNotSame(sticker.meshView.meshPoints, copy.meshView.meshPoints);
        copy.deleteIcon.performClick();
        assertEquals(1, editor.stickerContainer.getChildCount());
        // Deleting the copy leaves the original as the only child, checked by identity.
        assertTrue(editor.stickerContainer.getChildAt(0) == sticker);

        // A text sticker given a new image through setMainImageBitmap copies with that image.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.addSticker("", red);
        idle();
        // The text sticker is the second child, after the sticker from addItem, and its copy
        // becomes child 2.
        StickerView text = (StickerView) editor.stickerContainer.getChildAt(1);
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        text.setMainImageBitmap(blue);
        text.copyIcon.performClick();
        idle();
        assertSame(blue, ((StickerView) editor.stickerContainer.getChildAt(2)).getMainImageBitmap());
    }

    @Test
    public void opacity_colour_and_hue_change_what_the_sticker_draws() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        // The default sticker draws 0xf0 in every colour channel at full alpha. Applying red keeps
        // that 0xf0 level in red and drops green and blue to zero.
        assertEquals(0xfff0f0f0, drawnCentre(sticker));
        editor.applyColor(Color.RED);
        assertEquals(0xfff00000, drawnCentre(sticker));
        editor.opacitySeekBar.setProgress(100);
        // Opacity 100 on the seek bar comes back as an alpha within 2 of 100.
        assertEquals(100, Color.alpha(drawnCentre(sticker)), 2);

        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // This sticker is added in the colored mode; colour seek bar progress 120 must then turn
        // its red pixels mostly green.
        editor.stickerMode = "colored";
        editor.addSticker("", red);
        idle();
        StickerView text = (StickerView) editor.stickerContainer.getChildAt(1);
        editor.colorSeekBar.setProgress(120);
        int hued = drawnCentre(text);
        assertTrue(Color.green(hued) > 100 && Color.red(hued) < 30);
    }

    @Test
    public void erase_tab_zooms_in_and_the_tool_button_switches_adjust_and_erase() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        MeshView mesh = sticker.meshView;
        editor.findViewById(R.id.relItemErase).performClick();
        // The erase tab zooms the editor layout above scale 1, puts the sticker in edit mode and
        // shows the tool button.
        assertTrue(editor.subEditorLayout.getScaleX() > 1);
        assertTrue(sticker.getEditStickerMode());
        assertEquals(View.VISIBLE, editor.toolButton.getVisibility());

        // The first tool click switches to adjust, and the button then offers erase.
        editor.toolButton.performClick();
        assertEquals(MeshView.Mode.ADJUST, mesh.mode);
        assertEquals("Erase", editor.toolButton.getText().toString());
        // Drag the anchor at the middle of the mesh 15 pixels right.
        int anchor = mesh.anchorIndices[mesh.anchorIndices.length / 2 - 1];
        float ax = mesh.meshPoints[anchor];
        float ay = mesh.meshPoints[anchor + 1];
        touch(mesh, MotionEvent.ACTION_DOWN, ax, ay);
        touch(mesh, MotionEvent.ACTION_MOVE, ax + 15, ay);
        touch(mesh, MotionEvent.ACTION_UP, ax + 15, ay);
        // The 15-pixel drag lands in tempMeshArray rather than meshPoints, and marks the mesh
        // changed.
        assertEquals(ax + 15, mesh.tempMeshArray[anchor], 0.01);
        assertTrue(mesh.meshChanged);
        Bitmap before = mesh.sourceBitmap;

        // Switching to erase replaces sourceBitmap with a new bitmap, clears meshChanged and fills
        // cropUserBitmap.
        editor.toolButton.performClick();
        assertEquals(MeshView.Mode.ERASE, mesh.mode);
        assertEquals("Adjust", editor.toolButton.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.eraseRel).getVisibility());
        assertNotSame(before, mesh.sourceBitmap);
        assertFalse(mesh.meshChanged);
        assertNotNull(mesh.cropUserBitmap);
    }

    @Test
    public void erase_stroke_clears_pixels_undo_brings_them_back_and_redo_clears_them_again() throws Exception {
        ActivityMainEditor editor = editor();
        StickerView sticker = addItem(editor);
        MeshView mesh = sticker.meshView;
        editor.findViewById(R.id.relItemErase).performClick();
        // Two clicks on the tool button go to adjust and then to erase, as in the previous test.
        editor.toolButton.performClick();
        editor.toolButton.performClick();
        // A single tap at 75,75 on the mesh view must clear the source pixel at 32,32 but leave
        // the corner pixel at 2,2 opaque.
        touch(mesh, MotionEvent.ACTION_DOWN, 75, 75);
        touch(mesh, MotionEvent.ACTION_UP, 75, 75);
        assertEquals(0, Color.alpha(mesh.sourceBitmap.getPixel(32, 32)));
        assertEquals(255, Color.alpha(mesh.sourceBitmap.getPixel(2, 2)));
        editor.findViewById(R.id.undoEraseBtn).performClick();
        // The sticker is drawn before each pixel check after undo and redo.
        drawnCentre(sticker);
        assertEquals(255, Color.alpha(mesh.sourceBitmap.getPixel(32, 32)));
        editor.findViewById(R.id.redoEraseBtn).performClick();
        drawnCentre(sticker);
        assertEquals(0, Color.alpha(mesh.sourceBitmap.getPixel(32, 32)));
    }

    @Test
    public void grid_points_run_row_by_row_and_every_anchor_is_a_mesh_point() throws Exception {
        StickerView sticker = addItem(editor());
        MeshView mesh = sticker.meshView;
        // With 2 by 2 cells over 100 by 50, offset by 10,5, points step 50 across and 25 down.
        // That gives 3 rows of 3 x,y pairs, row by row, from 10,5 to 110,55.
        assertArrayEquals(new float[]{10, 5, 60, 5, 110, 5, 10, 30, 60, 30, 110, 30, 10, 55, 60, 55, 110, 55},
                mesh.buildGrid(2, 2, 100, 50, 10, 5), 0);
        // Every grid point takes two floats, so c columns and r rows of cells need (c+1)(r+1)*2
        // entries.
        assertEquals((mesh.gridColumns + 1) * (mesh.gridRows + 1) * 2, mesh.meshPoints.length);
        float pad = mesh.meshPadding;
        // The anchor grid is square: the sticker width less the mesh padding on both sides,
        // starting at the padding.
        int size = sticker.getWidth() - (int) pad * 2;
        float[] anchors = mesh.buildGrid(mesh.anchorColumns, mesh.anchorRows, size, size, pad, pad);
        float[] matched = new float[anchors.length];
        // anchorIndices has one entry per float of the anchor grid, so x and y are matched
        // separately.
        for (int i = 0; i < anchors.length; i++) {
            matched[i] = mesh.meshPoints[mesh.anchorIndices[i]];
        }
        // Each indexed mesh value must equal the anchor coordinate exactly, so every anchor sits
        // on a mesh point.
        assertArrayEquals(anchors, matched, 0);
    }
}
