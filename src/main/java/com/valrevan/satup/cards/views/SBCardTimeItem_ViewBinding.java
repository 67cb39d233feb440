/*
 * Connects SBCardTimeItem's three text fields to views found by id in an inflated source view, and
 * clears them again. After unbind nulls the target, a second unbind throws IllegalStateException.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardTimeItem_ViewBinding<T extends SBCardTimeItem> implements Unbinder {
  protected T target;

  public SBCardTimeItem_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or has the wrong type. The quoted string names
    // the field in that error.
    target.txtSubjectName = Utils.findRequiredViewAsType(source, R.id.time_item_subject_textview, "field 'txtSubjectName'", TextView.class);
    target.txtTimeSpent = Utils.findRequiredViewAsType(source, R.id.time_item_time_spent_textview, "field 'txtTimeSpent'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.time_item_detail_textview, "field 'txtDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSubjectName = null;
    target.txtTimeSpent = null;
    target.txtDetail = null;

    this.target = null;
  }
}
