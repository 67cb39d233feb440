/*
 * Binds the four row views of an SBMasteryQuestItem, found by id in source, to the target's public
 * fields, and sets them back to null on unbind so the target holds no view references. A lookup
 * throws if the id is missing from source or the found view is not of the requested type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBMasteryQuestItem_ViewBinding<T extends SBMasteryQuestItem> implements Unbinder {
  protected T target;

  public SBMasteryQuestItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtPercentile'", TextView.class);
    target.txtMasteryName = Utils.findRequiredViewAsType(source, R.id.mastery_name_textview, "field 'txtMasteryName'", SBTextView.class);
    target.imgMasteryDetail = Utils.findRequiredViewAsType(source, R.id.mastery_detail_icon, "field 'imgMasteryDetail'", ImageView.class);
    target.imgMasteryLocked = Utils.findRequiredViewAsType(source, R.id.mastery_locked_icon, "field 'imgMasteryLocked'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPercentile = null;
    target.txtMasteryName = null;
    target.imgMasteryDetail = null;
    target.imgMasteryLocked = null;
  }
}
