/*
 * Butter Knife binding that looks up the search box, school list and progress bar in the inflated
 * view and assigns them to the fragment's fields, then nulls them again on unbind.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardCurrentHighSchool_ViewBinding<T extends ProfileWizardCurrentHighSchool> implements Unbinder {
  protected T target;

  public ProfileWizardCurrentHighSchool_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the layout lacks the id; the quoted field name is used in that
    // error message.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.editText, "field 'edtSearch'", EditText.class);
    target.lvHighSchool = Utils.findRequiredViewAsType(source, R.id.listViewCollege, "field 'lvHighSchool'", ListView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.lvHighSchool = null;
    target.progressBar = null;

    this.target = null;
  }
}
