/*
 * Card view with a subtitle and an image. bindContent applies the card's text properties to the
 * subtitle, optionally resizes the image view to the image's size in dp, and posts a Picasso load
 * of the chosen source to the main thread.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardLearnComponent extends SBCardView {
    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;

    @BindView(R.id.card_imageview)
    ImageView cardImageView;

    public SBCardLearnComponent(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_learn_component;
    }

    @Override
    public void bindContent(Card mCard) {
        if (mCard.getTextObject() != null) {
            txtSubtitle.setTextProperties(mCard.getTextObject());
        }

        String imgSrc = null;

        if (mCard.getImage() != null) {
            imgSrc = mCard.getImage().getSrc();
            float imgSize = mCard.getImage().getSize();
            // A size of 0 or less keeps the layout's own image dimensions; a positive size is
            // converted from dp to pixels and applied to both height and width, giving a square
            // image view.
            if (imgSize > 0) {
                int convertIconSize = CardViewHelper.dpToPx(imgSize, getContext());

                cardImageView.getLayoutParams().height = convertIconSize;
                cardImageView.getLayoutParams().width = convertIconSize;
            }
        } else if (mCard.getSrc() != null) {
            imgSrc = mCard.getSrc();
        }

        // Same source rule as SBCardImage: an image object with a null src blocks the fallback to
        // the card's src, so no load happens.
        if (imgSrc != null) {

            final String src = imgSrc;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Picasso.with(getContext()).load(src).into(cardImageView);
                }
            });
        }
    }
}
