/*
 * Binds each hex in colors to a fixed-size swatch and frames the one equal to selected.
 * selectColor changes the selection and rebinds every item; the colour listeners call it after
 * each pick, passing "-1" to clear the frame.
 */
package editor.text.ui.support;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.text.onpic.TextPics;

/**
 * A row of colour swatches; the selected one has a white frame.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    public final TextPics activity;
    public final String[] colors;
    /**
     * The selected colour's hex, or "-1" for none.
     */
    public String selected = "-1";

    public ColorAdapter(TextPics activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
    }

    public void selectColor(String hex) {
        selected = hex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 40 dp square, which is 120 px at density 3.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        // A new drawable is made on every bind, so a recycled view that showed the frame loses it
        // when its new colour is not selected.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(Color.parseColor(colors[position]));
        // A plain string comparison, so the selected hex must match the entry exactly, letter case
        // included.
        if (colors[position].equals(selected)) {
            // The 6 px stroke does not scale with density.
            swatch.setStroke(6, Color.WHITE);
        }
        holder.itemView.setBackground(swatch);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
