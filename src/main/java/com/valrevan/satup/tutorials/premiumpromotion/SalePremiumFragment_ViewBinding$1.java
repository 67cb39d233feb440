package com.valrevan.satup.tutorials.premiumpromotion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a tap on the restore text to restoreSubscription. The debouncing base drops taps that
 * arrive before the previous one is handled.
 */
class SalePremiumFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final SalePremiumFragment_ViewBinding binding;

  final SalePremiumFragment fragment;

  SalePremiumFragment_ViewBinding$1(SalePremiumFragment_ViewBinding binding,
      SalePremiumFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.restoreSubscription();
  }
}
