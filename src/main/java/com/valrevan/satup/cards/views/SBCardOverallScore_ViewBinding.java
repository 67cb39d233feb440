/*
 * Adds the score label, detail label and progress bar of the overall-score card to the base card
 * bindings, looking up each one by required id after the superclass has bound its own views.
 * unbind calls the superclass first and then clears these three fields, using a reference to
 * target taken before that call.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardOverallScore_ViewBinding<T extends SBCardOverallScore> extends SBCardView_ViewBinding<T> {
  public SBCardOverallScore_ViewBinding(T target, View source) {
    super(target, source);

    target.txtOverallScore = Utils.findRequiredViewAsType(source, R.id.overall_score_textview, "field 'txtOverallScore'", TextView.class);
    target.txtOverallScoreDetail = Utils.findRequiredViewAsType(source, R.id.overall_score_detail_textview, "field 'txtOverallScoreDetail'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.overall_score_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtOverallScore = null;
    target.txtOverallScoreDetail = null;
    target.progressBar = null;
  }
}
