/*
 * Wires NeedToUpdateActivity's views by id. The constructor finds the button and the description
 * view in source, stores them in the activity's fields and routes button clicks to updateClicked
 * through a debouncing listener. unbind reverses all of this.
 */
package com.valrevan.satup.tutorials.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class NeedToUpdateActivity_ViewBinding<T extends NeedToUpdateActivity> implements Unbinder {
  protected T target;

  private View clickView;

  public NeedToUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler, and the message names both for the
    // failure raised when the id is absent.
    View clickView = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'updateClicked'");
    target.button = Utils.castView(clickView, R.id.button, "field 'button'", Button.class);
    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClicked();
      }
    });
    target.txtUpdateDescription = Utils.findRequiredViewAsType(source, R.id.update_description, "field 'txtUpdateDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is nulled at the end of the first call.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    
    target.button = null;
    target.txtUpdateDescription = null;

    clickView.setOnClickListener(null);
    clickView = null;
    this.target = null;
  }
}
