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

/**
 * Cells are inflated with a null parent, so the layout params on the root of lok2_view are
 * dropped.
 */
@SuppressLint("InflateParams")
public class ItemAdapter extends BaseAdapter {
    public Activity activity;
    public String[] items;

    public ViewHolder viewHolder = null;

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int arg0) {
        return items[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        // Recycled cells reuse the holder stored in their tag; the viewHolder field always points
        // at the holder of the cell bound last.
        if (arg1 == null) {
            LayoutInflater li = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            arg1 = li.inflate(R.layout.lok2_view, null);
            viewHolder = new ViewHolder();
            viewHolder.itemImage = (ImageView1) arg1.findViewById(R.id.itemImgLock);
            viewHolder.lockIcon = (ImageView) arg1.findViewById(R.id.itemLock);
            arg1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) arg1.getTag();
        }
        loadImage(items[arg0], viewHolder.itemImage);
        // 8 is View.GONE, so the lock icon is hidden for every item.
        viewHolder.lockIcon.setVisibility(8);
        return arg1;
    }

    // holds the views of one grid cell so they are looked up only once
    public class ViewHolder {
        public ImageView1 itemImage;
        public ImageView lockIcon;
    }

    // the preferences are not used
    public ItemAdapter(Activity activity, String[] array_p, SharedPreferences preferences) {
        this.activity = activity;
        items = array_p;
        LayoutInflater.from(activity);
    }

    // loads the item's image bytes into the given view; called by getView
    private void loadImage(String paramString, ImageView1 paramImageView) {
        // The request is built from the raw bytes returned for the item string.
        byte[] imageBytes = d_2.u(activity, paramString);
        Glide.with(activity.getApplicationContext())
                .load(imageBytes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .thumbnail(0.1F)
                .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                .fitCenter()
                .placeholder(R.drawable.glide_loader)
                .error(R.drawable.glide_loader)
                .into(paramImageView);
    }
}
