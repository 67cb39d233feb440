/*
 * Binds the update list LinearLayout of an SBCardMasteryUpdates to the view with its id in the
 * source view, after the base binding, and nulls it on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMasteryUpdates_ViewBinding<T extends SBCardMasteryUpdates> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryUpdates_ViewBinding(T target, View source) {
    super(target, source);

    target.updateListLayout = Utils.findRequiredViewAsType(source, R.id.update_list_layout, "field 'updateListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.updateListLayout = null;
  }
}
