/*
 * Fills SBActionTargetScoreView's four public fields from the views with matching ids in a source
 * view, and clears them on unbind. Utils.findRequiredViewAsType throws when an id is absent or
 * holds another type, so the layout must provide all four.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionTargetScoreView_ViewBinding<T extends SBActionTargetScoreView> implements Unbinder {
  protected T target;

  public SBActionTargetScoreView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.blur_dialog_screen_title_textview, "field 'txtScreenTitle'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.blur_dialog_value_textview, "field 'txtValue'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.blur_dialog_seekbar, "field 'seekbar'", SeekBar.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.blur_dialog_button, "field 'btnAction'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled first, a repeat unbind throws IllegalStateException instead of
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtScreenTitle = null;
    target.txtValue = null;
    target.seekbar = null;
    target.btnAction = null;
  }
}
