/*
 * Wires the four child views of one monthly-workout grid cell into a
 * SBCardMonthlyWorkout.ViewHolder by looking each up by id in the source view, and clears them
 * again in unbind. The constructor fills the fields, and unbind may run only once: it nulls target
 * at the end, so a second call throws.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.CircleFillView;

public class SBCardMonthlyWorkout$ViewHolder_ViewBinding<T extends SBCardMonthlyWorkout.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  public SBCardMonthlyWorkout$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, so the layout passed as source must contain
    // all four ids.
    target.multipleWorkoutLayout = Utils.findRequiredView(source, R.id.multiple_workout_layout, "field 'multipleWorkoutLayout'");
    target.txtWorkoutCount = Utils.findRequiredViewAsType(source, R.id.workout_count_textview, "field 'txtWorkoutCount'", TextView.class);
    target.txtDayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month_testview, "field 'txtDayOfMonth'", TextView.class);
    target.circleFillView = Utils.findRequiredViewAsType(source, R.id.circleFillView, "field 'circleFillView'", CircleFillView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.multipleWorkoutLayout = null;
    target.txtWorkoutCount = null;
    target.txtDayOfMonth = null;
    target.circleFillView = null;

    this.target = null;
  }
}
