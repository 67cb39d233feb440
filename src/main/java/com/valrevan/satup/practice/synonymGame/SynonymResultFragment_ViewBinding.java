/*
 * Assigns the view with id progressBar to the target fragment's progressBar field. unbind nulls
 * that field and the target, and a second unbind throws IllegalStateException.
 */
package com.valrevan.satup.practice.synonymGame;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SynonymResultFragment_ViewBinding<T extends SynonymResultFragment> implements Unbinder {
  protected T target;

  public SynonymResultFragment_ViewBinding(T target, View source) {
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
