/*
 * Shows the home layout and hands this activity and a new HomeListener to k.i.v0 on each creation.
 * The start button starts Select_Image.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.callbacks.HomeListener;
import b.b.k.k;

/**
 * The launcher: starts the ads SDK and opens the photo picker from its start button.
 */
public class Home1 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        k.i.v0(this, new HomeListener(this));
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select_Image is started without extras or a request code, so no result comes
                // back here.
                startActivity(new Intent(Home1.this, Select_Image.class));
            }
        });
    }
}
