/*
 * Feeds TutorialActivity's ViewPager with one TutorialPageFragment per subtitle in the shared
 * TutorialData, each created with its own position.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

    private TutorialData tutorialData;

    public TutorialPagerAdapter(FragmentManager fm, TutorialData tutorialData) {
        super(fm);
        this.tutorialData = tutorialData;
    }

    @Override
    public Fragment getItem(int i) {
        // The position becomes the page's index into the TutorialData arrays.
        return TutorialPageFragment.newInstance(i);
    }

    @Override
    public int getCount() {
        // For example, four subtitles give pages 0 to 3.
        return tutorialData.getSubtitles().length;
    }

}
