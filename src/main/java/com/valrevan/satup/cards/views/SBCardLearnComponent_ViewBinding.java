/*
 * Binds the subtitle text view and the package-private image view of SBCardLearnComponent by id
 * after the base card bindings; unbind reads target first, runs the base unbind, then clears both
 * fields.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardLearnComponent_ViewBinding<T extends SBCardLearnComponent> extends SBCardView_ViewBinding<T> {
  public SBCardLearnComponent_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.card_imageview, "field 'cardImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.cardImageView = null;
  }
}
