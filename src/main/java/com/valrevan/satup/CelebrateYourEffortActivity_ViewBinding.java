/*
 * Connects the celebration screen's two clickable views to the activity's handler methods, and
 * disconnects them on unbind. Both ids must exist in the source tree, or findRequiredView throws
 * in the constructor. A second unbind throws.
 */
package com.valrevan.satup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CelebrateYourEffortActivity_ViewBinding<T extends CelebrateYourEffortActivity> implements Unbinder {
  protected T target;

  private View inviteParentsView;

  private View maybeLaterView;

  public CelebrateYourEffortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.invite_parents_button, "method 'inviteYourParents'");
    inviteParentsView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so the handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteYourParents();
      }
    });
    view = Utils.findRequiredView(source, R.id.maybe_later_textview, "method 'dismiss'");
    maybeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    inviteParentsView.setOnClickListener(null);
    inviteParentsView = null;
    maybeLaterView.setOnClickListener(null);
    maybeLaterView = null;

    this.target = null;
  }
}
