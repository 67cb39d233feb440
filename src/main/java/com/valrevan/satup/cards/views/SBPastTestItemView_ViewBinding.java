/*
 * Binds the name, stat text, progress bar, time-spent text and review button of an
 * SBPastTestItemView from source into the target's public fields, and nulls all five on unbind.
 * Each lookup throws if its id is missing or the view has a different type. The name, stat and
 * time views are looked up as SBTextView, and the button as a plain TextView.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBPastTestItemView_ViewBinding<T extends SBPastTestItemView> implements Unbinder {
  protected T target;

  public SBPastTestItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtWorkoutName = Utils.findRequiredViewAsType(source, R.id.pastworkout_test_name, "field 'txtWorkoutName'", SBTextView.class);
    target.txtStatText = Utils.findRequiredViewAsType(source, R.id.pastworkout_stat_text, "field 'txtStatText'", SBTextView.class);
    target.testStatProgressbar = Utils.findRequiredViewAsType(source, R.id.test_stat_progressbar, "field 'testStatProgressbar'", ProgressBar.class);
    target.txtTimeSpent = Utils.findRequiredViewAsType(source, R.id.passworkout_timespent, "field 'txtTimeSpent'", SBTextView.class);
    target.btnReview = Utils.findRequiredViewAsType(source, R.id.buttonReview, "field 'btnReview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWorkoutName = null;
    target.txtStatText = null;
    target.testStatProgressbar = null;
    target.txtTimeSpent = null;
    target.btnReview = null;
  }
}
