/*
 * Adds the body container of the time-management card to the base card bindings. unbind runs the
 * base unbind first, then nulls the container.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardTimeManagement_ViewBinding<T extends SBCardTimeManagement> extends SBCardView_ViewBinding<T> {
  public SBCardTimeManagement_ViewBinding(T target, View source) {
    super(target, source);

    target.innerCardContainer = Utils.findRequiredViewAsType(source, R.id.card_body_layout, "field 'innerCardContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy of the target before super.unbind() runs, so the container field can
    // still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.innerCardContainer = null;
  }
}
