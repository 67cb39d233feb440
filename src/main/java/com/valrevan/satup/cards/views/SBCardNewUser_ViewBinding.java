/*
 * Adds the welcome text view to the base card bindings, binding it after the superclass and
 * clearing it after the superclass unbinds.
 */
package com.valrevan.satup.cards.views;

import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardNewUser_ViewBinding<T extends SBCardNewUser> extends SBCardView_ViewBinding<T> {
  public SBCardNewUser_ViewBinding(T target, View source) {
    super(target, source);

    target.txtWelcome = Utils.findRequiredViewAsType(source, R.id.newuser_welcome_textview, "field 'txtWelcome'", SBTextView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the field can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.txtWelcome = null;
  }
}
