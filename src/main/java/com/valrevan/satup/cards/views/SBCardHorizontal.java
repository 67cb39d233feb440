/*
 * Card whose body is a horizontal row of subcells. bindContent does not build the items itself. It
 * passes each subcell, with its position, to the cards manager's createHorizontalItem, which adds
 * it to the body container.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Subcell;

public class SBCardHorizontal extends SBCardView {

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardHorizontal(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_horizontal;
    }

    @Override
    public void bindContent(Card card) {

        // The subcell array must not be null. An empty array adds no items.
        int sizeSubCellArray =  card.getSubcells().length;

        for (int i = 0; i < sizeSubCellArray; i++) {
            Subcell subcell = card.getSubcells()[i];
            // The index i is passed along with each subcell, so the item is created knowing its
            // position in the row.
            SBApplication.getCoreComponent().getCardsManager().createHorizontalItem(innerCardContainer, subcell, i);
        }
    }

}
