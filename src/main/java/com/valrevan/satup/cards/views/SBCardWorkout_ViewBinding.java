/*
 * Attaches seven views of the workout card layout to SBCardWorkout's fields by id and nulls them
 * again on unbind. The views are the quest list container, the daily workout section, three text
 * views, the start button and the lock image. The base SBCardView_ViewBinding handles the
 * inherited fields first.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBCardWorkout_ViewBinding<T extends SBCardWorkout> extends SBCardView_ViewBinding<T> {
    public SBCardWorkout_ViewBinding(T target, View source) {
        super(target, source);

        target.llQuestListLayout = Utils.findRequiredViewAsType(source, R.id.quest_list_layout, "field 'llQuestListLayout'", LinearLayout.class);
        // This one uses the untyped findRequiredView, so the field gets a plain View and any view
        // class is accepted for that id.
        target.dailyWorkoutLayout = Utils.findRequiredView(source, R.id.daily_workout_layout, "field 'dailyWorkoutLayout'");
        target.txtHello = Utils.findRequiredViewAsType(source, R.id.hello_textview, "field 'txtHello'", TextView.class);
        target.txtWorkoutHelper = Utils.findRequiredViewAsType(source, R.id.workout_helper_textview, "field 'txtWorkoutHelper'", TextView.class);
        target.txtDesignYourOwn = Utils.findRequiredViewAsType(source, R.id.design_your_own_textview, "field 'txtDesignYourOwn'", TextView.class);
        // The start button must be an SBButton in the layout, or the typed lookup fails.
        target.btnStartWorkout = Utils.findRequiredViewAsType(source, R.id.workout_button, "field 'btnStartWorkout'", SBButton.class);
        target.imgNextWorkoutLocked = Utils.findRequiredViewAsType(source, R.id.next_workout_locked_imageview, "field 'imgNextWorkoutLocked'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so it stays available for the nulling below.
        SBCardWorkout target = this.target;

        super.unbind();

        target.llQuestListLayout = null;
        target.dailyWorkoutLayout = null;
        target.txtHello = null;
        target.txtWorkoutHelper = null;
        target.txtDesignYourOwn = null;
        target.btnStartWorkout = null;
        target.imgNextWorkoutLocked = null;
    }
}
