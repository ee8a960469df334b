/*
 * Subclasses r.a_2 and holds a Select_Image reference; its override of a() is empty, so calling it
 * has no effect.
 */
package app.ui.callbacks;

import c.e.b.a.a.r;

import com.bririlor.haircuts.men.beard.editor.Select_Image;

public class ImageAdCallback extends r.a_2 {

    public final Select_Image activity;

    public ImageAdCallback(Select_Image image_activity) {
        super();
        activity = image_activity;
    }

    @Override
    public void a() {
    }
}
