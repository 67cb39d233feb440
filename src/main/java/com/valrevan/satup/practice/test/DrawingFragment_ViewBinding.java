/*
 * Wires DrawingFragment to its layout. The constructor looks up the canvas by id and hooks the
 * clear and close buttons to the fragment's clear and close methods through debouncing click
 * listeners. The button views are kept so unbind can detach their listeners; unbind then nulls the
 * canvas field and the target, and a second call throws.
 */
package com.valrevan.satup.practice.test;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.DrawingView;

public class DrawingFragment_ViewBinding<T extends DrawingFragment> implements Unbinder {
  protected T target;

  private View clearButton;

  private View closeButton;

  public DrawingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawing = Utils.findRequiredViewAsType(source, R.id.drawing, "field 'drawing'", DrawingView.class);
    view = Utils.findRequiredView(source, R.id.button_clear, "method 'clear'");
    clearButton = view;
    // The debouncing listener filters out rapid repeated taps before they reach clear.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "method 'close'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawing = null;

    clearButton.setOnClickListener(null);
    clearButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;

    this.target = null;
  }
}
