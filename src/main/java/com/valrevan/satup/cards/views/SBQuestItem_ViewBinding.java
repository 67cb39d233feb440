/*
 * Binds the four quest tile views from the inflated layout into the SBQuestItem fields and nulls
 * them again on unbind; a null target marks the bindings as cleared.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.satup.R;

public class SBQuestItem_ViewBinding<T extends SBQuestItem> implements Unbinder
{
    protected T target;

    public SBQuestItem_ViewBinding(T target, View source)
    {
        this.target = target;

        // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent
        // or the view has another type, naming the field in the message.
        target.txtQuestInitial = Utils.findRequiredViewAsType(source, R.id.quest_initial_textview, "field 'txtQuestInitial'", TextView.class);
        target.imgQuestState = Utils.findRequiredViewAsType(source, R.id.quest_state_imageview, "field 'imgQuestState'", ImageView.class);
        target.imgLocked = Utils.findRequiredViewAsType(source, R.id.locked_imageview, "field 'imgLocked'", ImageView.class);
        target.imgWelldoneCompleted = Utils.findRequiredViewAsType(source, R.id.quest_welldone_completed, "field 'imgWelldoneCompleted'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtQuestInitial = null;
        target.imgQuestState = null;
        target.imgLocked = null;
        target.imgWelldoneCompleted = null;

        this.target = null;
    }
}
