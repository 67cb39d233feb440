/*
 * Adds the card_body_layout LinearLayout to the base card bindings as innerCardContainer; the base
 * constructor binds first, and unbind captures target before the base unbind so it can still clear
 * this field.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardHorizontal_ViewBinding<T extends SBCardHorizontal> extends SBCardView_ViewBinding<T> {

  public SBCardHorizontal_ViewBinding(T target, View source) {
    super(target, source);

    target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.innerCardContainer = null;
  }
}
