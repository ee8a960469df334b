/*
 * Writes two-colour test PNGs and opens ActivityMainEditor on one through an Intent whose
 * "imagePath" extra names the file. editor(w, h) writes the file, drives the activity to resumed,
 * waits for userBitmap, then drains the main looper. Tests reuse idle after any action that posts
 * work.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calvidor.editors.ActivityMainEditor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Pictures for the tests and the editor started as Select_Image starts it.
 */
public class TestPictures {

    /**
     * A w x h PNG: left half red, right half blue.
     */
    public static File picture(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Integer halving puts the middle column of an odd width in blue: w = 5 gives red
                // columns 0-1 and blue columns 2-4.
                bitmap.setPixel(x, y, x < w / 2 ? Color.RED : Color.BLUE);
            }
        }
        // A fixed name overwrites the earlier file, so each editor call replaces photo.png.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The editor on a 200 x 100 picture, loaded and fitted.
     */
    public static ActivityMainEditor editor() throws Exception {
        return editor(200, 100);
    }

    /**
     * The editor on a w x h picture, loaded and fitted.
     */
    public static ActivityMainEditor editor(int w, int h) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainEditor.class);
        intent.putExtra("imagePath", picture("photo.png", w, h).getPath());
        ActivityController<ActivityMainEditor> controller = Robolectric.buildActivity(ActivityMainEditor.class, intent).setup();
        ActivityMainEditor editor = controller.get();
        // Gives up without failing after 200 tries of 10 ms, about 2 s, and leaves a null
        // userBitmap for the caller to trip on.
        for (int i = 0; i < 200 && editor.userBitmap == null; i++) {
            Thread.sleep(10);
        }
        idle();
        return editor;
    }

    public static void idle() {
        // Runs main-looper tasks that are already due without moving the clock, so delayed tasks
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
