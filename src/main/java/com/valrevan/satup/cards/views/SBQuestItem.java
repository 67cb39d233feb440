/*
 * Renders one quest as a small tile. The tile's fields are bound by the base class during
 * construction, so they are ready before bindQuest runs. bindQuest picks the letter, background
 * color and badge icons from the quest and three flags, then adds the tile to the given row.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevan.satup.R;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.webservice.datamodel.cards.Quest;

public class SBQuestItem extends SBView
{
    @BindView(R.id.quest_initial_textview)
    public TextView txtQuestInitial;
    @BindView(R.id.quest_state_imageview)
    public ImageView imgQuestState;
    @BindView(R.id.locked_imageview)
    public ImageView imgLocked;
    @BindView(R.id.quest_welldone_completed)
    public ImageView imgWelldoneCompleted;

    public SBQuestItem(Context context)
    {
        super(context);
    }

    public SBQuestItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SBQuestItem(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.card_type_quest_item;
    }

    /**
     * Locked wins over every other flag for the tile's look, and isNextPracticeQuest is treated
     * the same as a completed quest. Non-empty mastery or quest colors go through
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse. The
     * tile adds itself to questsLayout, so call this once per instance; a second call would fail
     * because the view already has a parent.
     */
    public void bindQuest(ViewGroup questsLayout, final Quest quest, int index,
                          boolean isLocked, boolean isWellDoneCompleted, boolean isNextPracticeQuest)
    {
        // set quest color
        if (isLocked)
        {
            // if it's locked
            txtQuestInitial.setText("");
            // Locked tiles show no letter and a flat gray background, whatever mastery or quest
            // color the quest carries.
            txtQuestInitial.setBackgroundColor(getResources().getColor(R.color.sb_gray_quest));
            imgLocked.setVisibility(View.VISIBLE);
        }
        else if(isNextPracticeQuest || quest.getCompleted())
        {
            // Well-done tiles show the check badge and a color instead of the letter: the mastery
            // color if non-empty, otherwise the quest color. If neither is set, the background is
            // left unchanged.
            if (isWellDoneCompleted)
            {
                // if it's a completed quest
                txtQuestInitial.setText("");

                if (quest.getMastery() != null && quest.getMastery().getColor() != null
                        && !quest.getMastery().getColor().isEmpty())
                {
                    // use the mastery color if there is one
                    txtQuestInitial.setBackgroundColor(Color.parseColor(quest.getMastery().getColor()));
                }
                else if (quest.getColor() != null && !quest.getColor().isEmpty())
                {
                    // otherwise use the quest color
                    txtQuestInitial.setBackgroundColor(Color.parseColor(quest.getColor()));
                }

                // visible: completed welldone check mark
                imgWelldoneCompleted.setVisibility(View.VISIBLE);
            }
            else
            {
                // Completed but not well-done tiles keep their letter on the fixed completed
                // color, ignoring both mastery and quest colors.
                if (quest.getElement() != null) {
                    txtQuestInitial.setText(quest.getElement().toUpperCase());
                }
                // no quest color
                txtQuestInitial.setBackgroundColor(getResources().getColor(R.color.sb_completed_quest));
            }

            imgLocked.setVisibility(View.GONE);
        }
        else
        {
            // if it's not a completed quest
            if (quest.getElement() != null) {
                txtQuestInitial.setText(quest.getElement().toUpperCase());
            }

            if (quest.getMastery() != null && quest.getMastery().getColor() != null
                    && !quest.getMastery().getColor().isEmpty())
            {
                // use the mastery color if there is one
                txtQuestInitial.setBackgroundColor(Color.parseColor(quest.getMastery().getColor()));
            }
            else if (quest.getColor() != null   && !quest.getColor().isEmpty())
            {
                // otherwise use the quest color
                txtQuestInitial.setBackgroundColor(Color.parseColor(quest.getColor()));
            }
            imgLocked.setVisibility(View.GONE);

        }

        // The state icon depends only on the completion flags, not on isLocked. For example,
        // locked=true, completed=true, wellDone=false still shows the practice-completed icon.
        // INVISIBLE keeps the icon's space in the layout.
        if((isNextPracticeQuest || quest.getCompleted()) && !isWellDoneCompleted)
        {
            imgQuestState.setImageResource(R.drawable.ic_practicecompleted);
            imgQuestState.setVisibility(View.VISIBLE); // visible: completed checkmark
        }
        else
        {
            imgQuestState.setVisibility(View.INVISIBLE); // hide
        }

        questsLayout.addView(this);

        // The first tile (index 0) gets no left margin so the row starts flush; each later tile is
        // offset by 5 on the left only.
        if(index > 0)
        {
            // add left margin except to the first quest
            CardViewHelper.setViewMargins(this, 5, 0, 0, 0);
        }
    }

}
