/*
 * Binds RateQuestionFragment's annotated views from the inflated layout and routes clicks on the
 * Not now and Submit buttons to notNowClicked and submitClicked. The constructor looks up each id
 * in source and fails if a view is missing or of the wrong type. unbind undoes every assignment
 * after the base class unbinds its own views.
 */
package com.valrevan.satup.dialogs;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class RateQuestionFragment_ViewBinding<T extends RateQuestionFragment> extends BaseBlurDialog_ViewBinding<T> {
  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View viewButtonNotNow;

  private View viewButtonSubmit;

  public RateQuestionFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    target.contentCommentEditText = Utils.findRequiredViewAsType(source, R.id.contentCommentEditText, "field 'contentCommentEditText'", AppCompatEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtRateText = Utils.findRequiredViewAsType(source, R.id.rateTextView, "field 'txtRateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonNotNow, "method 'notNowClicked'");
    viewButtonNotNow = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notNowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "method 'submitClicked'");
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RateQuestionFragment target = (RateQuestionFragment) this.target;

    super.unbind();

    // Nulling the fields drops the fragment's references to views of the layout being destroyed.
    target.ratingBar = null;
    target.contentCommentEditText = null;
    target.scrollView = null;
    target.progressBar = null;
    target.txtRateText = null;

    // Clearing the listeners stops a stale view from calling the fragment's handlers.
    viewButtonNotNow.setOnClickListener(null);
    viewButtonNotNow = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
  }
}
