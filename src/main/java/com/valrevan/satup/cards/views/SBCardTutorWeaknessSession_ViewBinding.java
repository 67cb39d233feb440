/*
 * Adds the tutor-weakness-session card's CTA label, CTA button, session label, session text and
 * weakness list layout to the base card bindings. unbind clears the base first, then nulls these
 * five fields on the local copy of the target.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBCardTutorWeaknessSession_ViewBinding<T extends SBCardTutorWeaknessSession> extends SBCardView_ViewBinding<T> {
  public SBCardTutorWeaknessSession_ViewBinding(T target, View source) {
    super(target, source);

    target.txtCTALabel = Utils.findRequiredViewAsType(source, R.id.cta_label_textview, "field 'txtCTALabel'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.cta_button, "field 'btnCTA'", SBButton.class);
    target.txtSessionLabel = Utils.findRequiredViewAsType(source, R.id.session_label_textview, "field 'txtSessionLabel'", TextView.class);
    // The session control is bound as a plain TextView. The card wires it with its own click
    // listener instead of SBButton's action setter.
    target.txtSessionBtn = Utils.findRequiredViewAsType(source, R.id.session_button, "field 'txtSessionBtn'", TextView.class);
    target.llWeaknessList = Utils.findRequiredViewAsType(source, R.id.weakness_list_layout, "field 'llWeaknessList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is copied before super.unbind() runs, so the fields can still be nulled after the
    // base has done its clearing.
    super.unbind();

    target.txtCTALabel = null;
    target.btnCTA = null;
    target.txtSessionLabel = null;
    target.txtSessionBtn = null;
    target.llWeaknessList = null;
  }
}
