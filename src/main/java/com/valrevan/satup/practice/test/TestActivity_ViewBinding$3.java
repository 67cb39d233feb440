package com.valrevan.satup.practice.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the show-solution text to showSolutionClicked. Rapid repeat clicks
 * are ignored.
 */
class TestActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final TestActivity_ViewBinding binding;

  final TestActivity activity;

  TestActivity_ViewBinding$3(TestActivity_ViewBinding binding, TestActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.showSolutionClicked();
  }
}
