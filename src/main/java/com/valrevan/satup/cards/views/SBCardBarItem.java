/*
 * One row of a bar card: a title, an optional score and a coloured bar whose width share follows a
 * value. bindBar fills the row, sizes and colours the bar, then adds the row itself to the given
 * parent. Calling it twice on one instance would add a view that already has a parent.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Bar;

public class SBCardBarItem extends SBView {


    @BindView(R.id.card_title_textview)
    public TextView txtTitle;

    @BindView(R.id.card_bar_item_score)
    public TextView txtScore;

    @BindView(R.id.card_percentile_view)
    public View viewPercentile;



    public SBCardBarItem(Context context) {
        super(context);
    }



    @Override
    public int getLayoutId() {
        return R.layout.card_type_bar_item;
    }



    public void bindBar(final ViewGroup parent, final Bar bar, int pos, boolean isBarValue) {

        if (bar.getText() != null)
            txtTitle.setText(bar.getText().getText());

        // isBarValue picks getValue() over getPercentage(). Either is scaled by 100 and truncated,
        // so 0.456 gives 45.
        int value = isBarValue? (int) (bar.getValue() * 100.0F) : (int) (bar.getPercentage() * 100.0F);

        // A zero result is raised to 2, so an empty bar still gets a small share of the width
        // instead of none.
        if (value == 0) value = 2;

        //Score
        if (bar.getScore() != null) {
            txtScore.setText(bar.getScore().getText());
        } else {
            txtScore.setVisibility(View.GONE);
        }

        //Bar
        viewPercentile.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 30, value));
        // The value used as the bar's layout weight, with a height of 30 px, also picks its colour
        // through getScoreColor.
        viewPercentile.setBackgroundColor(CardViewHelper.getScoreColor(getContext(), value));

        // The row is added before its own params are set, so the full-width, weight-1 params
        // replace whatever addView gave it. The margin for later rows is applied only after this,
        // because replacing the params would drop it.
        parent.addView(this);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        //margin for second onward bar items
        if (pos > 0)
            CardViewHelper.setViewMargins(this, SBApplication.getCoreComponent().getCardsManager().getAppendMarginShort(), 0, 0, 0);

    }

}
