/*
 * Feeds an array of cards to a ViewPager: each page is built by the app's cards manager from the
 * card at that position, titled with that card's type, and removed from its container when the
 * pager discards it.
 */
package com.valrevan.satup.cards.views;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class CardPagerAdapter extends PagerAdapter
{
    final SBCardCarousel carousel;

    Card[] cards;

    public CardPagerAdapter(SBCardCarousel carousel, Card[] cards)
    {
        super();
        this.carousel = carousel;
        this.cards = cards;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The returned object must be the page View itself, because destroyItem casts it to View
        // and isViewFromObject compares it with the page view by identity.
        return SBApplication.getCoreComponent().getCardsManager().createCardView(container, cards[position], null);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return cards[position].getType();
    }
}
