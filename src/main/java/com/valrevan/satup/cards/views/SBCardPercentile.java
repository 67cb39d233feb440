/*
 * Shows a percentile card: optional subtitle text and, for a positive percentile, an "N%" label
 * and a colored bar, both tinted with the same score color from CardViewHelper.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardPercentile extends SBCardView {

    @BindView(R.id.card_score_textview) public TextView txtScore;
    @BindView(R.id.card_subtitle_textview) public SBTextView txtSubtitle;
    @BindView(R.id.card_percentile_view) public View viewPercentile;

    public SBCardPercentile(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_percentile;
    }

    @Override
    public void bindContent(Card item) {
        if(item.getText() != null)
            txtSubtitle.setTextProperties(item.getTextObject());

        // A percentile of 0 or below leaves both the label and the bar as the layout defines them.
        if (item.getPercentile() > 0) {
            txtScore.setText(item.getPercentile() + "%");
            txtScore.setTextColor(CardViewHelper.getScoreColor(getContext(), item.getPercentile()));
        }

        if (item.getPercentile() > 0) {
            // The percentile is passed as the layout weight, so the bar's share of spare width
            // grows with it, while its height is a fixed 20 pixels. For example, 75 gives a weight
            // of 75.
            viewPercentile.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 20, item.getPercentile()));
            viewPercentile.setBackgroundColor(CardViewHelper.getScoreColor(getContext(), item.getPercentile()));
        }
    }
}
