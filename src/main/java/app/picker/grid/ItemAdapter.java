/*
 * BaseAdapter that shows an array of item names as a grid of image cells. getView reuses the
 * holder stored on a recycled view, or inflates a new cell and tags it with a new holder. Either
 * way it loads the item's image through Glide and hides the lock icon. The viewHolder field points
 * at the holder from the latest getView call, and the grid fragments clear it when their views are
 * destroyed.
 */
package app.picker.grid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import c.e.b.a.b.l.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.jalrera.text.onpic.button.typefaces.ImageView1;
import com.bririlor.haircuts.men.beard.editor.R;

@SuppressLint("InflateParams")
public class ItemAdapter extends BaseAdapter {
    public Activity activity;
    public String[] items;

    /**
     * Holds only the holder from the most recent getView call; each cell keeps its own holder in
     * its view tag.
     */
    public ViewHolder viewHolder = null;

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout attributes on the cell's root element are
            // not applied; the lint suppression on the class covers this.
            convertView = li.inflate(R.layout.lok2_view, null);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = (ImageView1) convertView.findViewById(R.id.itemImgLock);
            viewHolder.lockIcon = (ImageView) convertView.findViewById(R.id.itemLock);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view still carries the holder set on it when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        loadImage(items[position], viewHolder.itemImage);
        // The lock icon is hidden for every item.
        viewHolder.lockIcon.setVisibility(View.GONE);
        return convertView;
    }

    // holds the views of one grid cell so they are looked up only once
    public class ViewHolder {
        public ImageView1 itemImage;
        public ImageView lockIcon;
    }

    // the preferences are not used
    public ItemAdapter(Activity activity, String[] items, SharedPreferences preferences) {
        this.activity = activity;
        this.items = items;
        LayoutInflater.from(activity);
    }

    // loads the item's image bytes into the given view; called by getView
    private void loadImage(String name, ImageView1 imageView) {
        // The bytes from d_2.stickerBytes skip both disk and memory caching, so each bind decodes
        // them again; a thumbnail at 0.1 of full size shows first, GIF animation is off, and the
        // same drawable serves as placeholder and error image.
        byte[] imageBytes = d_2.stickerBytes(activity, name);
        Glide.with(activity.getApplicationContext())
                .load(imageBytes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .thumbnail(0.1F)
                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .fitCenter()
                .placeholder(R.drawable.glide_loader)
                .error(R.drawable.glide_loader)
                .into(imageView);
    }
}
