/*
 * Binds the rank card's subtitle text view and its five circle image views to the target once the
 * base card fields are bound, and clears them again on unbind. ButterKnife's
 * findRequiredViewAsType throws if an id is missing from the inflated layout, so every one of
 * these six views must exist in the rank layout.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardRank_ViewBinding<T extends SBCardRank> extends SBCardView_ViewBinding<T> {

  public SBCardRank_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", TextView.class);
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.card_circle1, "field 'circle1'", ImageView.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.card_circle2, "field 'circle2'", ImageView.class);
    target.circle3 = Utils.findRequiredViewAsType(source, R.id.card_circle3, "field 'circle3'", ImageView.class);
    target.circle4 = Utils.findRequiredViewAsType(source, R.id.card_circle4, "field 'circle4'", ImageView.class);
    target.circle5 = Utils.findRequiredViewAsType(source, R.id.card_circle5, "field 'circle5'", ImageView.class);
  }

  @Override
  public void unbind() {
    SBCardRank target = this.target;

    // The base unbind runs first and the local copy of target keeps these six fields reachable
    // after the base class has dropped its own reference.
    super.unbind();

    target.txtSubtitle = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.circle4 = null;
    target.circle5 = null;
  }
}
