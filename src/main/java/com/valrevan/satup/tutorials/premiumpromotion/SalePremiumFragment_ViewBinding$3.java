package com.valrevan.satup.tutorials.premiumpromotion;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a tap on the lifetime-purchase button to gotoNewSubscribeScreen. Repeat taps that arrive
 * before the previous one is handled are dropped.
 */
class SalePremiumFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final SalePremiumFragment_ViewBinding binding;

  final SalePremiumFragment fragment;

  SalePremiumFragment_ViewBinding$3(SalePremiumFragment_ViewBinding binding,
      SalePremiumFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.gotoNewSubscribeScreen();
  }
}
