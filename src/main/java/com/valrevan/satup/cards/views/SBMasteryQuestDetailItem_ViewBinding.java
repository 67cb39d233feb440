/*
 * Looks up the four views of an SBMasteryQuestDetailItem by resource id inside the given source
 * view and stores them in the target's public fields, then clears them again on unbind. Each
 * lookup throws an exception naming the field if its id is absent from source or the found view
 * has a different type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBMasteryQuestDetailItem_ViewBinding<T extends SBMasteryQuestDetailItem> implements Unbinder {
  protected T target;

  public SBMasteryQuestDetailItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtMasteryPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtMasteryPercentile'", TextView.class);
    target.imgLocked = Utils.findRequiredViewAsType(source, R.id.locked_imageview, "field 'imgLocked'", ImageView.class);
    target.txtQuestItemTitle = Utils.findRequiredViewAsType(source, R.id.quest_item_title, "field 'txtQuestItemTitle'", SBTextView.class);
    target.txtQuestItemDescription = Utils.findRequiredViewAsType(source, R.id.quest_item_description, "field 'txtQuestItemDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMasteryPercentile = null;
    target.imgLocked = null;
    target.txtQuestItemTitle = null;
    target.txtQuestItemDescription = null;
  }
}
