/*
 * Looks up TutorialPageFragment's image, title and subtitle views by id and assigns them to its
 * fields, throwing if any view is missing or has the wrong type. unbind nulls those three fields;
 * a second call throws because target is already cleared. No click listeners are set.
 */
package com.valrevan.satup.tutorials.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class TutorialPageFragment_ViewBinding<T extends TutorialPageFragment> implements Unbinder {
  protected T target;

  public TutorialPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewSubtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.txtTitle = null;
    target.txtSubtitle = null;

    this.target = null;
  }
}
