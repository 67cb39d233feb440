/*
 * Shows the cards of each IdentifyCardList that arrives on the event bus: the subscriber hands the
 * list's wrapper to BaseCardFragment.showWrapper, which displays it.
 */
package com.valrevan.satup.nawdrawer.fragments;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.IdentifyCardList;
import com.valrevan.satup.R;

/**
 * Identify tab: the progress cards of the Progress loader.
 */
public class IdentifyFragment extends BaseCardFragment {

    /**
     * Each new list posted replaces the wrapper that is currently shown.
     */
    @Subscribe
    public void onIdentifyCardListReceived(IdentifyCardList cardList) {
        showWrapper(cardList.wrapper);
    }

    @Override
    public String getTitle() {
        return "Identify";
    }

    @Override
    public int getLayoutResId() {
        return R.string.identify_screen_title;
    }
}
