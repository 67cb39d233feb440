/*
 * Binds the test-prep card's two item containers, left and right text, top and bottom messages,
 * CTA button and overall progress bar after the base card bindings. Every lookup is required, so
 * the card layout must contain all eight ids or binding throws. Unbind clears the base fields
 * first and then these eight.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.customview.SBTextView;

public class SBCardTestPrep_ViewBinding<T extends SBCardTestPrep> extends SBCardView_ViewBinding<T> {

  public SBCardTestPrep_ViewBinding(T target, View source) {
    super(target, source);

    target.horizontalCardContainer = Utils.findRequiredViewAsType(source, R.id.horizontal_card_container, "field 'horizontalCardContainer'", LinearLayout.class);
    target.verticalCardContainer = Utils.findRequiredViewAsType(source, R.id.vertical_card_container, "field 'verticalCardContainer'", LinearLayout.class);
    target.txtLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'txtLeftText'", SBTextView.class);
    target.txtTopMessage = Utils.findRequiredViewAsType(source, R.id.card_top_message_textview, "field 'txtTopMessage'", TextView.class);
    target.txtBottomMessage = Utils.findRequiredViewAsType(source, R.id.card_bottom_message_textview, "field 'txtBottomMessage'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.card_cta_button, "field 'btnCTA'", SBButton.class);
    target.txtRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'txtRightText'", SBTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.overall_score_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SBCardTestPrep target = this.target;

    // The base unbind runs first; the local target keeps the card reachable so its own fields can
    // then be nulled.
    super.unbind();

    target.horizontalCardContainer = null;
    target.verticalCardContainer = null;
    target.txtLeftText = null;
    target.txtTopMessage = null;
    target.txtBottomMessage = null;
    target.btnCTA = null;
    target.txtRightText = null;
    target.progressBar = null;
  }
}
