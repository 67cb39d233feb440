/*
 * Binds FinishTestFragment's line view, two text views and finish button from its layout and
 * routes their clicks to it. The finish button fills btnFinishTest and also passes the clicked
 * view to finishButtonAtFinishPageClicked, while a click on the wrapper layout calls pageClicked.
 * Both listeners are debounced. The clicked views are stored so unbind can remove their listeners
 * before clearing the fields and the target, and unbind may be called only once.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class FinishTestFragment_ViewBinding<T extends FinishTestFragment> implements Unbinder {
  protected T target;

  private View finishButton;

  private View wrapperLayout;

  public FinishTestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewLine = Utils.findRequiredView(source, R.id.line_view, "field 'viewLine'");
    target.txtFinishLine = Utils.findRequiredViewAsType(source, R.id.finish_line_textview, "field 'txtFinishLine'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.test_status_textview, "field 'txtStatus'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that this same
    // view is a Button and throws if it is not.
    view = Utils.findRequiredView(source, R.id.finish_button_at_finish_page, "field 'btnFinishTest' and method 'finishButtonAtFinishPageClicked'");
    target.btnFinishTest = Utils.castView(view, R.id.finish_button_at_finish_page, "field 'btnFinishTest'", Button.class);
    finishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishButtonAtFinishPageClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_test_wrapper_layout, "method 'pageClicked'");
    wrapperLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLine = null;
    target.txtFinishLine = null;
    target.txtStatus = null;
    target.btnFinishTest = null;

    finishButton.setOnClickListener(null);
    finishButton = null;
    wrapperLayout.setOnClickListener(null);
    wrapperLayout = null;

    this.target = null;
  }
}
