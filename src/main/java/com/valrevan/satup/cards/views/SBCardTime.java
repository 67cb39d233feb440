/*
 * Shows a card with one time figure and a subtitle. populate binds the title and content first,
 * then adds the view to the parent, then applies margins. bindContent uses the card's preset value
 * text when it is non-empty. Otherwise it formats the card's seconds itself.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardTime extends  SBCardView {

    @BindView(R.id.card_timevalue_textview)
    public TextView txtTimeValue;

    @BindView(R.id.card_subtitle_textview)
    public TextView txtSubtitle;


    public SBCardTime(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_time;
    }

    @Override
    public void populate(ViewGroup parent, Card card) {

        applyTitle(card);
        bindContent(card);

        // The view joins the parent only after all its text is set, and margins are applied after
        // it is attached.
        parent.addView(this);
        setMargins(card);
    }

    @Override
    public void bindContent(Card card) {

        //Bind card subtitle
        if (card.getSubtitle() != null && card.getSubtitle().getText() != null)
            txtSubtitle.setText(card.getSubtitle().getText());

        //Bind time value


        if (card.getValue() != null && !card.getValue().equals("")) {

            txtTimeValue.setText(card.getValue());

        } else {
            int sec = card.getTime();
            CardViewHelper.formatDuration(sec);

            String timeValue = "";

            // Under a minute shows plain seconds, so 45 gives "45s". Otherwise 125 gives minute 2
            // and second 5, which prints "02:05". Minutes never roll into hours, so 3700 prints
            // "61:40".
            if (sec < 60) {
                timeValue = String.valueOf(sec) + "s";
            } else {

                int minute = sec / 60;
                int second = sec % 60;

                timeValue = String.format("%02d:%02d", minute, second);
            }

            txtTimeValue.setText(timeValue);
        }



    }
}
