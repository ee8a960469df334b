/*
 * Subclasses r.a_2 and holds an Item_Share reference; its override of a() is empty, so calling it
 * has no effect.
 */
package app.ui.callbacks;

import c.e.b.a.a.r;

import com.bririlor.haircuts.men.beard.editor.Item_Share;

public class ShareAdCallback extends r.a_2 {

    public final Item_Share activity;

    public ShareAdCallback(Item_Share share_activity) {
        super();
        activity = share_activity;
    }

    @Override
    public void a() {
    }
}
