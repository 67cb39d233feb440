package com.valrevan.satup.nawdrawer.fragments;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.LearnCardList;
import com.valrevan.satup.R;

/**
 * Tutoring tab: the tutor cards.
 */
public class TutoringFragment extends BaseCardFragment {

    @Subscribe
    public void onLearnCardListReceived(LearnCardList cardList) {
        showWrapper(cardList.wrapper);
    }

    @Override
    public String getTitle() {
        return "Tutoring";
    }

    @Override
    public int getLayoutResId() {
        return R.string.tutoring_screen_title;
    }
}
