/*
 * Binds six fields of an SBCardMasteryItem (four TextViews and two ImageViews) to views found by
 * id in the source view, on top of the base binding, and nulls them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardMasteryItem_ViewBinding<T extends SBCardMasteryItem> extends SBCardView_ViewBinding<T> {
  public SBCardMasteryItem_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // string names the field in that error message.
    target.txtMasteryPercentile = Utils.findRequiredViewAsType(source, R.id.mastery_percentile_textview, "field 'txtMasteryPercentile'", TextView.class);
    target.txtMasterySubject = Utils.findRequiredViewAsType(source, R.id.mastery_subject_textview, "field 'txtMasterySubject'", TextView.class);
    target.txtMasteryDetail = Utils.findRequiredViewAsType(source, R.id.mastery_detail_textview, "field 'txtMasteryDetail'", TextView.class);
    target.txtMasteryScore = Utils.findRequiredViewAsType(source, R.id.mastery_score_textview, "field 'txtMasteryScore'", TextView.class);
    target.imgInfoIcon = Utils.findRequiredViewAsType(source, R.id.mastery_info_icon, "field 'imgInfoIcon'", ImageView.class);
    target.imgNextIcon = Utils.findRequiredViewAsType(source, R.id.mastery_next_icon, "field 'imgNextIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the local still reaches the target while its six fields are
    // cleared.
    T target = this.target;

    super.unbind();

    target.txtMasteryPercentile = null;
    target.txtMasterySubject = null;
    target.txtMasteryDetail = null;
    target.txtMasteryScore = null;
    target.imgInfoIcon = null;
    target.imgNextIcon = null;
  }
}
