/*
 * Binds SettingTargetScoreBlurDialog's linearLayout field to the R.id.linearLayout view after the
 * base binding runs, and clears it on unbind after the base unbind.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class SettingTargetScoreBlurDialog_ViewBinding<T extends SettingTargetScoreBlurDialog> extends BaseBlurDialog_ViewBinding<T> {
  public SettingTargetScoreBlurDialog_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the view is missing or is not a LinearLayout.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.linearLayout = null;
  }
}
