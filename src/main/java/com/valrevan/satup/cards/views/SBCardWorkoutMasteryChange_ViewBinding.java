/*
 * Binds the mastery change card's body container and its workout ordinal and text views to
 * matching ids in the source view, after SBCardView_ViewBinding binds the base fields, and nulls
 * them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardWorkoutMasteryChange_ViewBinding<T extends SBCardWorkoutMasteryChange> extends SBCardView_ViewBinding<T> {
    public SBCardWorkoutMasteryChange_ViewBinding(T target, View source) {
        super(target, source);

        // card_body_layout must be a LinearLayout in the layout, because change rows are added
        // into it at bind time.
        target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
        target.txtWorkoutOrdinal = Utils.findRequiredViewAsType(source, R.id.workout_ordinal_textview, "field 'txtWorkoutOrdinal'", TextView.class);
        target.txtWorkoutText = Utils.findRequiredViewAsType(source, R.id.workout_text_textview, "field 'txtWorkoutText'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is taken before super.unbind() so the three fields can still be cleared
        // through it.
        SBCardWorkoutMasteryChange target = this.target;

        super.unbind();

        target.innerCardContainer = null;
        target.txtWorkoutOrdinal = null;
        target.txtWorkoutText = null;
    }
}
