/*
 * Card shown when a goal is complete. bindContent writes the card text into the subtitle and
 * resolves the icon from its src into a drawable resource. It fills the goal label with styled
 * text. Each part is skipped when its data is null.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Icon;
import com.valrevan.satup.webservice.datamodel.cards.SBText;

public class SBCardGoalComplete extends SBCardView {

    @BindView(R.id.card_subtitle_textview)
    public SBTextView txtSubtitle;

    @BindView(R.id.card_goal_textview)
    public SBTextView txtGoal;

    @BindView(R.id.card_imageview)
    ImageView cardImageView;


    public SBCardGoalComplete(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_goal_complete;
    }

    @Override
    public void bindContent(Card card) {

        if(card.getText() != null)
        {
            // card.getText() is cast to String, so a value of any other type throws
            // ClassCastException.
            txtSubtitle.setText((String) card.getText());
        }

        Icon icon = card.getIcon();

        // With no icon, the image view stays as the layout defines it. With an icon whose src
        // resolves to no positive resource id, the view is hidden.
        if (icon != null) {
            // This card resolves the icon by getSrc(), while SBCardFltInit uses getName().
            int resId = CardViewHelper.getIconResId(icon.getSrc());
            if (resId > 0) {
                cardImageView.setImageResource(resId);
            } else {
                cardImageView.setVisibility(GONE);
            }
        }

        SBText goal = card.getGoal();

        if(goal != null) {
            txtGoal.setTextProperties(goal);
        }
    }
}
