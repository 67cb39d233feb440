/*
 * Binds the quest row's name text, test icon and lock icon fields to matching ids in the source
 * view, and nulls them on unbind. The class implements Unbinder and keeps the target itself.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBFLTQuestItem_ViewBinding<T extends SBFLTQuestItem> implements Unbinder {
    protected T target;

    public SBFLTQuestItem_ViewBinding(T target, View source) {
        this.target = target;

        // The name view must be an SBTextView in the layout, or the typed lookup fails.
        target.txtTestName = Utils.findRequiredViewAsType(source, R.id.test_name_textview, "field 'txtTestName'", SBTextView.class);
        target.imgTestIcon = Utils.findRequiredViewAsType(source, R.id.test_icon, "field 'imgTestIcon'", ImageView.class);
        target.imgLockedIcon = Utils.findRequiredViewAsType(source, R.id.locked_icon, "field 'imgLockedIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so throwing here makes a repeated unbind
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtTestName = null;
        target.imgTestIcon = null;
        target.imgLockedIcon = null;

        this.target = null;
    }
}
