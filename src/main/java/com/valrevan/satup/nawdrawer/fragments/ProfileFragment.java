/*
 * Shows the cards of each ProfileCardList that arrives on the event bus: the subscriber hands the
 * list's wrapper to BaseCardFragment.showWrapper, which displays it.
 */
package com.valrevan.satup.nawdrawer.fragments;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.ProfileCardList;
import com.valrevan.satup.R;

/**
 * Profile page opened from the toolbar: the profile cards.
 */
public class ProfileFragment extends BaseCardFragment {

    /**
     * Each new list posted replaces the wrapper that is currently shown.
     */
    @Subscribe
    public void onProfileCardListReceived(ProfileCardList cardList) {
        showWrapper(cardList.wrapper);
    }

    @Override
    public String getTitle() {
        return "Profile";
    }

    @Override
    public int getLayoutResId() {
        return R.string.profile_screen_title;
    }
}
