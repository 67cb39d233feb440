/*
 * Shows one post-workout update as a row with a colored wrapper, a colored percentile badge, a
 * title, a detail line and an icon for the update type, and can fade the row in. populate is
 * populateAnimated without the fade. Both fill the views from the item and append this row to the
 * container last.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.cards.PastWorkoutUpdateItem;

public class SBPastWorkoutUpdateItemView extends SBView {

    @BindView(R.id.mastery_percentile_textview)
    public TextView txtMasteryPercentile;
    @BindView(R.id.mastery_item_title)
    public TextView txtMasteryItemTitle;
    @BindView(R.id.mastery_item_description)
    public TextView txtMasteryItemDescription;
    @BindView(R.id.wrapper_layout)
    public View wrapperLayout;
    @BindView(R.id.update_type_icon)
    public ImageView imgUpdateTypeIcon;


    public SBPastWorkoutUpdateItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_past_workout_update_item;
    }

    public void populate(ViewGroup container, PastWorkoutUpdateItem pastWorkoutUpdateItem) {
        populateAnimated(container, pastWorkoutUpdateItem, false);
    }

    public void populateAnimated(ViewGroup container, PastWorkoutUpdateItem pastWorkoutUpdateItem, boolean animate) {
        // Color.parseColor throws IllegalArgumentException if the background or badge color string
        // cannot be parsed.
        wrapperLayout.setBackgroundColor(Color.parseColor(pastWorkoutUpdateItem.getBackground()));


        txtMasteryPercentile.setText(pastWorkoutUpdateItem.getPercentile());

        Drawable background = txtMasteryPercentile.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(pastWorkoutUpdateItem.getColor()));
        }

        txtMasteryItemTitle.setText(pastWorkoutUpdateItem.getSubject());
        txtMasteryItemDescription.setText(pastWorkoutUpdateItem.getDetail());

        // Only the exact type "unlock" picks the unlock icon, and any other value gets the update
        // icon. A null type throws NullPointerException, because equals is called on it.
        if(pastWorkoutUpdateItem.getType().equals("unlock")) {
            imgUpdateTypeIcon.setImageDrawable(DomainConfig.getPrimaryTintedDrawable(R.drawable.unlock));
        } else {
            imgUpdateTypeIcon.setImageDrawable(DomainConfig.getPrimaryTintedDrawable(R.drawable.ic_sat_update));
        }

        // Alpha is zeroed before the row is added, so it starts transparent. The posted Runnable
        // runs after this method has added the row and then animates alpha to 1 with the default
        // duration.
        if (animate) {
            setAlpha(0f);
            post(new Runnable() {
                @Override
                public void run() {
                    animate().alpha(1f).start();
                }
            });
        }
        container.addView(this);
    }
}
