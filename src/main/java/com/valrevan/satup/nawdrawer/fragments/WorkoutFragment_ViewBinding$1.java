package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the workout button to the fragment. The debouncing base class decides which
 * clicks reach doClick.
 */
class WorkoutFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final WorkoutFragment_ViewBinding binding;
  final WorkoutFragment target;

  WorkoutFragment_ViewBinding$1(WorkoutFragment_ViewBinding binding, WorkoutFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.workoutButtonClicked();
  }
}
