/*
 * Builds one row of a time list: subject, time spent and detail. addTimeItem fills the texts,
 * attaches the row to the given parent, and gives it full width with weight 1. Every row except
 * the first also gets the cards manager's short append margin.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.TimeItem;

public class SBCardTimeItem extends SBView {

    @BindView(R.id.time_item_subject_textview)
    public TextView txtSubjectName;

    @BindView(R.id.time_item_time_spent_textview)
    public TextView txtTimeSpent;

    @BindView(R.id.time_item_detail_textview)
    public TextView txtDetail;

    public SBCardTimeItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_time_management_time_item;
    }

    public void addTimeItem (ViewGroup parent, TimeItem timeItem, int index) {

        // INVISIBLE hides the text but keeps its space, so rows without a subject or detail keep
        // the same layout as full rows.
        if (timeItem.getSubject() != null)
            txtSubjectName.setText(timeItem.getSubject());
        else
            txtSubjectName.setVisibility(INVISIBLE);

        // Time spent is printed as a number with a trailing double-quote mark, so 12 shows as 12".
        txtTimeSpent.setText(String.valueOf(timeItem.getTimespent()) + "\"");

        if (timeItem.getDetail() != null)
            txtDetail.setText(timeItem.getDetail());
        else
            txtDetail.setVisibility(INVISIBLE);


        parent.addView(this);
        // These params replace the ones set by addView. The weight of 1 only takes effect when the
        // parent is a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // Index 0 keeps no margin. Later rows pass the short append margin as the first margin
        // argument and 0 for the rest.
        if (index > 0)
            CardViewHelper.setViewMargins(this, SBApplication.getCoreComponent().getCardsManager().getAppendMarginShort(), 0, 0,0);

    }

}
