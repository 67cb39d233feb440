/*
 * Butter Knife binding for SBCardFltInit. After the base bindings, it finds the test title, bottom
 * message, icon and CTA button. Each lookup is required and type-checked, so card_type_flt_item
 * must contain all four ids. unbind clears them once the base unbind is done.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;

public class SBCardFltInit_ViewBinding<T extends SBCardFltInit> extends SBCardView_ViewBinding<T> {
  public SBCardFltInit_ViewBinding(T target, View source) {
    super(target, source);

    target.txtFltTestName = Utils.findRequiredViewAsType(source, R.id.flt_test_name, "field 'txtFltTestName'", SBTextView.class);
    target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.card_bottom_message_textview, "field 'txtBottomMessage'", TextView.class);
    target.imgFltTestIcon = Utils.findRequiredViewAsType(source, R.id.flt_test_icon, "field 'imgFltTestIcon'", ImageView.class);
    // The CTA id must map to an SBButton, because bindContent calls setAction and setLocked on it.
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.card_cta_button, "field 'btnCTA'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtFltTestName = null;
    target.txtBottomMessage = null;
    target.imgFltTestIcon = null;
    target.btnCTA = null;
  }
}
