package com.valrevan.satup.practice.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the dna view to getQDNA and passes along that view.
 */
class TestActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final TestActivity_ViewBinding binding;

  final TestActivity activity;

  TestActivity_ViewBinding$5(TestActivity_ViewBinding binding, TestActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.getQDNA(view);
  }
}
