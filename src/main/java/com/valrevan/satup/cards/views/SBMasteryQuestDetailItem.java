/*
 * Holds the views of a quest detail row (percentile text, title, description and lock image),
 * bound by id from the layout that getLayoutId names. The fields are public, and nothing in this
 * class writes to them.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBMasteryQuestDetailItem extends SBView {

    @BindView(R.id.mastery_percentile_textview)
    public TextView txtMasteryPercentile;
    @BindView(R.id.quest_item_title)
    public SBTextView txtQuestItemTitle;
    @BindView(R.id.quest_item_description)
    public TextView txtQuestItemDescription;
    @BindView(R.id.locked_imageview)
    public ImageView imgLocked;

    public SBMasteryQuestDetailItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_workout_quest_item;
    }


}
