/*
 * Binds the layout's graph view into the target's imgProfileWizardGraph field and clears it on
 * unbind. The lookup fails if the layout lacks the id, and a second unbind throws.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardCongrats_ViewBinding<T extends ProfileWizardCongrats> implements Unbinder {
  protected T target;

  public ProfileWizardCongrats_ViewBinding(T target, View source) {
    this.target = target;

    target.imgProfileWizardGraph = Utils.findRequiredView(source, R.id.profile_wizard_graph, "field 'imgProfileWizardGraph'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgProfileWizardGraph = null;

    this.target = null;
  }
}
