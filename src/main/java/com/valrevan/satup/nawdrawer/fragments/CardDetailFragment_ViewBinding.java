/*
 * Adds the toolbar binding on top of BaseCardFragment's bindings: the parent constructor binds the
 * shared views first, then the required toolbar is looked up. Unbind clears the toolbar before
 * delegating, because the parent nulls the target reference.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class CardDetailFragment_ViewBinding<T extends CardDetailFragment> extends BaseCardFragment_ViewBinding<T> {
  public CardDetailFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    super.unbind();
  }
}
