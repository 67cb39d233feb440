/*
 * Fills a text-and-image card with up to three text fields and up to four images placed top,
 * bottom, left and right. Text views whose data is null are set to GONE. Each image is loaded
 * through CardViewHelper.bindImage and made visible only when the card supplies it; otherwise it
 * keeps the visibility set in the layout.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardTextWithImage extends SBCardView {
    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubTitle;
    @BindView(R.id.card_text_textview)
    public SBTextView txtText;
    @BindView(R.id.card_cta_textview)
    public SBTextView txtCTA;
    @BindView(R.id.card_top_image)
    ImageView topImage;
    @BindView(R.id.card_bottom_image)
    ImageView bottomImage;
    @BindView(R.id.card_right_image)
    ImageView rightImage;
    @BindView(R.id.card_left_image)
    ImageView leftImage;

    public SBCardTextWithImage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_text_with_image;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getSubtitle() != null) {
            txtSubTitle.setTextProperties(card.getSubtitle());
        }
        else {
            txtSubTitle.setVisibility(View.GONE);
        }

        if (card.getContent() != null) {
            txtText.setTextProperties(card.getContent());
        }
        else {
            txtText.setVisibility(View.GONE);
        }

        if (card.getCtaLabel() != null) {
            txtCTA.setTextProperties(card.getCtaLabel());
        }
        else {
            txtCTA.setVisibility(View.GONE);
        }

        // The image is made visible after bindImage has been called, so it is shown only once
        // loading has been started for that source.
        if (card.getRightImage() != null) {
            CardViewHelper.bindImage(getContext(), rightImage, card.getRightImage());
            rightImage.setVisibility(View.VISIBLE);
        }

        if (card.getLeftImage() != null) {
            CardViewHelper.bindImage(getContext(), leftImage, card.getLeftImage());
            leftImage.setVisibility(View.VISIBLE);
        }

        if (card.getTopImage() != null) {
            CardViewHelper.bindImage(getContext(), topImage, card.getTopImage());
            topImage.setVisibility(View.VISIBLE);
        }

        if (card.getBottomImage() != null) {
            CardViewHelper.bindImage(getContext(), bottomImage, card.getBottomImage());
            bottomImage.setVisibility(View.VISIBLE);
        }
    }
}
