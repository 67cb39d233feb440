/*
 * Binds the circular quest item's percentile text and lock icon fields to views with matching ids
 * in the source view, and nulls them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBMasteryCircularQuestItem_ViewBinding<T extends SBMasteryCircularQuestItem> implements Unbinder {
  protected T target;

  public SBMasteryCircularQuestItem_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain both ids with these view classes.
    target.txtPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtPercentile'", TextView.class);
    target.imgMasteryLocked = Utils.findRequiredViewAsType(source, R.id.mastery_locked_icon, "field 'imgMasteryLocked'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtPercentile = null;
    target.imgMasteryLocked = null;

    this.target = null;
  }
}
