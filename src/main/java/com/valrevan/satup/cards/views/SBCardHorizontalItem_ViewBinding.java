/*
 * Looks up the three text views of an SBCardHorizontalItem in the source view by id and stores
 * them in the item's public fields; unbind clears those fields. findRequiredViewAsType fails if a
 * view is absent or of another type.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardHorizontalItem_ViewBinding<T extends SBCardHorizontalItem> implements Unbinder {
  protected T target;

  public SBCardHorizontalItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'txtTitle'", SBTextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.txtMasteryPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtMasteryPercentile'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubtitle = null;
    target.txtMasteryPercentile = null;
  }
}
