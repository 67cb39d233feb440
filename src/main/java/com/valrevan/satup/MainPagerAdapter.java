/*
 * Supplies the activity's tabFragments array to a pager, one page per element, and gives titles to
 * the first four positions.
 */
package com.valrevan.satup;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.tabFragments[position];
	}

	@Override
	public int getCount() {
		return activity.tabFragments.length;
	}
	
	/**
	 * Titles are fixed for positions 0 to 3; any later position gets null.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0: return "Practice";
		case 1: return "Identify";
		case 2: return "Tutoring";
		case 3: return "Full Test";
		default: return null;
		}
	}

}
