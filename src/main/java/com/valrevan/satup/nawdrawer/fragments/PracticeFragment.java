/*
 * Shows the practice card list received over the Otto bus, plus a pulsing show-more button while
 * more cards are available. onCardListReceived stores the latest wrapper's hasMore flag and last
 * timestamp, refreshes the button and displays the cards. Clicking the button posts a
 * LoadMoreEvent carrying that timestamp.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.CardListEvent;
import com.valrevan.satup.LoadMoreEvent;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.utils.AnimationFactory;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

public class PracticeFragment extends BaseCardFragment {

    private SBGeneralCardWrapper cardWrapper;
    private boolean hasMore;
    private long lastTimestamp;

    @Subscribe
    public void onCardListReceived(CardListEvent event) {
        cardWrapper = event.cardWrapper;
        // A null wrapper is stored but otherwise ignored, leaving the button and the shown cards
        // as they were.
        if (cardWrapper != null) {
            hasMore = cardWrapper.isHasMore();
            lastTimestamp = cardWrapper.getLastTimestamp();
            updateShowMoreButton();
            showWrapper(cardWrapper);
        }
    }

    @Override
    public String getTitle() {
        return "Practice";
    }

    @Override
    public int getLayoutResId() {
        return R.string.practice_screen_title;
    }

    protected void updateShowMoreButton() {
        // Visible and pulsing when more cards exist, removed from the layout otherwise.
        if (hasMore) {
            btnShowMore.setVisibility(View.VISIBLE);
            AnimationFactory.pulse(btnShowMore, 5000, 500);
        } else btnShowMore.setVisibility(View.GONE);
    }

    @OnClick(R.id.show_more_button)
    public void showMoreButtonClicked() {
        // lastTimestamp stays 0 until a card list has arrived.
        BusHolder.getBus().post(new LoadMoreEvent(lastTimestamp));
    }

    @BindView(R.id.show_more_button)
    SBButton btnShowMore;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }
}
