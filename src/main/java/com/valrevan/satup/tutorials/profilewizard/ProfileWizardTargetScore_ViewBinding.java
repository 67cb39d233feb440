/*
 * Butter Knife binding that assigns the target score text view and seek bar from the inflated
 * layout to the fragment's public fields and clears them again on unbind.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardTargetScore_ViewBinding<T extends ProfileWizardTargetScore> implements Unbinder {
  protected T target;

  public ProfileWizardTargetScore_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing from the layout.
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.target_score_textview, "field 'txtValue'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.target_score_seekbar, "field 'seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtValue = null;
    target.seekbar = null;

    this.target = null;
  }
}
