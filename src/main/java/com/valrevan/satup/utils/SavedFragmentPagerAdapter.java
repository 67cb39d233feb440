package com.valrevan.satup.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A pager adapter whose pages keep their saved state when they are destroyed and rebuilt.
 */
public abstract class SavedFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public SavedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
