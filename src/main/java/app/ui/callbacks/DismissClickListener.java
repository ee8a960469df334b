/*
 * Dismisses the dialog it was constructed with whenever the attached view is clicked; nothing else
 * happens on the click.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.bririlor.haircuts.men.beard.editor.Select_Image;

public class DismissClickListener implements View.OnClickListener {

    public final Select_Image imageActivity;
    public final Dialog dialog;

    public DismissClickListener(Select_Image imageActivity, Dialog dialog) {
        this.imageActivity = imageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
