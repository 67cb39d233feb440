/*
 * Card view for a workout: it builds one quest row per quest, then fills the new-user text, the
 * start button and an underlined design-your-own link, and may lock the button. Quest rows come in
 * three kinds, picked by whether a quest has mastery, a subject, or neither, and their clicks
 * dispatch quest actions through the cards manager. addQuests must run before the lock check
 * because it sets allQuestsCompleted, which that check reads.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.Quest;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

public class SBCardMasteryWorkout extends SBCardView {
	
	@BindView(R.id.quest_list_layout)
	LinearLayout llQuestListLayout;
	
	@BindView(R.id.daily_workout_layout)
	View dailyWorkoutLayout;
	
	@BindView(R.id.design_your_own_textview)
	TextView txtDesignYourOwn;
	
	@BindView(R.id.new_user_textview)
	TextView txtNewUser;
	
	@BindView(R.id.workout_button)
	SBButton btnStartWorkout;
	
	/**
	 * Set by addQuests; it starts true and is cleared only by an incomplete quest while the
	 * session quota is subscribed.
	 */
	private boolean allQuestsCompleted;
	
	@Override
	public int getLayoutId() {
        return R.layout.card_type_mastery_workout;
    }

    public SBCardMasteryWorkout(Context context) {
        super(context);
    }

    @Override
    public void bindContent(final Card card) {
        addQuests(card.getQuests());
        if (card.getNewUser() != null) {
            txtNewUser.setText(card.getNewUser().getText());
        }
        else {
            txtNewUser.setVisibility(View.GONE);
        }
        final CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
        // Without a cta the button is hidden; with one, the main action is preferred and the
        // card's action is the fallback.
        if (card.getCta() != null) {
            btnStartWorkout.setText(card.getCta().getText());
            if (card.getMainAction() != null) {
                btnStartWorkout.setAction(card.getMainAction(), cardViewFactory);
            } else {
                btnStartWorkout.setAction(card.getAction(), cardViewFactory);
            }
        }
        else {
            btnStartWorkout.setVisibility(View.GONE);
        }
        if (card.getDetailAction() != null) {
            // The underline flag is OR-ed into the existing paint flags so other flags stay set.
            txtDesignYourOwn.setPaintFlags(txtDesignYourOwn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtDesignYourOwn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    cardViewFactory.dispatchAction(card.getDetailAction());
                }
            });
        }
        else{
            txtDesignYourOwn.setVisibility(View.GONE);
        }

        // Needs multiple workouts enabled and locked plus a true flag. Example: subscribed with
        // quests [completed, not completed] clears the flag, so no lock; an unsubscribed quota or
        // an empty quest list keeps it true.
        boolean lock = card.getMultipleWorkoutEnabled() && card.getMultipleWorkoutLocked() && allQuestsCompleted;
        if (lock) {
            btnStartWorkout.setLocked();
        }
    }
    
    /**
     * Expects a non-null array; an empty one adds no rows and leaves the list layout's visibility
     * unchanged.
     */
    private void addQuests(Quest[] quests) {
    	allQuestsCompleted = true;
        
        for (int i=0; i<quests.length; i++) {
        	
        	final Quest quest = quests[i];

            boolean intermediate = false;
            // The quota is read again for every quest, so each row follows the session state at
            // bind time.
            Quota activeQuota = SBApplication.getCoreComponent().getSession().getQuota();
            if (activeQuota != null && activeQuota.isSubscribed()) {
                // Here intermediate is always false: a completed quest yields false directly, and
                // an incomplete one evaluates the assignment, which clears allQuestsCompleted and
                // itself yields false.
                intermediate = quest.getCompleted() ? false : (allQuestsCompleted = false);
            }
            else{
                // Without a subscribed quota the step style comes from the quest count and index,
                // and allQuestsCompleted is left as is.
                intermediate = CardViewHelper.isIntermediateStep(quests.length, i);
            }

            if (quest.getMastery() != null) {
                SBMasteryQuestItem item = new SBMasteryQuestItem(getContext());
                item.populate(llQuestListLayout, quest, i, intermediate, false);
                // A mastery row gets a click listener only when its quest is locked and has an
                // action.
                if (quest.isLocked() && quest.getAction() != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SBApplication.getCoreComponent().getCardsManager().dispatchAction(quest.getAction());
                        }
                    });
                }
            }
            else if(quest.getSubject() != null) {
            	SBFLTQuestItem item = new SBFLTQuestItem(getContext());
                item.addQuestView(llQuestListLayout, quest);
                if (quest.getAction() != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SBApplication.getCoreComponent().getCardsManager().dispatchAction(quest.getAction());
                        }
                    });
                }
            }
            else {
            	SBQuestItem item = new SBQuestItem(getContext());
                item.bindQuest(llQuestListLayout, quest, i, intermediate, false, false);
                if (quest.getAction() != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SBApplication.getCoreComponent().getCardsManager().dispatchAction(quest.getAction());
                        }
                    });
                }
            }

            // Made visible inside the loop, so it happens only when at least one quest exists.
            llQuestListLayout.setVisibility(View.VISIBLE);
        }
    } 
    
    @Override
    public void setupLayout() {
    	final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View child = inflater.inflate(getLayoutId(), this, false);
        ButterKnife.bind(this, child);
        addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
    }
}
