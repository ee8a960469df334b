/*
 * Supplies the pager with ten category pages, each a SportsGridFragment that receives its category
 * name under the argument key categoryName. The constructor fills fragments with one such fragment
 * per category, in order, so getItem normally returns the prebuilt instance at the requested
 * position. Tab labels come from the ten subc string resources. A new fragment, which also carries
 * positionIs, is built only when the list lookup throws or returns null.
 */
package app.pager.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import app.pager.compat.PagerAdapterCompat;
import app.picker.grid.SportsGridFragment;

import com.bririlor.haircuts.men.beard.editor.R;

import java.util.ArrayList;

public class PiercingPagerAdapter extends PagerAdapterCompat {
    public String[] categories = {"Ball",
            "Barbells",
            "Circular",
            "Ear",
            "Flesh",
            "Labret",
            "Navel",
            "Nose",
            "Scaffold",
            "Tongue"
    };
    public ArrayList<Fragment> fragments;
    public String[] titles;

    public PiercingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // Keep the same length and order as categories. getCount() counts titles, while getItem
        // indexes categories by the same position.
        titles = new String[]{context.getResources().getString(R.string.subc1),
                context.getResources().getString(R.string.subc2),
                context.getResources().getString(R.string.subc3),
                context.getResources().getString(R.string.subc4),
                context.getResources().getString(R.string.subc5),
                context.getResources().getString(R.string.subc6),
                context.getResources().getString(R.string.subc7),
                context.getResources().getString(R.string.subc8),
                context.getResources().getString(R.string.subc9),
                context.getResources().getString(R.string.subc10)
        };
        fragments = new ArrayList<>();
        // For example, i = 7 takes the category Nose, stores its fragment at fragments index 7,
        // and shows it under the subc8 title.
        for (int i = 0; i < categories.length; i++) {
            String category = categories[i];
            Fragment fragment = new SportsGridFragment();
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
            // On a hit, the fragment keeps the arguments set in the constructor, so it has
            // categoryName but no positionIs.
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String category = categories[position];
        Fragment fragment = new SportsGridFragment();
        Bundle fragmentParameters = new Bundle();
        fragmentParameters.putString("categoryName", category);
        // Appending an empty string turns the int into its decimal text, so 4 becomes "4".
        fragmentParameters.putString("positionIs", position + "");
        fragment.setArguments(fragmentParameters);
        fragments.add(position, fragment);

        return fragment;
    }

}
