/*
 * Shows one quest as a row with a colored percentile badge, the subject text and two icons, in one
 * of three states checked in order: locked, completed, then in progress.
 * SBMasteryQuestItem_ViewBinding fills the public fields from views with the ids named in the
 * annotations. populate sets the views for the chosen state and appends this view to the given
 * parent. It then wires the detail icon to dispatch the quest's action through the cards manager.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBTextView;
import com.valrevan.satup.webservice.datamodel.cards.Quest;

public class SBMasteryQuestItem  extends SBView  {


    @BindView(R.id.mastery_percentile_textview)
    public TextView txtPercentile;
    @BindView(R.id.mastery_name_textview)
    public SBTextView txtMasteryName;
    @BindView(R.id.mastery_detail_icon)
    public ImageView imgMasteryDetail;
    @BindView(R.id.mastery_locked_icon)
    public ImageView imgMasteryLocked;


    public SBMasteryQuestItem(Context context) {
        super(context);
    }

    public SBMasteryQuestItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBMasteryQuestItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_mastery_quest_item;
    }

    /**
     * quest must be non-null in every state, because its action is read after the state branch,
     * even when isLocked is true.
     */
    public void populate(ViewGroup rootView, final Quest quest, int index, boolean isLocked, boolean isLastQuest) {
        if (isLocked){
            txtPercentile.setText("");
            // The badge is recolored only when its background is a GradientDrawable; any other
            // background keeps its color.
            Drawable background = txtPercentile.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(getResources().getColor(R.color.sb_gray_light));
            }
            txtMasteryName.setText(getResources().getString(R.string.this_practice_is_locked));
            txtMasteryName.setTextColor(getResources().getColor(R.color.sb_gray));
            imgMasteryDetail.setVisibility(GONE);
            imgMasteryLocked.setVisibility(VISIBLE);
        } else if(quest.getCompleted()){
            txtPercentile.setText("");
            txtPercentile.setVisibility(VISIBLE);
            Drawable background = txtPercentile.getBackground();
            // Color.parseColor throws IllegalArgumentException if the mastery color string cannot
            // be parsed.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(quest.getMastery().getColor()));
            }
            imgMasteryLocked.setVisibility(VISIBLE);
            imgMasteryLocked.setImageResource(R.drawable.flatcheck);
            txtMasteryName.setTextProperties(quest.getSubject());
        } else {
            txtPercentile.setText(quest.getMastery().getPercentile());
            Drawable background = txtPercentile.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(quest.getMastery().getColor()));
            }
            txtMasteryName.setTextProperties(quest.getSubject());
            // A result of zero or less means no icon resource was found for the quest, so the icon
            // view is hidden instead of being set.
            int icon = CardViewHelper.getIconResId(quest.getIcon());
            if(icon > 0) {
                imgMasteryLocked.setImageResource(icon);
            } else {
                imgMasteryLocked.setVisibility(GONE);
            }
        }
        rootView.addView(this);
        // The detail icon is clickable only when the quest carries an action; without one it is
        // hidden, whatever the state.
        if(quest.getAction() != null)
        imgMasteryDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SBApplication.getCoreComponent().getCardsManager().dispatchAction(quest.getAction());
            }
        });
        else
            imgMasteryDetail.setVisibility(GONE);
    }
}
