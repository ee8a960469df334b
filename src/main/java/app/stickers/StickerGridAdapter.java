/*
 * Backs a grid with one cell per string in items. Each getView call inflates a fresh cell from
 * layoutResId, has Glide load that item's image behind a placeholder, and stores the cell's link
 * in the image's tag. A click reads the tag back, starts an ACTION_VIEW intent from the listener
 * activity, and shows a toast when no app can handle it.
 */
package app.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.e.b.a.b.l.d_2;

import com.bumptech.glide.Glide;

import com.bririlor.haircuts.men.beard.editor.R;
import com.bririlor.haircuts.men.beard.editor.Select_Image;

import java.util.ArrayList;

/**
 * Grid of images loaded from items. Tapping an image opens the link stored in d_2.feedLinks at the
 * same position.
 */
public class StickerGridAdapter extends BaseAdapter {
    /**
     * adsLayout and imageView are overwritten on every getView call, so they refer to the most
     * recently built cell.
     */
    public LinearLayout adsLayout;
    public ImageView imageView;
    public String clickedUrl;
    public Activity context;
    public StickerClickListener listener;
    public ArrayList<String> items;
    public int layoutResId;

    public StickerGridAdapter(Activity context, int layoutResId, ArrayList<String> items, StickerClickListener imgActivity) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.listener = imgActivity;
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Cells are built from items directly in getView, not through getItem or getItemId, which
     * return constants.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced on every call and never reused; this is why the ViewHolder lint
        // warning is suppressed.
        convertView = LayoutInflater.from(context).inflate(this.layoutResId, parent, false);
        adsLayout = (LinearLayout) convertView.findViewById(R.id.linAds123);
        imageView = (ImageView) convertView.findViewById(R.id.imgStickerItem);

        String itemUrl = items.get(position);
        Glide.with(context.getApplicationContext()).load(itemUrl).placeholder(R.drawable.glide_ads)
                .into(imageView);

        // d_2.feedLinks needs an entry for every position below getCount(), or this lookup throws.
        imageView.setTag(d_2.feedLinks.get(position).toString());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickedUrl = v.getTag().toString();
                // This cast requires listener to be a Select_Image; any other StickerClickListener
                // throws ClassCastException here, outside the try block.
                Activity activity = (Select_Image) listener;
                try {
                    Uri uri = Uri.parse(clickedUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // This is thrown when no installed app can handle the intent for this URI.
                        Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // links that cannot be opened are ignored
                }
            }
        });

        return convertView;
    }
}
