/*
 * Fills one horizontal item view from a Subcell and attaches it to a parent container. populate
 * hides the title, subtitle or mastery badge when their data is missing, tints the badge
 * background from the mastery color, then adds the view to the container with weight-1
 * LinearLayout params. The bound text views are assigned by SBCardHorizontalItem_ViewBinding, so
 * they must be set before populate runs.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Subcell;

public class SBCardHorizontalItem extends SBView {
    @BindView(R.id.card_title_textview)
    public SBTextView txtTitle;

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;

    @BindView(R.id.mastery_percentile_textview)
    public TextView txtMasteryPercentile;

    public SBCardHorizontalItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_horizontal_item;
    }

    /**
     * Views are only ever set to GONE here, never back to VISIBLE, so populating the same instance
     * again keeps earlier hidden views hidden.
     */
    public void populate(ViewGroup container, Subcell mCell, int position) {
        // A null title object, a null text or an empty string each hide the title.
        if (mCell.getTitle() == null || mCell.getTitle().getText() == null || mCell.getTitle().getText().isEmpty()) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setTextProperties(mCell.getTitle());
        }

        if (mCell.getSubtitle() == null || mCell.getSubtitle().getText() == null || mCell.getSubtitle().getText().isEmpty()) {
            txtSubtitle.setVisibility(View.GONE);
        } else {
            txtSubtitle.setTextProperties(mCell.getSubtitle());
        }

        if (mCell.getMastery() != null) {
            txtMasteryPercentile.setText(mCell.getMastery().getPercentile());

            Drawable bgShape = txtMasteryPercentile.getBackground();
            // Only a GradientDrawable background gets tinted; Color.parseColor throws
            // IllegalArgumentException if the color string is not in a format it recognises.
            if (bgShape instanceof GradientDrawable) {
                ((GradientDrawable)bgShape).setColor(Color.parseColor(mCell.getMastery().getColor()));
            }
        } else {
            txtMasteryPercentile.setVisibility(View.GONE);
        }

        container.addView(this);

        // These are set after addView, so they replace the default params the container generated;
        // they assume the container is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(params);

        // every item after the first gets a left margin to space it from its neighbour
        if (position > 0) {
            // Top, right and bottom are passed as 0; the item at position 0 keeps whatever margins
            // its params already had.
            CardViewHelper.setViewMargins(this, SBApplication.getCoreComponent().getCardsManager().getAppendMarginShort(), 0, 0, 0);
        }
    }
}
