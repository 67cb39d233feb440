/*
 * Binds WelcomePageFragment's title and subtitle views by id from source. unbind clears both
 * fields and the target, and throws if it is called again.
 */
package com.valrevan.satup.tutorials.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class WelcomePageFragment_ViewBinding<T extends WelcomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Both ids must exist in source; a missing one makes the lookup fail with the quoted field name.
   */
  public WelcomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    
    target.txtTitle = null;
    target.txtSubtitle = null;

    this.target = null;
  }
}
