/*
 * Starts the launcher activity from the manifest's launch intent and prints the texts it shows. It
 * then writes a PNG of its screen and checks that Start opens the picture picker. texts collects
 * the visible labels the assertions look for.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. The README's start command runs this class: it prints
 * what the screen shows and writes target/home1.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * Walks the view tree depth first in child order and adds each visible TextView's non-empty
     * text. A view that is not VISIBLE is skipped with all its children, so labels inside hidden
     * layouts never count.
     */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void launcher_shows_home_and_start_opens_the_photo_picker() throws Exception {
        // Taking the intent from the package manager checks which activity the launcher itself
        // would open.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Home1.class.getName(), launch.getComponent().getClassName());
        Home1 home = Robolectric.buildActivity(Home1.class, launch).setup().get();
        View root = home.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        System.out.println("Home1 shows: " + shown);
        // Bitmap.createBitmap throws on a zero size; setup has already laid out the decor view.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/home1.png")) {
            // PNG is lossless, so the quality 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(shown.contains("Beard Editor"));
        assertTrue(shown.contains("Start"));

        home.findViewById(R.id.btnStart).performClick();
        // The click must start Select_Image as the next activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Select_Image.class.getName(), next.getComponent().getClassName());
    }
}
