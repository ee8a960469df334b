/*
 * Supplies the pager with six category pages, each a HairGridFragment whose arguments carry the
 * category name under the key categoryName. The constructor builds one fragment per entry of
 * categories, in order, and reads the tab titles from string resources in the same order. getCount
 * and getPageTitle use titles, while getItem returns the prebuilt fragment at that position. A new
 * fragment, which also carries positionIs, is built only when the list lookup throws or returns
 * null.
 */
package app.pager.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import app.pager.compat.PagerAdapterCompat;
import app.picker.grid.HairGridFragment;

import com.bririlor.haircuts.men.beard.editor.R;

import java.util.ArrayList;

public class HairPagerAdapter extends PagerAdapterCompat {

    public String[] categories = {"Haircut",
            "Beard",
            "Mustache",
            "Tattoo",
            "Sunglasses",
            "Cap"
    };
    public ArrayList<Fragment> fragments;
    public String[] titles;


    public HairPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        titles = new String[]{context.getResources().getString(R.string.menn_hair),
                context.getResources().getString(R.string.menn_beard),
                context.getResources().getString(R.string.menn_mustache),
                context.getResources().getString(R.string.menn_tattoo),
                context.getResources().getString(R.string.menn_sunglasses),
                context.getResources().getString(R.string.menn_cap)
        };
        fragments = new ArrayList<>();

        // Index i in fragments matches index i in categories and titles, and the tab order depends
        // on that.
        for (int i = 0; i < categories.length; i++) {
            String category = categories[i];
            Fragment fragment = new HairGridFragment();
            Bundle fragmentParameters = new Bundle();
            fragmentParameters.putString("categoryName", category);
            fragment.setArguments(fragmentParameters);
            fragments.add(i, fragment);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        try {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String category = categories[position];
        Fragment fragment = new HairGridFragment();
        Bundle fragmentParameters = new Bundle();
        fragmentParameters.putString("categoryName", category);
        // The position is stored as decimal text, so position 3 gives "3"; fragments prebuilt in
        // the constructor do not get this key.
        fragmentParameters.putString("positionIs", position + "");
        fragment.setArguments(fragmentParameters);
        fragments.add(position, fragment);
        return fragment;
    }

}
