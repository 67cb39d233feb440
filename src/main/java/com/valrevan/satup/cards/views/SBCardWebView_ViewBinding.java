/*
 * Adds the web view binding to the base card bindings and clears it again on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBBaseWebView;

public class SBCardWebView_ViewBinding<T extends SBCardWebView> extends SBCardView_ViewBinding<T> {
  public SBCardWebView_ViewBinding(T target, View source) {
    super(target, source);

    // Unlike the optional base lookups, a layout missing this id fails at bind time.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", SBBaseWebView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which clears this.target.
    T target = this.target;

    super.unbind();

    target.webview = null;
  }
}
