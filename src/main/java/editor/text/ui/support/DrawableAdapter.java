/*
 * Shows each drawable resource id as a 40 dp square thumbnail, reusing ColorAdapter.SwatchHolder,
 * which only carries its view. The adapter binds images only and handles no taps.
 */
package editor.text.ui.support;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.text.onpic.TextPics;

/**
 * A row of background textures.
 */
public class DrawableAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    public final TextPics activity;
    public final int[] drawables;

    public DrawableAdapter(TextPics activity, int[] drawables) {
        this.activity = activity;
        this.drawables = drawables;
    }

    @NonNull
    @Override
    public ColorAdapter.SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        ImageView texture = new ImageView(parent.getContext());
        texture.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // FIT_XY stretches each texture to fill the square, whatever its aspect ratio.
        texture.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ColorAdapter.SwatchHolder(texture);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorAdapter.SwatchHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawables[position]);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }
}
