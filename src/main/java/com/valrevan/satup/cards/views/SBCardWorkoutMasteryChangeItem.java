/*
 * Shows one subject's mastery change as a row. addChangeView sets the subject name and the rate
 * text, then picks a colour and an arrow icon from the sign of the rate. It then attaches itself
 * to the given parent and sets its own layout params, so the views must already be bound when it
 * is called. It must be called once per instance, because addView fails for a view that already
 * has a parent.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Change;

public class SBCardWorkoutMasteryChangeItem extends SBView {

    @BindView(R.id.workout_complete_subject_name)
    public TextView txtSubjectName;
    @BindView(R.id.workout_complete_change_image)
    public ImageView imgChangeIcon;
    @BindView(R.id.workout_complete_subject_change_textview)
    public TextView txtChange;

    public SBCardWorkoutMasteryChangeItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_workout_mastery_change_item;
    }


    public void addChangeView(ViewGroup parent, Change change, int position) {
        txtSubjectName.setText(change.getText());
        // With no rate, the change text and the icon keep their layout defaults.
        if (change.getRate() != null) {
            txtChange.setText(change.getRate().getText());
            // For example, a sign of 1 gives the positive colour and the improve icon, and -1
            // gives the negative colour and the decline icon. A sign of 0 keeps the default text
            // colour and makes the icon INVISIBLE, which still reserves its space, unlike GONE.
            if(change.getRate().getSign() > 0){
                txtChange.setTextColor(getResources().getColor(R.color.sb_positive_progress));
                imgChangeIcon.setImageResource(R.drawable.ic_improve);
            } else if(change.getRate().getSign() < 0){
                txtChange.setTextColor(getResources().getColor(R.color.sb_negative_progress));
                imgChangeIcon.setImageResource(R.drawable.ic_decline);
            } else {
                imgChangeIcon.setVisibility(INVISIBLE);
            }
        }

        parent.addView(this);
        // These params are set after addView, so they replace whatever the parent assigned. They
        // are LinearLayout params with weight 1, so they take effect when the parent is a
        // LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (position > 0) {
            // every item after the first gets a left margin
            CardViewHelper.setViewMargins(this, SBApplication.getCoreComponent().getCardsManager().getAppendMarginShort(), 0, 0, 0);
        }
    }
}
