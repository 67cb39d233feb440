/*
 * Adds SBCardTime's time-value and subtitle text views to the base card bindings, and nulls them
 * after the base unbind runs.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardTime_ViewBinding<T extends SBCardTime> extends SBCardView_ViewBinding<T> {
  public SBCardTime_ViewBinding(T target, View source) {
    super(target, source);

    // Both lookups are required, so an inflated layout without either id fails while binding.
    target.txtTimeValue = Utils.findRequiredViewAsType(source, R.id.card_timevalue_textview, "field 'txtTimeValue'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtTimeValue = null;
    target.txtSubtitle = null;
  }
}
