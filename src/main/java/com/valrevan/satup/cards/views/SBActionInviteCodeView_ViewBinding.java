/*
 * Fills SBActionInviteCodeView's three public fields from the views with matching ids inside a
 * source view, and clears them later. Utils.findRequiredViewAsType throws if an id is missing or
 * holds the wrong type, so the layout must contain all three.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionInviteCodeView_ViewBinding<T extends SBActionInviteCodeView> implements Unbinder {
  protected T target;

  public SBActionInviteCodeView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtPageTitle'", TextView.class);
    target.edtTxtInviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'edtTxtInviteCode'", EditText.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.blur_dialog_button, "field 'btnAction'", SBButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes unbind one-shot: a second call fails with IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPageTitle = null;
    target.edtTxtInviteCode = null;
    target.btnAction = null;
  }
}
