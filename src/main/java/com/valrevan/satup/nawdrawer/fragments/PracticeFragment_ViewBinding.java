/*
 * Adds the show-more button to the base card fragment's binding: the base constructor binds its
 * own fields first, then this one binds the button and sends its clicks to showMoreButtonClicked.
 * unbind undoes both.
 */
package com.valrevan.satup.nawdrawer.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> extends BaseCardFragment_ViewBinding<T> {
  private View clickableView;

  public PracticeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.show_more_button, "field 'btnShowMore' and method 'showMoreButtonClicked'");
    target.btnShowMore = Utils.castView(view, R.id.show_more_button, "field 'btnShowMore'", SBButton.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showMoreButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the button field can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.btnShowMore = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

  }
}
