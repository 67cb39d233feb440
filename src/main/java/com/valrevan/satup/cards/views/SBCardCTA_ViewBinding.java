/*
 * Butter Knife binding for SBCardCTA. The constructor first runs the base card bindings, then
 * finds the subtitle, description and CTA button in source by id and casts each one. A required
 * lookup that finds nothing throws, so the layout must contain all three ids. unbind clears those
 * fields after the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;

public class SBCardCTA_ViewBinding<T extends SBCardCTA> extends SBCardView_ViewBinding<T> {
  public SBCardCTA_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.card_description_textview, "field 'txtDescription'", SBTextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.card_cta_button, "field 'btnCTA'", SBButton.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields below can still be
    // cleared if the base call drops its own reference.
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.txtDescription = null;
    target.btnCTA = null;
  }
}
