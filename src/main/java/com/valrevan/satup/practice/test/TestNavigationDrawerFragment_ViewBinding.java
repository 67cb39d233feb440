/*
 * Binds the drawer fragment's list and finish button from its inflated view, and fails if either
 * id is missing or has the wrong type. unbind clears both fields.
 */
package com.valrevan.satup.practice.test;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class TestNavigationDrawerFragment_ViewBinding<T extends TestNavigationDrawerFragment> implements Unbinder {
  protected T target;

  public TestNavigationDrawerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawerList, "field 'mDrawerList'", RecyclerView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.finish_button, "field 'btnFinish'", Button.class);
  }

  /**
   * A second call throws, because target is set to null at the end of the first call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerList = null;
    target.btnFinish = null;

    this.target = null;
  }
}
