/*
 * Connects TutorialActivity's two click targets to its getStartedClicked method. The constructor
 * looks up the get-started button and the skip text in the source view and gives each its own
 * debouncing listener. unbind removes both listeners and drops all references. unbind works only
 * once: a second call throws because target is already null.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  private View viewGetStarted;

  private View viewSkip;

  public TutorialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the view tree; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.buttonGetStarted, "method 'getStartedClicked'");
    viewGetStarted = view;
    view.setOnClickListener(new GetStartedButtonClick(this, target));
    view = Utils.findRequiredView(source, R.id.skip_textview, "method 'getStartedClicked'");
    viewSkip = view;
    view.setOnClickListener(new SkipTextClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners means the views no longer hold the listener objects, which reference
    // the activity.
    viewGetStarted.setOnClickListener(null);
    viewGetStarted = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;

    this.target = null;
  }

  /**
   * Forwards a click to the activity. The debouncing base class ignores taps that arrive before
   * clicks are re-enabled, so a quick double tap does not start the login screen twice.
   */
  static class GetStartedButtonClick extends DebouncingOnClickListener {
    final TutorialActivity_ViewBinding binding;

    final TutorialActivity activity;

    GetStartedButtonClick(TutorialActivity_ViewBinding binding, TutorialActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.getStartedClicked();
    }
  }

  /**
   * Same forwarding for the skip text, so skipping and finishing the tutorial take the identical
   * path.
   */
  static class SkipTextClick extends DebouncingOnClickListener {
    final TutorialActivity_ViewBinding binding;

    final TutorialActivity activity;

    SkipTextClick(TutorialActivity_ViewBinding binding, TutorialActivity activity) {
      super();
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.getStartedClicked();
    }
  }
}
