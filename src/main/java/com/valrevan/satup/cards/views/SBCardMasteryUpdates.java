/*
 * Card view that lists past workout updates: each item of the card becomes an
 * SBPastWorkoutUpdateItemView populated against the update list layout.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.PastWorkoutUpdateItem;

public class SBCardMasteryUpdates extends SBCardView {

    @BindView(R.id.update_list_layout)
    public LinearLayout updateListLayout;

    public SBCardMasteryUpdates(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_updates;
    }

    @Override
    public void bindContent(final Card card) {

        PastWorkoutUpdateItem[] items = card.getPastWorkoutUpdateItems();
        // A null or empty array leaves the list untouched; each new view is not added here but
        // receives the layout through populate.
        if (items != null && items.length > 0) {
            for (int i=0; i<items.length; i++) {
                PastWorkoutUpdateItem item = items[i];
                SBPastWorkoutUpdateItemView view = new SBPastWorkoutUpdateItemView(getContext());
                view.populate(updateListLayout, item);
            }
        }
    }
}
