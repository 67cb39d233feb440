/*
 * A card that is only a styled button. It overrides populate instead of filling bindContent: it
 * styles the button from the card, attaches the card's action through the cards manager, adds
 * itself to the parent and then applies margins.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardButton extends SBCardView {

    @BindView(R.id.card_button)
    public SBButton btn;

    public SBCardButton(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_button;
    }

    /**
     * Left empty because populate below does all the binding for this card.
     */
    @Override
    public void bindContent(Card card) {


    }

    @Override
    public void populate(ViewGroup parent, Card card) {

        //Button text
        if (card.getText() != null)
            btn.setText((String) card.getText());

        //Button text color
        if (card.getColor() != null) {
            // Colours go through Color.parseColor, which throws IllegalArgumentException on a
            // string it cannot parse.
            btn.setTextColor(Color.parseColor(card.getColor()));
        }

        //Button style
        if (card.getStyle() != null) {

            //Button background color
            if (card.getStyle().getBackground() != null) {
                btn.setButtonColor(Color.parseColor(card.getStyle().getBackground()));
            }

            //Button corner radius
            if (card.getStyle().getCornerRadius() != 0) {
                // A corner radius of zero means unset and keeps the button's default. Nonzero
                // values are doubled, so 4 becomes 8.
                btn.setCornerRadius(card.getStyle().getCornerRadius() * 2);
            }

            //Button shadow color
            if (card.getStyle().getShadowColor() != null) {
                btn.setShadowColor(Color.parseColor(card.getStyle().getShadowColor()));
            }

            //Button shadow height
            if (card.getStyle().getShadowHeight() != 0) {
                // As with the radius, zero keeps the default shadow height and other values are
                // doubled.
                btn.setShadowHeight(card.getStyle().getShadowHeight() * 2);
            }
        }

        //Button click
        btn.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());


        //Add view to ViewGroup and set its margins

        parent.addView(this);
        // Margins are applied only after the button has joined the parent.
        setMargins(card);
    }
}
