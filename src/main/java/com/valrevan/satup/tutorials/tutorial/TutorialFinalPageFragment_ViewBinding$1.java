package com.valrevan.satup.tutorials.tutorial;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends taps on the closing page's button to the fragment, ignoring rapid repeat taps.
 */
class TutorialFinalPageFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final TutorialFinalPageFragment_ViewBinding binding;

  final TutorialFinalPageFragment fragment;

  TutorialFinalPageFragment_ViewBinding$1(TutorialFinalPageFragment_ViewBinding binding, TutorialFinalPageFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.getStartedClicked();
  }
}
