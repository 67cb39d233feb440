/*
 * Card that compares two durations, "you" and "them", as text labels plus bars drawn to scale.
 * bindContent scales both bars against the larger of the two values. It colours only the "you"
 * bar, choosing the colour from how the two values compare. A negative value is treated as
 * missing: its label shows dashes and its bar is hidden.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardCompareTime extends SBCardView {

    @BindView(R.id.compare_time_card_you_time_textview)
    public TextView txtYourTime;

    @BindView(R.id.compare_time_card_them_time_textview)
    public TextView txtThemTime;

    @BindView(R.id.compare_time_card_you_percentile_view)
    public View viewYouTime;

    @BindView(R.id.compare_time_card_them_percentile_view)
    public View viewThemTime;

    public SBCardCompareTime(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_compare_time;
    }

    @Override
    public void bindContent(Card card) {

        int YouTime = card.getYou();
        int themTime = card.getThem();

        // The larger value is the 100% reference for both bar weights. If one value is negative,
        // the other one wins here.
        int maxTime = YouTime > themTime ? YouTime : themTime;

        // avoid dividing by zero when computing the bar weights
        if(maxTime == 0) {
            maxTime = 1;
        }

        // A negative time means there is no value, so no weight is computed for it.
        if(YouTime < 0) {
            txtYourTime.setText("---");
            viewYouTime.setVisibility(GONE);
        } else {
            txtYourTime.setText(CardViewHelper.formatDuration(YouTime));
            // Each bar is 30 pixels high, and its layout weight is its share of the maximum in
            // integer percent. For example, you=120 and them=60 give maxTime 120, so the weights
            // are 100 and 50.
            viewYouTime.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30, YouTime * 100 / maxTime));

            // The colour depends on where "you" stands. It is emerland when you is below them,
            // carrot when the two are equal, and pomegranate when you is ahead. If both values are
            // 0, maxTime is 1, so you differs from it and the colour is emerland.
            if(maxTime != YouTime) {
                viewYouTime.setBackgroundColor(getContext().getResources().getColor(R.color.sb_emerland));
            } else {
                if(YouTime == themTime) {
                    viewYouTime.setBackgroundColor(getContext().getResources().getColor(R.color.sb_carrot));
                } else {
                    viewYouTime.setBackgroundColor(getContext().getResources().getColor(R.color.sb_pomegranate));
                }
            }
        }

        if(themTime < 0) {
            txtThemTime.setText("---");
            viewThemTime.setVisibility(GONE);
        } else {
            txtThemTime.setText(CardViewHelper.formatDuration(themTime));
            // This uses the same weight formula as the "you" bar, but this bar's colour is not
            // changed here.
            viewThemTime.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 30, themTime * 100 / maxTime));
        }
    }
}
