/*
 * Header card that shows a mastery percentile badge, a detail line and a subject line. The badge
 * gets its text and background tint from the mastery item and, with a positive scale node, is
 * scaled up with its margins enlarged; the subject line is hidden when absent while the detail
 * line is left as laid out.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardMasteryHeader extends SBCardView {
    @BindView(R.id.mastery_percentile_textview)
    public TextView txtMasteryPercentile;

    @BindView(R.id.mastery_detail_textview)
    public TextView txtMasteryDetail;

    @BindView(R.id.mastery_subject_textview)
    public TextView txtMasterySubject;

    public SBCardMasteryHeader(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_header;
    }

    @Override
    public void bindContent(Card mCard) {
        if (mCard.getMasteryItem() != null) {
            txtMasteryPercentile.setText(mCard.getMasteryItem().getPercentile());

            Drawable bgShape = txtMasteryPercentile.getBackground();
            if (bgShape instanceof GradientDrawable) {
                ((GradientDrawable)bgShape).setColor(Color.parseColor(mCard.getMasteryItem().getColor()));
            }

            // Scaling only changes how the badge is drawn, not its measured size, so the margins
            // are enlarged to leave room around it: scale 1.5 turns a 10 px margin into (int)(10 *
            // 1.5 * 2) = 30 px.
            if (mCard.getScaleNode() > 0) {
                float scaleValue = mCard.getScaleNode();
                txtMasteryPercentile.setScaleX(scaleValue);
                txtMasteryPercentile.setScaleY(scaleValue);

                ViewGroup.LayoutParams layoutParams = txtMasteryPercentile.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)layoutParams;

                    // Margins grow from their current values, so binding the same view twice
                    // compounds them: at scale 1.5, 10 becomes 30, then 90.
                    margins.leftMargin = (int)(margins.leftMargin * scaleValue * 2);
                    margins.topMargin = (int)(margins.topMargin * scaleValue * 2);
                    margins.rightMargin = (int)(margins.rightMargin * scaleValue * 2);
                    margins.bottomMargin = (int)(margins.bottomMargin * scaleValue * 2);
                }

                // Reassigning the params makes the view request a new layout, so the changed
                // margins take effect.
                txtMasteryPercentile.setLayoutParams(layoutParams);
            }
        }

        if (mCard.getDetail() != null) {
            txtMasteryDetail.setText(mCard.getDetail().getText());
        }

        if (mCard.getSubject() != null) {
            txtMasterySubject.setText(mCard.getSubject().getText());
        } else {
            txtMasterySubject.setVisibility(View.GONE);
        }
    }
}
