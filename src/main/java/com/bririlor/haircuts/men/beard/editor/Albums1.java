/*
 * Lists every file in the DCIM folder named by R.string.save_dcim and shows each as a thumbnail in
 * a grid, newest modification first. Tapping one opens Item_Share with that file's path. The
 * pictures list is filled and sorted once in onCreate and is then shared by the adapter and the
 * click listener, so a grid position indexes the same sorted list in both.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The pictures the editor saved in DCIM/save_dcim, newest first; a tap opens the share screen.
 */
public class Albums1 extends Activity {
    public final ArrayList<File> pictures = new ArrayList<>();

    /**
     * The cross-promotion feed's address is kept hidden; this app has no decoder for it, so the
     * address is empty and the feed stays empty, like an ad that does not fill.
     */
    public static String decode(String hidden) {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albums);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getString(R.string.save_dcim));
        // listFiles returns null when the folder does not exist yet. Nothing is added then, and
        // the empty text is shown.
        File[] files = folder.listFiles();
        if (files != null) {
            pictures.addAll(Arrays.asList(files));
        }
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped to sort in descending order: files modified at 100 and
                // 200 ms come out as 200, then 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        findViewById(R.id.txtEmpty).setVisibility(pictures.isEmpty() ? View.VISIBLE : View.GONE);
        GridView grid = findViewById(R.id.gridAlbum);
        // The resource id 0 is never inflated, because getView builds its own cells.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(Albums1.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) (110 * getResources().getDisplayMetrics().density)));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of each side, a sixteenth of the pixels, so a 4000x3000
                // photo becomes 1000x750. The decode runs again on every getView call.
                options.inSampleSize = 4;
                cell.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).getPath(), options));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent share = new Intent(Albums1.this, Item_Share.class);
                // Item_Share reads the path under the same key "path".
                share.putExtra("path", pictures.get(position).getPath());
                startActivity(share);
            }
        });
    }
}
