/*
 * Fills TutorialFinalPageFragment's image, title and button fields from the inflated view and
 * sends button clicks to getStartedClicked. The constructor does every lookup at once and throws
 * if a view is missing or has the wrong type. unbind nulls the fields, removes the listener and
 * can be called only once.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class TutorialFinalPageFragment_ViewBinding<T extends TutorialFinalPageFragment> implements Unbinder {
  protected T target;

  private View viewGetStarted;

  public TutorialFinalPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'txtTitle'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.buttonGetStarted, "field 'btnGetStarted' and method 'getStartedClicked'");
    // castView checks that the found view really is an SBButton before it is stored in the field.
    target.btnGetStarted = Utils.castView(view, R.id.buttonGetStarted, "field 'btnGetStarted'", SBButton.class);
    viewGetStarted = view;
    view.setOnClickListener(new GetStartedClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.txtTitle = null;
    target.btnGetStarted = null;

    viewGetStarted.setOnClickListener(null);
    viewGetStarted = null;

    this.target = null;
  }

  /**
   * A debounced listener that forwards clicks to the fragment's handler, so repeated quick taps
   * trigger only one navigation.
   */
  static class GetStartedClick extends DebouncingOnClickListener {
    final TutorialFinalPageFragment_ViewBinding binding;

    final TutorialFinalPageFragment fragment;

    GetStartedClick(TutorialFinalPageFragment_ViewBinding binding, TutorialFinalPageFragment fragment) {
      super();
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.getStartedClicked();
    }
  }
}
