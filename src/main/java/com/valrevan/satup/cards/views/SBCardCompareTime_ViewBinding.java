/*
 * Butter Knife binding for SBCardCompareTime. It finds the two time labels and the two bar views
 * after the base card bindings run, and nulls them in unbind once the base unbind is done. Every
 * lookup is required, so a missing id throws during construction.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardCompareTime_ViewBinding<T extends SBCardCompareTime> extends SBCardView_ViewBinding<T> {
  public SBCardCompareTime_ViewBinding(T target, View source) {
    super(target, source);

    target.txtYourTime = Utils.findRequiredViewAsType(source, R.id.compare_time_card_you_time_textview, "field 'txtYourTime'", TextView.class);
    target.txtThemTime = Utils.findRequiredViewAsType(source, R.id.compare_time_card_them_time_textview, "field 'txtThemTime'", TextView.class);
    // The bars are typed only as View, so they are found without a cast.
    target.viewYouTime = Utils.findRequiredView(source, R.id.compare_time_card_you_percentile_view, "field 'viewYouTime'");
    target.viewThemTime = Utils.findRequiredView(source, R.id.compare_time_card_them_percentile_view, "field 'viewThemTime'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtYourTime = null;
    target.txtThemTime = null;
    target.viewYouTime = null;
    target.viewThemTime = null;
  }
}
