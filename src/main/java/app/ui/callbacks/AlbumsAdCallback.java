/*
 * Subclasses r.a_2 and holds an Albums1 reference; its override of a() is empty, so calling it has
 * no effect.
 */
package app.ui.callbacks;

import c.e.b.a.a.r;

import com.bririlor.haircuts.men.beard.editor.Albums1;

public class AlbumsAdCallback extends r.a_2 {

    public final Albums1 activity;

    public AlbumsAdCallback(Albums1 albums_activity) {
        super();
        activity = albums_activity;
    }

    @Override
    public void a() {
    }

}
