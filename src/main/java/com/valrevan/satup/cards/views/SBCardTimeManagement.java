/*
 * Card listing time items. bindContent walks the card's times array in order and asks the cards
 * manager to build each item into the body layout. It passes each item's position along with it.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.TimeItem;

public class SBCardTimeManagement extends SBCardView {

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardTimeManagement(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_time_management;
    }

    @Override
    public void bindContent(Card card) {

        int index = 0;
        // An empty times array adds no rows. A null array throws a NullPointerException here.
        int length = card.getTimes().length;

        for (index = 0; index < length; index++) {

            TimeItem timeItem = card.getTimes()[index];

            // The index tells the created row where it sits in the list.
            SBApplication.getCoreComponent().getCardsManager().createTimeItem(innerCardContainer, timeItem, index);
        }
    }
}
