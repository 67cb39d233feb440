/*
 * Connects SBCardVideo's title, level, video title, source and title layout fields to views inside
 * an inflated source view. unbind nulls them and the target. A second unbind throws
 * IllegalStateException because the target is already gone.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardVideo_ViewBinding<T extends SBCardVideo> implements Unbinder {
  protected T target;

  public SBCardVideo_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.card_title_textview, "field 'txtTitle'", SBTextView.class);
    target.txtVideoLevel = Utils.findRequiredViewAsType(source, R.id.card_title_video_level_textview, "field 'txtVideoLevel'", TextView.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title_textview, "field 'txtVideoTitle'", SBTextView.class);
    target.txtVideoSource = Utils.findRequiredViewAsType(source, R.id.video_source_textview, "field 'txtVideoSource'", SBTextView.class);
    // The title layout uses plain findViewById, so a layout without this id leaves the field null
    // instead of failing while binding.
    target.cardTitleLayout = source.findViewById(R.id.card_title_layout);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks bindings that were already cleared, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.txtVideoLevel = null;
    target.txtVideoTitle = null;
    target.txtVideoSource = null;
    target.cardTitleLayout = null;

    this.target = null;
  }
}
