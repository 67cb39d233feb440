/*
 * Sets YoutubePlayerActivity's disclaimer field to the TextView found by id in the given view,
 * throwing if that view is missing or of another type. Unbind nulls the field and the target
 * reference, so a second unbind throws.
 */
package com.valrevan.satup.nawdrawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class YoutubePlayerActivity_ViewBinding<T extends YoutubePlayerActivity> implements Unbinder {
  protected T target;

  public YoutubePlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtDisclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer_textview, "field 'txtDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDisclaimer = null;

    this.target = null;
  }
}
