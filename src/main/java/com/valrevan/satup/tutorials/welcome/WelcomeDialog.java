/*
 * Fills the blur dialog's pager with one page per entry of the welcome_titles array. The adapter
 * counts the titles once, when the view is created. Every position but the last gets a
 * WelcomePageFragment that learns its position through section_number, and the last gets
 * WelcomeFinalPageFragment.
 */
package com.valrevan.satup.tutorials.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.satup.R;
import com.valrevan.satup.core.AbstractBlurDialog;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;

/**
 * The blur dialog that holds the welcome pages: one WelcomePageFragment per title, and
 * WelcomeFinalPageFragment for the last title, whose button dismisses this dialog.
 */
public class WelcomeDialog extends AbstractBlurDialog {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome_dialog;
    }

    @Override
    public SBAction getAction() {
        return null;
    }

    @Override
    public void populateContent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final int pages = getResources().getStringArray(R.array.welcome_titles).length;
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.welcome_pager);
        // The child fragment manager ties the pages to this dialog; FragmentPagerAdapter calls
        // getItem only for pages it has not created yet.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With four titles, positions 0 to 2 are regular pages and 3 is the final one; a
                // single title gives only the final page.
                if (position == pages - 1)
                    return new WelcomeFinalPageFragment();
                Fragment page = new WelcomePageFragment();
                Bundle args = new Bundle();
                args.putInt("section_number", position);
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return pages;
            }
        });
        return rootView;
    }
}
