/*
 * Binds DesignPracticeFragment's view fields to the views in its inflated layout and sends clicks
 * on the select button to goToTestScreen. The constructor does every lookup at once. unbind clears
 * the fields, detaches the click listener and drops the target, so it can succeed only once.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

import info.hoang8f.widget.FButton;

public class DesignPracticeFragment_ViewBinding<T extends DesignPracticeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View clickableView;

  public DesignPracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.testCategoryListView = Utils.findRequiredViewAsType(source, R.id.test_category_List, "field 'testCategoryListView'", ExpandableListView.class);
    target.txtTestLengthCount = Utils.findRequiredViewAsType(source, R.id.test_length_count, "field 'txtTestLengthCount'", TextView.class);
    target.seekBarTestLength = Utils.findRequiredViewAsType(source, R.id.test_length_seekbar, "field 'seekBarTestLength'", SeekBar.class);
    target.seekBarTestDifficulty = Utils.findRequiredViewAsType(source, R.id.difficulty_seekbar, "field 'seekBarTestDifficulty'", SeekBar.class);
    target.txtTestDifficulty = Utils.findRequiredViewAsType(source, R.id.difficulty_textview, "field 'txtTestDifficulty'", TextView.class);
    target.imgDifficultyLockedIcon = Utils.findRequiredViewAsType(source, R.id.difficulty_locked_icon, "field 'imgDifficultyLockedIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_subject_button, "field 'btnSelectSubject' and method 'goToTestScreen'");
    target.btnSelectSubject = Utils.castView(view, R.id.select_subject_button, "field 'btnSelectSubject'", FButton.class);
    clickableView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToTestScreen(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testCategoryListView = null;
    target.txtTestLengthCount = null;
    target.seekBarTestLength = null;
    target.seekBarTestDifficulty = null;
    target.txtTestDifficulty = null;
    target.imgDifficultyLockedIcon = null;
    target.btnSelectSubject = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
