/*
 * Binds WelcomeFinalPageFragment's title, subtitle and Get Started button by id from the inflated
 * root, and routes button clicks to getStartedClicked through a debouncing listener. unbind nulls
 * those fields and detaches the listener.
 */
package com.valrevan.satup.tutorials.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class WelcomeFinalPageFragment_ViewBinding<T extends WelcomeFinalPageFragment> implements Unbinder {
  protected T target;

  private View clickView;

  public WelcomeFinalPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'txtSubtitle'", TextView.class);
    // The button view is kept in clickView so unbind can remove its listener; the message names
    // both the field and the method for a missing-id failure.
    View clickView = Utils.findRequiredView(source, R.id.buttonGetStarted, "field 'btnGetStarted' and method 'getStartedClicked'");
    target.btnGetStarted = Utils.castView(clickView, R.id.buttonGetStarted, "field 'btnGetStarted'", SBButton.class);
    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getStartedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    
    target.txtTitle = null;
    target.txtSubtitle = null;
    target.btnGetStarted = null;

    clickView.setOnClickListener(null);
    clickView = null;
    this.target = null;
  }
}
