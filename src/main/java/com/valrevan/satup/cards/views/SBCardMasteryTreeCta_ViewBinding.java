/*
 * Binds the description and call-to-action TextViews of an SBCardMasteryTreeCta to views found by
 * id in the source view, and nulls both on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMasteryTreeCta_ViewBinding<T extends SBCardMasteryTreeCta> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryTreeCta_ViewBinding(T target, View source) {
    super(target, source);

    target.txtMasteryTreeCtaDescription = Utils.findRequiredViewAsType(source, R.id.mastery_tree_cta_description_textview, "field 'txtMasteryTreeCtaDescription'", TextView.class);
    target.txtMasteryTreeCta = Utils.findRequiredViewAsType(source, R.id.mastery_tree_cta_textview, "field 'txtMasteryTreeCta'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held locally so the fields stay reachable after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.txtMasteryTreeCtaDescription = null;
    target.txtMasteryTreeCta = null;
  }
}
