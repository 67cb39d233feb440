/*
 * Binds the score text view and progress bar after the base card bindings and clears them on
 * unbind. Both lookups are required, so inflating a layout without either id throws instead of
 * leaving a null field.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardScore_ViewBinding<T extends SBCardScore> extends SBCardView_ViewBinding<T> {

  public SBCardScore_ViewBinding(T target, View source) {
    super(target, source);

    target.txtScore = Utils.findRequiredViewAsType(source, R.id.card_score_textview, "field 'txtScore'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SBCardScore target = this.target;

    // Calls the base unbind before nulling its own fields, using the local target reference.
    super.unbind();

    target.txtScore = null;
    target.progressBar = null;
  }
}
