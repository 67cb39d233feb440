/*
 * Butter Knife binding that finds the parent email and phone text fields in the inflated view and
 * assigns them to a ProfileWizardParentInfo, then nulls both fields and drops the target on
 * unbind.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardParentInfo_ViewBinding<T extends ProfileWizardParentInfo> implements Unbinder {
  protected T target;

  public ProfileWizardParentInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and fails if the layout has no view with that id.
    target.editTextParentEmail = Utils.findRequiredViewAsType(source, R.id.parent_email_edittext, "field 'editTextParentEmail'", EditText.class);
    target.editTextParentPhone = Utils.findRequiredViewAsType(source, R.id.parent_phone_edittext, "field 'editTextParentPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextParentEmail = null;
    target.editTextParentPhone = null;

    this.target = null;
  }
}
