/*
 * Robolectric tests for the picture flow around Select_Image. They cover the storage permission
 * refusal dialog, picking a picture then cropping it before the editor opens, the crop box's
 * moving and resizing and the file it writes, the album list, sharing, and the exit panel. picker
 * builds the screen with or without the storage grant. started pulls the next started intent and
 * checks its target. Pictures come from the shared picture helper, and saved ones go under
 * DCIM/BeardEditor.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.calvidor.editors.ActivityMainEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.bririlor.haircuts.men.beard.editor.TestPictures.idle;
import static com.bririlor.haircuts.men.beard.editor.TestPictures.picture;
import static com.calvidor.editors.EditorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTest {

    /**
     * The grant must be made on the application before the activity is built, so its setup already
     * sees it; idle then runs any work the screen posted.
     */
    static Select_Image picker(boolean storageGranted) {
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Select_Image picker = Robolectric.buildActivity(Select_Image.class).setup().get();
        idle();
        return picker;
    }

    /**
     * Each call takes the next intent from the shadow's queue, so calls must follow the order the
     * screen started activities in.
     */
    static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void refused_storage_shows_the_policy_dialog_whose_buttons_dismiss_or_open_settings() {
        Select_Image picker = picker(false);
        picker.findViewById(R.id.imgDualFrames).performClick();
        // Clicking the dual frames tile without the grant makes the screen request the permission.
        assertNotNull(shadowOf(picker).getLastRequestedPermission());
        // The denial is delivered by hand, as the system would after the request.
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // btnMain1 only closes the dialog.
        policy.findViewById(R.id.btnMain1).performClick();
        assertFalse(policy.isShowing());

        // A second denial shows a new dialog, this time closed through btnMain2.
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        policy = ShadowDialog.getLatestDialog();
        policy.findViewById(R.id.btnMain2).performClick();
        assertFalse(policy.isShowing());
        Intent settings = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // btnMain2 also opens this app's details page in the system settings, addressed by a
        // package URI.
        assertEquals("package:" + picker.getPackageName(), settings.getDataString());
    }

    @Test
    public void a_picked_picture_is_cropped_then_edited() throws Exception {
        Select_Image picker = picker(true);
        File photo = picture("picked.png", 200, 100);
        picker.findViewById(R.id.imgDualFrames).performClick();
        // With the grant, the same tile starts a picture pick for a result.
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(9072, pick.requestCode);
        // Returning a file URI makes the screen start the crop screen with that file's path as
        // imagePath.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1010, crop.requestCode);
        assertEquals(photo.getPath(), crop.intent.getStringExtra("imagePath"));

        // The path the crop screen returns, not the picked one, is passed on to the editor.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("imagePath", "/cropped.png"));
        assertEquals("/cropped.png", started(picker, ActivityMainEditor.class).getStringExtra("imagePath"));
    }

    @Test
    public void crop_writes_the_part_in_the_box_as_the_box_was_moved_and_resized() throws Exception {
        Intent intent = new Intent().putExtra("imagePath", picture("crop.png", 200, 100).getPath());
        Image_Crop crop = Robolectric.buildActivity(Image_Crop.class, intent).setup().get();
        idle();
        CropView view = crop.cropView;
        // 200 x 100 shown in 320 wide: 1.6 view pixels a picture pixel; the box starts at 25,12.5.
        assertEquals(25f, view.box.left, 0);
        // Box coordinates are in picture pixels; multiplying by scale and adding the view's left
        // and top offset gives the view position of the bottom-right corner.
        float right = view.left + view.box.right * view.scale;
        float bottom = view.top + view.box.bottom * view.scale;
        touch(view, MotionEvent.ACTION_DOWN, right, bottom);
        // 10 and 100 picture pixels in view pixels at 1.6 each.
        touch(view, MotionEvent.ACTION_MOVE, right + 1.6f * 10, bottom + 1.6f * 100);
        // The right edge goes from 175 to 185. The bottom would pass 100 and is held at the
        // picture's height.
        assertEquals(185f, view.box.right, 0.01);
        assertEquals(100f, view.box.bottom, 0.01);
        float middle = view.left + view.box.centerX() * view.scale;
        touch(view, MotionEvent.ACTION_DOWN, middle, view.top + 60);
        // Dragging inside the box moves it whole: 100 pixels left would put the left edge at -75,
        // so it stops at 0 and keeps its width of 160.
        touch(view, MotionEvent.ACTION_MOVE, middle - 1.6f * 100, view.top + 60);
        assertEquals(0f, view.box.left, 0.01);
        assertEquals(160f, view.box.right, 0.01);

        crop.findViewById(R.id.btnCropDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("imagePath");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        // The written file keeps the box's width of 160.
        assertEquals(160, size.outWidth);
        // Neither drag moved the box top, so the height is the picture height less that top,
        // expected as 100 - 13.
        assertEquals(100 - 13, size.outHeight);
    }

    @Test
    public void album_lists_saved_pictures_newest_first_and_a_tap_opens_share() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "BeardEditor");
        folder.mkdirs();
        File older = new File(folder, "Photo_1.png");
        File newer = new File(folder, "Photo_2.png");
        Files.copy(picture("a.png", 20, 20).toPath(), older.toPath());
        Files.copy(picture("b.png", 20, 20).toPath(), newer.toPath());
        // Modified times set the order; the newer file must be listed first.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);
        Albums1 album = Robolectric.buildActivity(Albums1.class).setup().get();
        idle();
        GridView grid = album.findViewById(R.id.gridAlbum);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, album.findViewById(R.id.txtEmpty).getVisibility());
        // Tapping cell 0 opens sharing for the newer file's path.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(newer.getPath(), started(album, Item_Share.class).getStringExtra("path"));
    }

    @Test
    public void an_empty_album_says_so() {
        // Without saved pictures, the empty label is visible straight after setup.
        Albums1 album = Robolectric.buildActivity(Albums1.class).setup().get();
        assertEquals(View.VISIBLE, album.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void share_sends_the_picture() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "BeardEditor");
        folder.mkdirs();
        File saved = new File(folder, "Photo_3.png");
        Files.copy(picture("c.png", 20, 20).toPath(), saved.toPath());
        // As on a device, DCIM is inside the external storage.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        Item_Share share = Robolectric.buildActivity(Item_Share.class, new Intent().putExtra("path", saved.getPath())).setup().get();
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI, not a file path, and its path still ends with the
        // file name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("Photo_3.png"));
        // The send intent grants read access to the receiving app.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void back_shows_the_exit_panel_whose_buttons_hide_it_or_finish() {
        Select_Image picker = picker(true);
        // The ad placeholder has no children, and the exit panel starts hidden.
        assertEquals(0, ((FrameLayout) picker.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(View.INVISIBLE, picker.adsLayout.getVisibility());
        picker.onBackPressed();
        assertEquals(View.VISIBLE, picker.adsLayout.getVisibility());
        picker.backButton.performClick();
        assertEquals(View.INVISIBLE, picker.adsLayout.getVisibility());
        // Back shows the panel again, and the exit button then finishes the activity.
        picker.onBackPressed();
        picker.exitButton.performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void my_album_opens_the_album() {
        Select_Image picker = picker(true);
        picker.findViewById(R.id.saveAlbum).performClick();
        started(picker, Albums1.class);
    }
}
