package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

/**
 * Implements Unbinder directly because the header has no card base class to bind, so it owns the
 * target reference itself. The text view is required and throws if missing; unbind nulls it and
 * then the target.
 */
public class SBCardSectionHeader_ViewBinding<T extends SBCardSectionHeader> implements Unbinder {
  protected T target;

  public SBCardSectionHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.txtSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header_textview, "field 'txtSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSectionHeader = null;

    this.target = null;
  }
}
