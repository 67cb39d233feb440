/*
 * Binds the text-with-image card's three text views and four image views after the base card
 * bindings. The text views use findOptionalViewAsType and are null if their ids are absent, while
 * all four image views are required and throw if missing. Unbind calls the base unbind first and
 * then nulls all seven fields.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardTextWithImage_ViewBinding<T extends SBCardTextWithImage> extends SBCardView_ViewBinding<T> {

  public SBCardTextWithImage_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubTitle = Utils.findOptionalViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubTitle'", SBTextView.class);
    target.txtText = Utils.findOptionalViewAsType(source, R.id.card_text_textview, "field 'txtText'", SBTextView.class);
    target.txtCTA = Utils.findOptionalViewAsType(source, R.id.card_cta_textview, "field 'txtCTA'", SBTextView.class);
    target.topImage = Utils.findRequiredViewAsType(source, R.id.card_top_image, "field 'topImage'", ImageView.class);
    target.bottomImage = Utils.findRequiredViewAsType(source, R.id.card_bottom_image, "field 'bottomImage'", ImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.card_right_image, "field 'rightImage'", ImageView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.card_left_image, "field 'leftImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SBCardTextWithImage target = this.target;

    // The local target is taken before the base unbind so these fields can still be cleared after
    // it.
    super.unbind();

    target.txtSubTitle = null;
    target.txtText = null;
    target.txtCTA = null;
    target.topImage = null;
    target.bottomImage = null;
    target.rightImage = null;
    target.leftImage = null;
  }
}
