/*
 * Fills SBActionParentInfoView's nine public fields from the views with matching ids in a source
 * view, and clears them on unbind. Each lookup throws if its id is absent, so the layout must hold
 * every one. Unbinding works only once, because the target is dropped before the fields are
 * nulled.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBButton;

public class SBActionParentInfoView_ViewBinding<T extends SBActionParentInfoView> implements Unbinder {
  protected T target;

  public SBActionParentInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'txtPageTitle'", TextView.class);
    target.edtTxtParentPhone = Utils.findRequiredViewAsType(source, R.id.parent_phone, "field 'edtTxtParentPhone'", EditText.class);
    target.edtTxtParentEmail = Utils.findRequiredViewAsType(source, R.id.parent_email_edittext, "field 'edtTxtParentEmail'", EditText.class);
    target.edtTxtParentName = Utils.findRequiredViewAsType(source, R.id.parent_name_edittext, "field 'edtTxtParentName'", EditText.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.blur_dialog_button, "field 'btnAction'", SBButton.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.button_contact, "field 'btnContact'", Button.class);
    // The three wrappers are looked up as plain Views, so any widget type at those ids is
    // accepted, while the six fields above are checked against their declared classes.
    target.viewPhone = Utils.findRequiredView(source, R.id.usernameWrapper0, "field 'viewPhone'");
    target.viewMail = Utils.findRequiredView(source, R.id.usernameWrapper1, "field 'viewMail'");
    target.viewName = Utils.findRequiredView(source, R.id.usernameWrapper2, "field 'viewName'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPageTitle = null;
    target.edtTxtParentPhone = null;
    target.edtTxtParentEmail = null;
    target.edtTxtParentName = null;
    target.btnAction = null;
    target.btnContact = null;
    target.viewPhone = null;
    target.viewMail = null;
    target.viewName = null;
  }
}
