/*
 * Shared base for screens that show a vertical list of cards. onCreateView binds the layout and
 * turns on the activity's progress indicator. When the flag is set and the activity allows a phone
 * button, it also inflates a floating action button whose taps go to onFabClick. Cards arrive
 * through showWrapper, which skips a wrapper whose received timestamp matches the last one shown,
 * or directly through showCards. showCards replaces the container's content and hides the progress
 * indicator. After that, if there is a card of type rate_session, the first one has its action run
 * by the activity.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;

public abstract class BaseCardFragment extends BaseFragment {

    @BindView(R.id.container_layout)
    LinearLayout containerLayout;

    @BindView(R.id.container_scrollview)
    FrameLayout containerScrollview;

    @Nullable
    @BindView(R.id.floating_action_button_stub)
    ViewStub floatingActionButtonStub;

    FloatingActionButton fab;
    /**
     * Defaults to false, so the button appears only if the flag is set true before onCreateView
     * runs.
     */
    boolean fabEnabled;

    /**
     * Received timestamp of the last wrapper shown; it is 0 until then, so a wrapper stamped 0 is
     * treated as already shown.
     */
    private long timeStamp = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, v);
        getBaseActivity().setProgressVisibility(View.VISIBLE);
        // The stub is optional in the layout. Making it visible inflates its layout, which is why
        // the button is looked up by id only after that.
        if (floatingActionButtonStub != null && fabEnabled && getBaseActivity().isPhoneButtonEnabled()) {
            floatingActionButtonStub.setVisibility(View.VISIBLE);
            fab = (FloatingActionButton) v.findViewById(R.id.floating_action_button);
            Drawable phoneIcon = DomainConfig.getDrawable(R.drawable.ic_phone);
            fab.setImageDrawable(phoneIcon);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFabClick();
                }
            });
        }
        return v;
    }

    /**
     * Empty hook; a subclass overrides it to handle button taps.
     */
    protected void onFabClick() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never bound this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showWrapper(SBGeneralCardWrapper wrapper) {
        // Example: a wrapper stamped 1000 is shown and its stamp stored; a later wrapper also
        // stamped 1000 is ignored, while one stamped 1001 replaces the cards.
        if (wrapper != null && this.getTimeStamp() != wrapper.getReceivedTimeStamp()) {
            this.setTimeStamp(wrapper.getReceivedTimeStamp());
            showCards(wrapper.getCards());
        }
    }


    public void showCards(Card[] cards) {
        // Does nothing at all when getBaseActivity returns null.
        if (getBaseActivity() != null) {
            LinearLayout cardsListLayout = new LinearLayout(SBApplication.getInstance());
            cardsListLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cardsListLayout.setOrientation(LinearLayout.VERTICAL);

            // A null array leaves the old cards in place but still hides the progress indicator.
            if (cards != null) {
                SBApplication.getCoreComponent().getCardsManager()
                        .addCards(cardsListLayout, cards, getBaseActivity());
                // Cards are added to the new layout first and the old content is removed
                // afterwards, so the container switches to the new list in one step.
                containerLayout.removeAllViews();
                containerLayout.addView(cardsListLayout);
            }
            getBaseActivity().setProgressVisibility(View.GONE);
            openRateSessionCard(cards);
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_common_card;
    }

    public void scrollToTop() {
        // Only these two scrolling types can jump to the top; any other FrameLayout is left as it
        // is.
        if (containerScrollview instanceof NestedScrollView) {
            ((NestedScrollView) containerScrollview).fullScroll(View.FOCUS_UP);
        } else if (containerScrollview instanceof ScrollView) {
            ((ScrollView) containerScrollview).fullScroll(View.FOCUS_UP);
        }
    }

    public void openRateSessionCard(Card[] cards) {
        if (cards != null) {
            Card rateSessionCard = findRateSessionCard(cards);
            if (rateSessionCard != null) {
                runCardAction(rateSessionCard);
            }
        }
    }

    private void runCardAction(Card rateSessionCard) {
        // A rate_session card without an action is ignored.
        if (rateSessionCard.getAction() != null) {
            getBaseActivity().performAction(rateSessionCard.getAction());
        }
    }

    /* Returns the first card of the rate session type,
    * or null if there is none.
    * */
    public Card findRateSessionCard(Card[] cards) {
        // equals is called on each card's type, so every card's type must be non-null.
        for (int i = 0; i < cards.length; i++) {
            if (cards[i].getType().equals("rate_session"))
                return cards[i];
        }
        return null;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
