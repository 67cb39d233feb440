/*
 * Attaches the three mastery TextView fields of an SBCardMasteryHeader to views looked up by id in
 * the source view, after the base binding has run, and sets those fields back to null on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMasteryHeader_ViewBinding<T extends SBCardMasteryHeader> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryHeader_ViewBinding(T target, View source) {
    super(target, source);

    target.txtMasteryPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtMasteryPercentile'", TextView.class);
    target.txtMasterySubject = Utils.findRequiredViewAsType(source, R.id.mastery_subject_textview, "field 'txtMasterySubject'", TextView.class);
    target.txtMasteryDetail = Utils.findRequiredViewAsType(source, R.id.mastery_detail_textview, "field 'txtMasteryDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the fields can still be nulled after the base class
    // finishes.
    T target = this.target;

    super.unbind();

    target.txtMasteryPercentile = null;
    target.txtMasterySubject = null;
    target.txtMasteryDetail = null;
  }
}
