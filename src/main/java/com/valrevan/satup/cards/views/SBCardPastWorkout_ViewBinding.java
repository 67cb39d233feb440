/*
 * Connects SBCardPastWorkout's bound fields to the views inside source, by id, on top of the base
 * card bindings. It also wires the show-more text's click to showMoreClicked. Each lookup uses
 * Butter Knife's required-view helpers, which throw with the given field description if the id is
 * missing or the view has the wrong class. unbind reverses all of this: it clears the fields and
 * detaches the click listener.
 */
package com.valrevan.satup.cards.views;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.satup.R;
import com.valrevan.satup.customview.SBTextView;

public class SBCardPastWorkout_ViewBinding<T extends SBCardPastWorkout> extends SBCardView_ViewBinding<T> {

    /**
     * Kept so unbind can remove the click listener that the constructor set.
     */
    private View showMoreView;

    public SBCardPastWorkout_ViewBinding(final T target, View source) {
        super(target, source);

        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.card_subtitle_textview, "field 'txtSubtitle'",
                SBTextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.card_time_textview, "field 'txtTime'",
                SBTextView.class);
        target.imgWorkoutItemIcon = Utils.findRequiredViewAsType(source, R.id.imgWorkoutItemIcon, "field 'imgWorkoutItemIcon'",
                ImageView.class);
        target.testListLayout = Utils.findRequiredViewAsType(source, R.id.test_list_layout, "field 'testListLayout'",
                LinearLayout.class);
        target.updateListLayout = Utils.findRequiredViewAsType(source, R.id.update_list_layout, "field 'updateListLayout'",
                LinearLayout.class);

        target.workoutHeaderLayout = Utils.findRequiredView(source, R.id.workout_header_layout,
                "field 'workoutHeaderLayout'");

        // One view serves as both the txtShowMore field and the click source, so it is looked up
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.card_show_more_textview, "field 'txtShowMore' and method 'showMoreClicked'");
        target.txtShowMore = Utils.castView(view, R.id.card_show_more_textview, "field 'txtShowMore'", TextView.class);

        this.showMoreView = view;

        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread moves
        // on, so a fast double tap calls showMoreClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMoreClicked();
            }
        });

        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below are cleared through a local
        // reference, not through this.target.
        T target = this.target;

        super.unbind();
        target.txtSubtitle = null;
        target.txtTime = null;
        target.imgWorkoutItemIcon = null;
        target.testListLayout = null;
        target.updateListLayout = null;
        target.workoutHeaderLayout = null;
        target.txtShowMore = null;
        target.fab = null;

        // Detaching the listener stops the view's click from reaching target after unbinding.
        this.showMoreView.setOnClickListener(null);
        this.showMoreView = null;
    }
}
