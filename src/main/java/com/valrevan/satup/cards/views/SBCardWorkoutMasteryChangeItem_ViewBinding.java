/*
 * Binds the change row's subject name, change icon and rate text fields to views with matching ids
 * in the source view, and clears them on unbind. It implements Unbinder directly and holds the
 * target itself.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardWorkoutMasteryChangeItem_ViewBinding<T extends SBCardWorkoutMasteryChangeItem> implements Unbinder {
  protected T target;

  public SBCardWorkoutMasteryChangeItem_ViewBinding(T target, View source) {
    this.target = target;

    target.txtSubjectName = Utils.findRequiredViewAsType(source, R.id.workout_complete_subject_name, "field 'txtSubjectName'", TextView.class);
    target.imgChangeIcon = Utils.findRequiredViewAsType(source, R.id.workout_complete_change_image, "field 'imgChangeIcon'", ImageView.class);
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.workout_complete_subject_change_textview, "field 'txtChange'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target also records whether the view is still bound: it is nulled at the end, so a
    // second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtSubjectName = null;
    target.imgChangeIcon = null;
    target.txtChange = null;

    this.target = null;
  }
}
