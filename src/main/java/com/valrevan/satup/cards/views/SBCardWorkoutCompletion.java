/*
 * Shows a workout-completion card. getLayoutId supplies the layout, the @BindView fields point at
 * its two text views, and bindContent copies the card's completed and started values into them.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Card;

public class SBCardWorkoutCompletion extends SBCardView {

    @BindView(R.id.workout_completion_completed_textview)
    public TextView txtCompleted;
    @BindView(R.id.workout_completion_started_textview)
    public TextView txtStarted;

    public SBCardWorkoutCompletion(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_workout_completion;
    }

    @Override
    public void bindContent(Card card) {
        // Both values go straight to setText, with no null or format check here.
        txtCompleted.setText(card.getCompleted());
        txtStarted.setText(card.getStarted());
    }
}
