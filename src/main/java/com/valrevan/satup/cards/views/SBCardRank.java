/*
 * Shows a difficulty card: a subtitle label for the rank, and a row of five circles in which the
 * first rank circles are filled with one color chosen by rank. Ranks 1 to 5 each have a fixed
 * drawable. Any other value leaves the circles as the layout defines them, and only a positive
 * rank sets the subtitle.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardRank extends SBCardView {

    @BindView(R.id.card_subtitle_textview) public TextView txtSubtitle;
    @BindView(R.id.card_circle1) public ImageView circle1;
    @BindView(R.id.card_circle2) public ImageView circle2;
    @BindView(R.id.card_circle3) public ImageView circle3;
    @BindView(R.id.card_circle4) public ImageView circle4;
    @BindView(R.id.card_circle5) public ImageView circle5;

    public SBCardRank(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_rank;
    }

    @Override
    public void bindContent(Card item) {
        // getDifficultyLabel is asked only for positive ranks, so a rank of 0 or below keeps the
        // layout's subtitle. A rank above 5 still gets a label here, even though no circles change
        // for it.
        if (item.getRank() > 0) {
            txtSubtitle.setText(CardViewHelper.getDifficultyLabel(item.getRank()));
        }

        int rank = item.getRank();
        // The rank decides both how many circles are filled and their color. For example, rank 3
        // fills circles 1 to 3 with the sunflower drawable and leaves circles 4 and 5 unchanged.
        // Each call loads a fresh drawable from the context.
        if (rank == 1) {
            circle1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_emerland));
        } else if (rank == 2) {
            circle1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_nephritis));
            circle2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_nephritis));
        } else if (rank == 3) {
            circle1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_sunflower));
            circle2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_sunflower));
            circle3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_sunflower));
        } else if (rank == 4) {
            circle1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pumpkin));
            circle2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pumpkin));
            circle3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pumpkin));
            circle4.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pumpkin));
        } else if (rank == 5) {
            // At rank 5, all five circles take the same drawable, so the row is fully filled.
            circle1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pomegranate));
            circle2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pomegranate));
            circle3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pomegranate));
            circle4.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pomegranate));
            circle5.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.circle_pomegranate));
        }
    }

}
