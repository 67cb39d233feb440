/*
 * Assigns the fragment's progressBar field from the given view when it is built; unbind clears
 * that field and then drops the target, so a second unbind throws.
 */
package com.valrevan.satup.practice.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class QuestionDNAFragment_ViewBinding<T extends QuestionDNAFragment> implements Unbinder {
  protected T target;

  public QuestionDNAFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
