package com.valrevan.satup.cards.views;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.MixPanelEvent;

import org.json.JSONObject;

/**
 * Carousel card: its pages are cards of their own, one per page, built by CardPagerAdapter.
 * It opens at scroll_to_page, and each swipe to another page tracks swipe_event when the card has one.
 */
public class SBCardCarousel extends SBCardView {

    @BindView(R.id.carousel_layout)
    public ViewPager viewPager;

    public SBCardCarousel(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_carousel;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getPageItems() == null) {
            return;
        }
        viewPager.setAdapter(new CardPagerAdapter(this, card.getPageItems()));
        viewPager.setCurrentItem(card.getScrollToPage());

        final MixPanelEvent swipeEvent = card.getSwipeEvent();
        if (swipeEvent != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    JSONObject params = swipeEvent.getParams() != null ? new JSONObject(swipeEvent.getParams()) : null;
                    AnalyticsTracker.getInstance().trackWithFlags(swipeEvent.getEvent(), params, 1);
                }
            });
        }
    }
}
