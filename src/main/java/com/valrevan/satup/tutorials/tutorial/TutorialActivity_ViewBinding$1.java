package com.valrevan.satup.tutorials.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the Get Started button to the activity; the debouncing base ignores rapid repeat
 * taps.
 */
class TutorialActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final TutorialActivity_ViewBinding binding;

  final TutorialActivity activity;

  TutorialActivity_ViewBinding$1(TutorialActivity_ViewBinding binding, TutorialActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getStartedClicked();
  }
}
