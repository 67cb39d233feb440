package com.valrevan.satup.tutorials.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the skip text to the same handler as the button, with the same debouncing.
 */
class TutorialActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final TutorialActivity_ViewBinding binding;

  final TutorialActivity activity;

  TutorialActivity_ViewBinding$2(TutorialActivity_ViewBinding binding, TutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getStartedClicked();
  }
}
