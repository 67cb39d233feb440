/*
 * Connects WellDoneFragment's three annotated view fields to views looked up by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.valrevan.satup.practice.test;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class WellDoneFragment_ViewBinding<T extends WellDoneFragment> implements Unbinder {
  protected T target;

  public WellDoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails here
    // rather than later on use.
    target.questListLayout = Utils.findRequiredViewAsType(source, R.id.quest_list_layout, "field 'questListLayout'", LinearLayout.class);
    target.txtUpper = Utils.findRequiredViewAsType(source, R.id.upper_textview, "field 'txtUpper'", TextView.class);
    target.txtDown = Utils.findRequiredViewAsType(source, R.id.down_textview, "field 'txtDown'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questListLayout = null;
    target.txtUpper = null;
    target.txtDown = null;

    this.target = null;
  }
}
