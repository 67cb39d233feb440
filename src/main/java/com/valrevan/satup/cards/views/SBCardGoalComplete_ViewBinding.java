/*
 * Butter Knife binding for SBCardGoalComplete. After the base card bindings, it finds the
 * subtitle, the goal label and the image through required, type-checked lookups, which throw when
 * an id is missing. unbind nulls the three fields after calling the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardGoalComplete_ViewBinding<T extends SBCardGoalComplete> extends SBCardView_ViewBinding<T> {
  public SBCardGoalComplete_ViewBinding(T target, View source) {
    super(target, source);

    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
    target.txtGoal = Utils.findRequiredViewAsType(source, R.id.card_goal_textview, "field 'txtGoal'", SBTextView.class);
    // cardImageView is package-private in the target, which this binding can assign because both
    // are in the same package.
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.card_imageview, "field 'cardImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtSubtitle = null;
    target.txtGoal = null;
    target.cardImageView = null;
  }
}
