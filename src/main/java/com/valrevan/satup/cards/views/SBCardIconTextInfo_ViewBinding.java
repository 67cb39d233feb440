/*
 * Binds the subtitle, image and button of SBCardIconTextInfo by id after the base card bindings,
 * and clears them after the base unbind, with target read first.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;

public class SBCardIconTextInfo_ViewBinding<T extends SBCardIconTextInfo> extends SBCardView_ViewBinding<T> {
  public SBCardIconTextInfo_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    // cardImageView has package access, not public; this assignment works because the binding sits
    // in the same package.
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.card_imageview, "field 'cardImageView'", ImageView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.card_cta_button, "field 'btnCTA'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.cardImageView = null;
    target.btnCTA = null;
  }
}
