/*
 * Binds five fields of an SBCardMasteryWorkout to views found by id in the source view, on top of
 * the base binding, and nulls them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBCardMasteryWorkout_ViewBinding<T extends SBCardMasteryWorkout> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryWorkout_ViewBinding(T target, View source) {
    super(target, source);

    target.llQuestListLayout = Utils.findRequiredViewAsType(source, R.id.quest_list_layout, "field 'llQuestListLayout'", LinearLayout.class);
    // Looked up with findRequiredView and no type check because the field is a plain View; the
    // others are checked against their declared types.
    target.dailyWorkoutLayout = Utils.findRequiredView(source, R.id.daily_workout_layout, "field 'dailyWorkoutLayout'");
    target.txtDesignYourOwn = Utils.findRequiredViewAsType(source, R.id.design_your_own_textview, "field 'txtDesignYourOwn'", TextView.class);
    target.txtNewUser = Utils.findRequiredViewAsType(source, R.id.new_user_textview, "field 'txtNewUser'", TextView.class);
    target.btnStartWorkout = Utils.findRequiredViewAsType(source, R.id.workout_button, "field 'btnStartWorkout'", SBButton.class);
  }

  @Override
  public void unbind() {
    // Kept locally so the five fields can still be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.llQuestListLayout = null;
    target.dailyWorkoutLayout = null;
    target.txtDesignYourOwn = null;
    target.txtNewUser = null;
    target.btnStartWorkout = null;
  }
}
