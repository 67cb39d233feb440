/*
 * Lays out a card's boxes two per row, asking the cards manager to build each row inside the body
 * layout.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Box;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardBoxes extends SBCardView {

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;

    public SBCardBoxes(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_boxes;
    }



    @Override
    public void bindContent(Card card) {

        // getBoxes() must not be null here; an empty array adds no rows.
        int boxesCount = card.getBoxes().length;

        for (int i = 0; i < boxesCount; i++) {
            Box leftBox = card.getBoxes()[i];
            // If boxes count is odd, in last loop Right box will be null
            Box rightBox = null;

            // The index advances twice per pass, once here for the right box and once in the loop
            // header. Five boxes give the rows (0,1), (2,3) and (4, null).
            i++;

            if (i < boxesCount) {
                rightBox = card.getBoxes()[i];
            }

            SBApplication.getCoreComponent().getCardsManager().createBoxItemPair(innerCardContainer, leftBox, rightBox);
        }

    }



}
