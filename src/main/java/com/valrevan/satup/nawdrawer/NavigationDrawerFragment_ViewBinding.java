/*
 * Connects NavigationDrawerFragment's three annotated view fields to views found by id in the
 * inflated layout, and clears them again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type throws during binding.
 */
package com.valrevan.satup.nawdrawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class NavigationDrawerFragment_ViewBinding<T extends NavigationDrawerFragment> implements Unbinder {
  protected T target;

  public NavigationDrawerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawerList, "field 'mDrawerList'", RecyclerView.class);
    target.switchDomainLayout = Utils.findRequiredView(source, R.id.switch_domain, "field 'switchDomainLayout'");
    target.txtSwitchDomain = Utils.findRequiredViewAsType(source, R.id.switch_domain_textview, "field 'txtSwitchDomain'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerList = null;
    target.switchDomainLayout = null;
    target.txtSwitchDomain = null;

    this.target = null;
  }
}
