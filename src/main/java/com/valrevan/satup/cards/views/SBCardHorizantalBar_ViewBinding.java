/*
 * Butter Knife binding for SBCardHorizantalBar. After the base card bindings, it finds the title,
 * the info label and the ProgressBar through required lookups. All three must exist in
 * card_type_horizantal_bar or construction throws. unbind clears them after the base unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardHorizantalBar_ViewBinding<T extends SBCardHorizantalBar> extends SBCardView_ViewBinding<T> {
  public SBCardHorizantalBar_ViewBinding(T target, View source) {
    super(target, source);

    target.txtHorizontalBarTitle = Utils.findRequiredViewAsType(source, R.id.horizontal_bar_title_textview, "field 'txtHorizontalBarTitle'", TextView.class);
    target.txtHorizontalBarInfo = Utils.findRequiredViewAsType(source, R.id.horizontal_bar_info_textview, "field 'txtHorizontalBarInfo'", TextView.class);
    // The progress bar id must map to a ProgressBar, or the cast fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_bar_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.txtHorizontalBarTitle = null;
    target.txtHorizontalBarInfo = null;
    target.progressBar = null;
  }
}
