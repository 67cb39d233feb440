/*
 * Looks up the container layout and toolbar in the inflated view tree and assigns them to the
 * fragment's fields, then sets them back to null on unbind. Each id must exist and have the stated
 * type, or the constructor throws.
 */
package com.valrevan.satup;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IncentiveFragment_ViewBinding<T extends IncentiveFragment> implements Unbinder {
  protected T target;

  public IncentiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
