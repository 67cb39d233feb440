/*
 * Binds the header card's subtitle, category and icon fields to views with the same ids in the
 * source view, after SBCardView_ViewBinding has bound the base fields, and nulls them on unbind.
 */
package com.valrevan.satup.cards.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardWorkoutItemHeader_ViewBinding<T extends SBCardWorkoutItemHeader> extends SBCardView_ViewBinding<T> {
    public SBCardWorkoutItemHeader_ViewBinding(T target, View source) {
        super(target, source);

        // Subtitle and category are looked up as SBTextView, so the layout must declare these ids
        // with that class or binding fails.
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'", SBTextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.card_category_textview, "field 'txtCategory'", SBTextView.class);
        target.imgWorkoutItemIcon = Utils.findRequiredViewAsType(source, R.id.imgWorkoutItemIcon, "field 'imgWorkoutItemIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // This local copy keeps the target reachable for the nulling that follows super.unbind().
        SBCardWorkoutItemHeader target = this.target;

        super.unbind();

        target.txtSubtitle = null;
        target.txtCategory = null;
        target.imgWorkoutItemIcon = null;
    }
}
