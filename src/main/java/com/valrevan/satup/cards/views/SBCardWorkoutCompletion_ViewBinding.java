/*
 * Connects SBCardWorkoutCompletion's two text-view fields to the views with matching ids in the
 * source view, and clears them on unbind. SBCardView_ViewBinding, called through super, handles
 * the inherited fields.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardWorkoutCompletion_ViewBinding<T extends SBCardWorkoutCompletion> extends SBCardView_ViewBinding<T> {
    public SBCardWorkoutCompletion_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: if an id is missing or the view has the wrong class, binding
        // fails instead of leaving a null field.
        target.txtCompleted = Utils.findRequiredViewAsType(source, R.id.workout_completion_completed_textview, "field 'txtCompleted'", TextView.class);
        target.txtStarted = Utils.findRequiredViewAsType(source, R.id.workout_completion_started_textview, "field 'txtStarted'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, so the fields below can
        // still be cleared through it afterwards.
        SBCardWorkoutCompletion target = this.target;

        super.unbind();

        target.txtCompleted = null;
        target.txtStarted = null;
    }
}
