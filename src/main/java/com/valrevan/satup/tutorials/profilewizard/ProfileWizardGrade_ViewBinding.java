/*
 * Butter Knife binding that assigns the grade list view from the inflated layout to the fragment
 * and clears it on unbind.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardGrade_ViewBinding<T extends ProfileWizardGrade> implements Unbinder {
  protected T target;

  public ProfileWizardGrade_ViewBinding(T target, View source) {
    this.target = target;

    target.lvGrades = Utils.findRequiredViewAsType(source, R.id.grade_selection_listview, "field 'lvGrades'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGrades = null;

    this.target = null;
  }
}
