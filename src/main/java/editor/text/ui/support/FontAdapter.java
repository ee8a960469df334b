/*
 * Each entry of fonts is an asset path passed to Typeface.createFromAsset. The grid shows "Abc" in
 * each font, orange for selectedPosition and white for the rest. Callers change selectedPosition
 * and call notifyDataSetChanged to move the mark.
 */
package editor.text.ui.support;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrera.text.onpic.TextPics;

/**
 * The font grid: each cell shows a sample in its font from assets; selectedPosition is marked.
 */
public class FontAdapter extends BaseAdapter {
    public final TextPics activity;
    public final String[] fonts;
    public int selectedPosition = 0;

    public FontAdapter(TextPics activity, String[] fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given; otherwise builds a new cell.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (48 * activity.getResources().getDisplayMetrics().density)));
        cell.setGravity(Gravity.CENTER);
        cell.setText("Abc");
        // The font is loaded from assets on every getView call, including during scrolling and on
        // each notifyDataSetChanged.
        cell.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts[position]));
        cell.setTextColor(position == selectedPosition ? Color.parseColor("#FF9800") : Color.WHITE);
        return cell;
    }
}
