/*
 * Extends the base blur dialog binding with the optional linearLayout container; a layout without
 * that id still binds and leaves the field null.
 */
package com.valrevan.satup.core;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class AbstractBlurDialog_ViewBinding<T extends AbstractBlurDialog> extends BaseBlurDialog_ViewBinding<T>
{
    public AbstractBlurDialog_ViewBinding(T target, View source)
    {
        super(target, source);

        target.linearLayout = Utils.findOptionalViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        // Captured before super.unbind, which nulls this.target and throws if bindings were
        // already cleared.
        T target = this.target;

        super.unbind();
        target.linearLayout = null;
    }
}
