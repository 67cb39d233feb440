/*
 * Draws one quest as a coloured circle. setupCircularQuest picks one of three looks (locked,
 * completed or in progress), tints the circle's background to match, and then adds the view to the
 * parent. The views must already be bound before it is called, and each instance can be added to a
 * parent only once.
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
import com.valrevan.satup.webservice.datamodel.cards.Quest;

public class SBMasteryCircularQuestItem extends SBView {

    @BindView(R.id.mastery_percentile_textview)
    public TextView txtPercentile;
    @BindView(R.id.mastery_locked_icon)
    public ImageView imgMasteryLocked;

    public SBMasteryCircularQuestItem(Context context) {
        super(context);
    }

    public SBMasteryCircularQuestItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBMasteryCircularQuestItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_circular_quest_item;
    }

    public void setupCircularQuest(ViewGroup parent, Quest quest, int i, boolean lastAccess, boolean lastPercCompleted) {
        // lastAccess is checked first, so even a completed quest shows as blank, grey and locked
        // when it is true.
        if (lastAccess) {
            txtPercentile.setText("");
            Drawable background = txtPercentile.getBackground();
            // The tint is applied only when the background is a GradientDrawable, which is what a
            // shape drawable becomes. Any other background keeps its colour.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(getResources().getColor(R.color.sb_gray_light));
            }
            imgMasteryLocked.setVisibility(VISIBLE);
        } else if (quest.getCompleted()) {
            txtPercentile.setText("");
            Drawable background = txtPercentile.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(quest.getMastery().getColor()));
            }
            imgMasteryLocked.setVisibility(VISIBLE);
            imgMasteryLocked.setImageResource(R.drawable.flatcheck);
        } else {
            // An in-progress quest shows its element upper-cased, so "a" becomes "A", using the
            // default locale. The lock image keeps its layout visibility.
            txtPercentile.setText(quest.getElement().toUpperCase());
            Drawable background = txtPercentile.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(Color.parseColor(quest.getMastery().getColor()));
            }
        }
        parent.addView(this);
    }
}
