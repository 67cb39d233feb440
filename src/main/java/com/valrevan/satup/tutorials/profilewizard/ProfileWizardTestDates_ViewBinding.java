/*
 * Butter Knife binding that assigns the test date list view from the inflated layout to the
 * fragment and nulls it on unbind.
 */
package com.valrevan.satup.tutorials.profilewizard;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class ProfileWizardTestDates_ViewBinding<T extends ProfileWizardTestDates> implements Unbinder {
  protected T target;

  public ProfileWizardTestDates_ViewBinding(T target, View source) {
    this.target = target;

    target.lvTestDates = Utils.findRequiredViewAsType(source, R.id.selection_listview, "field 'lvTestDates'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTestDates = null;

    this.target = null;
  }
}
