/*
 * Fills a bar card by adding one row per Bar in the card to the body layout, delegating the row
 * creation to the cards manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Bar;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardBar extends SBCardView {

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardBar(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_bar;
    }

    @Override
    public void bindContent(Card card) {

        // A null bars array leaves the body empty. Each Bar goes to createBarItem with its index
        // and true, so rows are added in array order.
        if (card.getBars() != null) {
            int barCount = card.getBars().length;

            for (int i = 0; i < barCount; i++) {
                Bar bar = card.getBars()[i];
                SBApplication.getCoreComponent().getCardsManager().createBarItem(innerCardContainer, bar, i, true);
            }
        }
    }
}
