/*
 * Shows the bitmap that k.i.loadPicture returns for the "path" extra. On the share button it
 * offers that file to other apps through a system chooser. The path is kept in a field so that
 * share can later build a content Uri for the same file.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

import b.b.k.k;

/**
 * Shows the saved picture at extra "path" and shares it.
 */
public class Item_Share extends Activity {
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_share);
        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.imgShare)).setImageBitmap(k.i.loadPicture(path, this));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Sends the picture through a content Uri that the receiving app may read.
     */
    public void share() {
        // The authority must match a FileProvider declared as this package name plus
        // ".fileprovider", and the file must lie in one of its configured paths. Otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/png");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
