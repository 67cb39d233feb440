/*
 * Supplies the six pages of the profile wizard to a ViewPager. getItem builds a new fragment for
 * each position from 0 to 5 in a fixed order, and getCount reports that same total.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valrevan.satup.core.BaseFragment;

public class ProfileWizardPagerAdapter extends FragmentPagerAdapter {

    public ProfileWizardPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        BaseFragment fragment = null;

        // A position at or beyond getCount skips the switch and returns null. A negative position
        // matches no case and also returns null.
        if(i < getCount()){
            switch (i){
                case 0:
                    fragment = new ProfileWizardCongrats();
                    break;
                case 1:
                    fragment = new ProfileWizardTargetScore();
                    break;
                case 2:
                    fragment = new ProfileWizardTestDates();
                    break;
                case 3:
                    fragment = new ProfileWizardCurrentHighSchool();
                    break;
                case 4:
                    fragment = new ProfileWizardGrade();
                    break;
                case 5:
                    fragment = new ProfileWizardParentInfo();
                    break;

            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // This must match the number of cases in getItem, or a position without a case would come
        // back as a null page.
        return 6;
    }

}
