/*
 * Implements c_2 for a Home1 activity; the callback a(b_2) ignores its argument and does nothing.
 */
package app.ui.callbacks;

import com.bririlor.haircuts.men.beard.editor.Home1;

public class HomeListener implements c.e.b.a.a.x.c_2 {

    public final Home1 activity;

    public HomeListener(Home1 home_activity) {
        activity = home_activity;
    }

    @Override
    public void a(c.e.b.a.a.x.b_2 status) {

    }

}
