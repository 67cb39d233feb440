package com.valrevan.satup.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * A pager adapter whose pages stay in the fragment manager, tagged by position, with their state.
 */
public abstract class SavedFragmentPagerAdapter extends FragmentPagerAdapter {
    public SavedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
