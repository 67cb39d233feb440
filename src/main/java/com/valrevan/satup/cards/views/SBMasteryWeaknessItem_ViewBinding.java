/*
 * Finds the percentile text, the subject text and the detail icon of an SBMasteryWeaknessItem by
 * id in source and assigns them to the target. unbind sets the same three fields back to null, so
 * the target holds no view references afterwards.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBMasteryWeaknessItem_ViewBinding<T extends SBMasteryWeaknessItem> implements Unbinder {
  protected T target;

  public SBMasteryWeaknessItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtPercentile'", TextView.class);
    target.txtMasteryName = Utils.findRequiredViewAsType(source, R.id.mastery_name_textview, "field 'txtMasteryName'", TextView.class);
    target.imgMasteryDetail = Utils.findRequiredViewAsType(source, R.id.mastery_detail_icon, "field 'imgMasteryDetail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPercentile = null;
    target.txtMasteryName = null;
    target.imgMasteryDetail = null;
  }
}
