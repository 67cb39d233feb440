/*
 * Binds the percentile node row's percentile, subject and detail text fields to views with
 * matching ids in the source view, and nulls them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBMasteryPercentileNodeItem_ViewBinding<T extends SBMasteryPercentileNodeItem> implements Unbinder {
  protected T target;

  public SBMasteryPercentileNodeItem_ViewBinding(T target, View source) {
    this.target = target;

    // mastery_percentile_textview is also used in the circular quest item's layout. Each binding
    // searches only its own source view, so the shared id does not clash.
    target.txtPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtPercentile'", TextView.class);
    target.txtMasterySubject = Utils.findRequiredViewAsType(source, R.id.mastery_subject_textview, "field 'txtMasterySubject'", TextView.class);
    target.txtMasteryDetail = Utils.findRequiredViewAsType(source, R.id.mastery_detail_textview, "field 'txtMasteryDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: once unbind has nulled it, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPercentile = null;
    target.txtMasterySubject = null;
    target.txtMasteryDetail = null;

    this.target = null;
  }
}
