/*
 * Card view that shows a single image loaded with Picasso. The source URL comes from the card's
 * image object if present, otherwise from the card's own src.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardImage extends SBCardView {
    @BindView(R.id.card_imageview)
    ImageView cardImageView;

    public SBCardImage(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_image;
    }

    @Override
    public void bindContent(Card mCard) {
        String imgSrc = null;

        // When an image object exists, only its src is used: if that is null, the card's own src
        // is not consulted and nothing loads.
        if (mCard.getImage() != null) {
            imgSrc = mCard.getImage().getSrc();
        } else if (mCard.getSrc() != null) {
            imgSrc = mCard.getSrc();
        }

        if (imgSrc != null) {

            final String src = imgSrc;
            // Picasso's into() must run on the main thread; posting to the main looper also defers
            // the load until the current main-thread work finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Picasso.with(getContext()).load(src).into(cardImageView);
                }
            });
        }
    }
}
