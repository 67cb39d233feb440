/*
 * Binds the number and label text views of a number-text row by required id from the source view,
 * and nulls them in unbind. It extends no other binding. unbind may run once, after which target
 * is null and a further call throws.
 */
package com.valrevan.satup.cards.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardNumberTextPairItem_ViewBinding<T extends SBCardNumberTextPairItem> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  public SBCardNumberTextPairItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number_textview, "field 'txtNumber'", SBTextView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.text_textview, "field 'txtText'", SBTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumber = null;
    target.txtText = null;

    this.target = null;
  }
}
