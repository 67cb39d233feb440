/*
 * Connects the workout card's container layout and start button to the fragment after the base
 * card bindings, and routes button taps to workoutButtonClicked. The constructor runs super first,
 * then looks up the views and attaches the click listener; unbind clears the fields, detaches the
 * listener and then calls super.unbind.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

/**
 * Binds the fragment's container layout and workout button on top of the base card bindings. Call
 * unbind once per binding, because a second call throws IllegalStateException.
 */
public class WorkoutFragment_ViewBinding<T extends WorkoutFragment> extends BaseCardFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View clickableView;

  public WorkoutFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'layoutContainer'", LinearLayout.class);
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    clickableView = Utils.findRequiredView(source, R.id.workout_button, "field 'btnStartWorkout' and method 'workoutButtonClicked'");
    target.btnStartWorkout = Utils.castView(clickableView, R.id.workout_button, "field 'btnStartWorkout'", Button.class);
    clickableView.setOnClickListener(new WorkoutButtonClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutContainer = null;
    target.btnStartWorkout = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    super.unbind();
  }

  /**
   * DebouncingOnClickListener ignores rapid repeat taps, so workoutButtonClicked runs once per tap
   * burst.
   */
  static class WorkoutButtonClick extends DebouncingOnClickListener {
    final WorkoutFragment_ViewBinding binding;
    final WorkoutFragment target;

    WorkoutButtonClick(WorkoutFragment_ViewBinding binding, WorkoutFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.workoutButtonClicked();
    }
  }
}
