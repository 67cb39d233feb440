/*
 * Binds BaseCardFragment's container layout and scroll frame as required views, and the floating
 * action button stub as an optional one. A layout without the stub still binds, with that field
 * left null. Unbind nulls all three fields and the target, so calling it twice throws.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class BaseCardFragment_ViewBinding<T extends BaseCardFragment> implements Unbinder {
  protected T target;

  public BaseCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    target.containerScrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'containerScrollview'", FrameLayout.class);
    // The optional lookup matches the @Nullable field, which onCreateView checks for null before
    // use.
    target.floatingActionButtonStub = Utils.findOptionalViewAsType(source, R.id.floating_action_button_stub, "field 'floatingActionButtonStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerLayout = null;
    target.containerScrollview = null;
    target.floatingActionButtonStub = null;

    this.target = null;
  }
}
