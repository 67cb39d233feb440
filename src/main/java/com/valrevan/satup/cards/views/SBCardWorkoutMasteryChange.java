/*
 * Builds a card listing how mastery changed after a workout. bindContent first fills the workout's
 * ordinal and text when a workout is present. It then passes each Change, with its index, to the
 * cards manager along with innerCardContainer, so rows are produced per change in array order.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Change;

public class SBCardWorkoutMasteryChange extends SBCardView {

    @BindView(R.id.card_body_layout)
    public LinearLayout innerCardContainer;
    @BindView(R.id.workout_ordinal_textview)
    public TextView txtWorkoutOrdinal;
    @BindView(R.id.workout_text_textview)
    public TextView txtWorkoutText;

    public SBCardWorkoutMasteryChange(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_workout_mastery_change;
    }

    @Override
    public void bindContent(Card card) {
        if (card.getWorkout() != null) {
            txtWorkoutOrdinal.setText(card.getWorkout().getOrdinal());
            txtWorkoutText.setText(card.getWorkout().getText());
        }
        // getChanges() is read without a null check, so it must not be null; an empty array adds
        // nothing. Nothing clears innerCardContainer first, so each call works on top of what it
        // already holds.
        for (int i = 0, l = card.getChanges().length; i < l; i++) {
            Change chg = card.getChanges()[i];
            SBApplication.getCoreComponent().getCardsManager().createWorkoutMasteryChangeItem(innerCardContainer, chg, i);
        }
    }
}
