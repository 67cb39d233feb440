/*
 * Fills SBActionPracticeBlurView's four public fields from the views with matching ids in a source
 * view, and clears them on unbind. Utils.findRequiredViewAsType throws if an id is missing or its
 * view is not the declared type, so the layout must contain all four.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionPracticeBlurView_ViewBinding<T extends SBActionPracticeBlurView> implements Unbinder {
  protected T target;

  public SBActionPracticeBlurView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtPageTitle'", TextView.class);
    target.txtTestLengthCounter = Utils.findRequiredViewAsType(source, R.id.test_length_counter, "field 'txtTestLengthCounter'", TextView.class);
    target.testLengthSeekBar = Utils.findRequiredViewAsType(source, R.id.test_length_seekbar, "field 'testLengthSeekBar'", SeekBar.class);
    target.btnStartTest = Utils.findRequiredViewAsType(source, R.id.start_test_button, "field 'btnStartTest'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call throws
    // IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPageTitle = null;
    target.txtTestLengthCounter = null;
    target.testLengthSeekBar = null;
    target.btnStartTest = null;
  }
}
