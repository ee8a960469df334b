/*
 * Passes the "imagePath" extra and this activity to k.i.loadPicture and shows the returned bitmap
 * in a CropView. On Done it saves the box's region as a PNG in the app's private files directory
 * and returns that file's path under the same key. A failed write ends the activity with
 * RESULT_CANCELED and no data, so callers must check the result code before reading the extra.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import b.b.k.k;

/**
 * Crops the picture at extra "imagePath": Done writes the box's part to a file of the app and
 * returns its path as extra "imagePath".
 */
public class Image_Crop extends Activity {
    public CropView cropView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_crop);
        cropView = findViewById(R.id.cropView);
        cropView.setBitmap(k.i.loadPicture(getIntent().getStringExtra("imagePath"), this));
        findViewById(R.id.btnCropDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    public void done() {
        // The millisecond timestamp gives each crop its own file, so earlier crops are not
        // overwritten.
        File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            cropView.crop().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("imagePath", file.getPath()));
        finish();
    }
}
