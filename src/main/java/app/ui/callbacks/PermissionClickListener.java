/*
 * On a click, closes the dialog, opens the system app-details settings screen for this app so the
 * user can grant permissions there, then shows a short toast.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.bririlor.haircuts.men.beard.editor.Select_Image;

public class PermissionClickListener implements View.OnClickListener {

    public final Select_Image imageActivity;
    public final Dialog dialog;
    public PermissionClickListener(Select_Image imageActivity, Dialog dialog) {
        this.imageActivity = imageActivity;
        this.dialog = dialog;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent in = new Intent();
        in.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI, built from the activity's own package name, selects which app's details
        // page the settings screen opens.
        in.setData(Uri.fromParts("package", imageActivity.getPackageName(), null));
        imageActivity.startActivity(in);
        Toast.makeText(imageActivity.getApplicationContext(),"Please Give Permission First !!!",Toast.LENGTH_SHORT).show();
    }
}
