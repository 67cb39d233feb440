/*
 * Binds the dialog's linearLayout field to the view with that id after the base binding, and nulls
 * the field after the base unbind. A missing view makes binding fail.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class PracticeOverlayDialog_ViewBinding<T extends PracticeOverlayDialog> extends BaseBlurDialog_ViewBinding<T> {

  public PracticeOverlayDialog_ViewBinding(T target, View source) {
    super(target, source);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.linearLayout = null;
  }
}
