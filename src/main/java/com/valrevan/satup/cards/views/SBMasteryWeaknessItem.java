/*
 * Shows one weak area as a row with a colored percentile badge and the subject text, reusing the
 * mastery quest row layout with its detail icon always hidden. SBMasteryWeaknessItem_ViewBinding
 * fills the fields, and the lock icon in that layout is not bound here. populate fills the badge
 * and the text, adds the row to rootView, and then hides the detail icon.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.webservice.datamodel.cards.Weakness;

public class SBMasteryWeaknessItem  extends SBView  {


    @BindView(R.id.mastery_percentile_textview)
    public TextView txtPercentile;
    @BindView(R.id.mastery_name_textview)
    public TextView txtMasteryName;
    @BindView(R.id.mastery_detail_icon)
    public ImageView imgMasteryDetail;


    public SBMasteryWeaknessItem(Context context) {
        super(context);
    }

    public SBMasteryWeaknessItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBMasteryWeaknessItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_quest_item;
    }

    public void populate(ViewGroup rootView, final Weakness weakness, int index) {
        txtPercentile.setText(weakness.getMastery().getPercentile());
        Drawable background = txtPercentile.getBackground();
        // Only a GradientDrawable background is recolored, and Color.parseColor throws if the
        // mastery color cannot be parsed.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(Color.parseColor(weakness.getMastery().getColor()));
        }
        txtMasteryName.setText(weakness.getSubject().getText());
        rootView.addView(this);
        imgMasteryDetail.setVisibility(GONE);
    }
}
