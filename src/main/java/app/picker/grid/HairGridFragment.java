/*
 * Fragment that shows one category of images as a grid and reports taps to its activity.
 * onCreateView picks the item array from PaletteColors by the categoryName argument, builds an
 * ItemAdapter over it and sends item clicks to the activity, cast to ItemSelectionCallback.
 * onActivityResult rebuilds the adapter after a result for request code 1018 when the
 * isAdsDisabled preference is set. onDestroyView and onDestroy clear Glide's caches, drop the
 * grid, adapter and callback, and then call releaseResources.
 */
package app.picker.grid;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.palette.tools.PaletteColors;
import app.editor.listener.ItemSelectionCallback;

import com.bririlor.haircuts.men.beard.editor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HairGridFragment extends Fragment {
    public ItemSelectionCallback itemSelectionCallback;
    public ItemAdapter adapter;
    public String categoryName;
    /**
     * items feeds the adapter and labels gives the name sent on a tap; each category branch below
     * sets both to the same array.
     */
    public String[] items,labels;
    /**
     * Passed as the second callback argument; it stays "colored" unless one of the category
     * branches sets "white".
     */
    public String color = "colored";
    public SharedPreferences prefs;
    public GridView grid;

    public HairGridFragment() {
        new ArrayList<>();
    }

    /**
     * Clears the disk cache on a worker thread and the memory cache on the calling thread, then
     * drops the grid and adapter.
     * Any Error or Exception is only printed, and garbage collection is requested either way.
     */
    public void releaseResources() {
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Glide.get(getActivity()).clearDiskCache();
                        // The sleep runs on the worker thread, so it delays only that thread and
                        // not the caller.
                        Thread.sleep(100L);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }).start();
            Glide.get(getActivity()).clearMemory();
            this.grid = null;
            this.adapter = null;
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();
        // Only a successful result for request code 1018 is handled; any other code or a cancelled
        // result leaves the grid as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1018) {
            boolean isAdsDisabled = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isAdsDisabled", false);
            // With the preference unset, getBoolean returns the default false and the current
            // adapter stays.
            if (isAdsDisabled) {
                // A new adapter over the same items replaces the old one, so every cell is built
                // again through getView.
                this.adapter = new ItemAdapter(getActivity(), this.items, this.prefs);
                this.grid.setAdapter(this.adapter);
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editor_view, container, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Names are matched exactly and case-sensitively; a name matching no branch leaves items
        // and labels unset and color at "colored".
        this.categoryName = getArguments().getString("categoryName");
        if ((this.categoryName).equals("Haircut")) {
            this.items = PaletteColors.haircuts;
            this.labels = PaletteColors.haircuts;
            this.color = "white";
        } else if ((this.categoryName).equals("Beard")) {
            this.items = PaletteColors.beards;
            this.labels = PaletteColors.beards;
            this.color = "white";
        }else if ((this.categoryName).equals("Mustache")) {
            this.items = PaletteColors.mustaches;
            this.labels = PaletteColors.mustaches;
            this.color = "white";
        }else if ((this.categoryName).equals("Tattoo")) {
            this.items = PaletteColors.tattoos;
            this.labels = PaletteColors.tattoos;
            this.color = "white";
        }else if ((this.categoryName).equals("Sunglasses")) {
            this.items = PaletteColors.sunglasses;
            this.labels = PaletteColors.sunglasses;
            this.color = "white";
        }else if ((this.categoryName).equals("Cap")) {
            this.items = PaletteColors.caps;
            this.labels = PaletteColors.caps;
            this.color = "white";
        }

        // The hosting activity must implement ItemSelectionCallback, otherwise this cast throws
        // ClassCastException.
        this.itemSelectionCallback = (ItemSelectionCallback) getActivity();
        this.grid = (GridView) view.findViewById(R.id.items123);
        // With an empty array no adapter is set, and the grid stays empty.
        if (this.items.length > 0) {
            this.adapter = new ItemAdapter(getActivity(), this.items, this.prefs);
            this.grid.setAdapter(this.adapter);
        }
        this.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
            {
                // position indexes labels, which is the array the adapter shows, so the reported
                // name matches the tapped cell; the coordinates argument is an empty string here.
                itemSelectionCallback.onItemSelected(labels[position], color, "");
            }
        });
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        // These fields are cleared before releaseResources runs, so that method finds grid and
        // adapter already null.
        this.grid = null;
        this.adapter = null;
        this.itemSelectionCallback = null;
        releaseResources();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The same cache clearing as releaseResources, done here before the adapter's holder is
        // dropped; releaseResources below clears both caches again.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Glide.get(getActivity()).clearDiskCache();
                    Thread.sleep(100L);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
        Glide.get(getActivity()).clearMemory();
        // Only the holder last bound by the adapter is cleared; the other cells' holders stay as
        // tags on their views.
        if (this.adapter.viewHolder != null) {
            Glide.get(getActivity());
            this.adapter.viewHolder.itemImage = null;
            this.adapter.viewHolder = null;
        }
        this.adapter = null;
        this.grid = null;
        this.itemSelectionCallback = null;
        releaseResources();
    }

    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
