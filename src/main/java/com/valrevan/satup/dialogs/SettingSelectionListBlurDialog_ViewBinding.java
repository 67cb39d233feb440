/*
 * Binds the dialog's linearLayout field to the R.id.linearLayout view after the base binding runs,
 * and sets it back to null after the base unbind. findRequiredViewAsType throws if that view is
 * missing or has another type.
 */
package com.valrevan.satup.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseBlurDialog_ViewBinding;

public class SettingSelectionListBlurDialog_ViewBinding<T extends SettingSelectionListBlurDialog> extends BaseBlurDialog_ViewBinding<T> {
    public SettingSelectionListBlurDialog_ViewBinding(T target, View source) {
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
