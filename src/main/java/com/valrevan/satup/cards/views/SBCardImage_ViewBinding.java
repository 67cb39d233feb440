/*
 * Binds the cardImageView of SBCardImage to card_imageview after the base bindings and clears it
 * after the base unbind; the field is package-private, reachable because this class shares its
 * package.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardImage_ViewBinding<T extends SBCardImage> extends SBCardView_ViewBinding<T> {
  public SBCardImage_ViewBinding(T target, View source) {
    super(target, source);

    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.card_imageview, "field 'cardImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.cardImageView = null;
  }
}
