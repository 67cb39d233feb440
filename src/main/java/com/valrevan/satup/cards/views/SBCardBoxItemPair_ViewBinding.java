/*
 * Binds the four title and subtitle views of SBCardBoxItemPair by id and clears them on unbind.
 * Like SBCardBarItem_ViewBinding, it keeps the target itself and implements Unbinder directly,
 * with no base binding.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBCardBoxItemPair_ViewBinding<T extends SBCardBoxItemPair>  implements Unbinder {
    protected T target;


    public SBCardBoxItemPair_ViewBinding(T target, View view) {
        this.target = target;
        target.txtLeftTitle = Utils.findRequiredViewAsType(view, R.id.box_title_textview_left, "field 'txtLeftTitle'", TextView.class);
        target.txtLeftSubtitle = Utils.findRequiredViewAsType(view, R.id.box_subtitle_textview_left, "field 'txtLeftSubtitle'", TextView.class);

        target.txtRightTitle = Utils.findRequiredViewAsType(view, R.id.box_title_textview_right, "field 'txtRightTitle'", TextView.class);
        target.txtRightSubtitle = Utils.findRequiredViewAsType(view, R.id.box_subtitle_textview_right, "field 'txtRightSubtitle'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.txtLeftTitle = null;
            target.txtLeftSubtitle = null;
            target.txtRightTitle = null;
            target.txtRightSubtitle = null;

            // Clearing the target is what lets the check above detect a repeated unbind.
            this.target = null;
        }
    }
}
