/*
 * Binds the dialog's linearLayout field to the R.id.linearLayout view after the base binding runs,
 * and clears it after the base unbind. findRequiredViewAsType throws when that view is missing or
 * has another type.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class SettingParentInfoDialog_ViewBinding<T extends SettingParentInfoDialog> extends BaseBlurDialog_ViewBinding<T> {
    public SettingParentInfoDialog_ViewBinding(T target, View source) {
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
