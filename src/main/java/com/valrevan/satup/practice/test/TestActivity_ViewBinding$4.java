package com.valrevan.satup.practice.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click to reportQuestion and passes along the clicked view. Rapid repeat clicks
 * are ignored.
 */
class TestActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final TestActivity_ViewBinding binding;

  final TestActivity activity;

  TestActivity_ViewBinding$4(TestActivity_ViewBinding binding, TestActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.reportQuestion(view);
  }
}
