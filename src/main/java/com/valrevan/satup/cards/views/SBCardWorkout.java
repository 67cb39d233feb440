/*
 * Card for workouts that builds a list of quest rows and a greeting, helper text, start button and
 * "design your own" link from a Card. populate runs a shorter sequence than the base class, with
 * no top border, message, background, bottom action or bottom border. addQuestItems runs first
 * inside bindContent and computes allQuestsCompleted, which the final lock check depends on.
 * setupLayout inflates the workout layout and binds the fields against it.
 */
package com.valrevan.satup.cards.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Card used for workout cards
 */
public class SBCardWorkout extends SBCardView {

    @BindView(R.id.daily_workout_layout)
    View dailyWorkoutLayout;

    @BindView(R.id.next_workout_locked_imageview)
    ImageView imgNextWorkoutLocked;

    @BindView(R.id.hello_textview)
    TextView txtHello;

    @BindView(R.id.workout_helper_textview)
    TextView txtWorkoutHelper;

    @BindView(R.id.workout_button)
    SBButton btnStartWorkout;

    @BindView(R.id.quest_list_layout)
    LinearLayout llQuestListLayout;

    @BindView(R.id.design_your_own_textview)
    TextView txtDesignYourOwn;

    /**
     * Set by addQuestItems and read at the end of bindContent.
     */
    private boolean allQuestsCompleted;

    public SBCardWorkout(Context context) {
        super(context);
    }

    /**
     * The view fills the container in both directions, and margins are applied after it is
     * attached.
     */
    @Override
    public void populate(ViewGroup container, Card card) {
        applyTitle(card);
        bindContent(card);
        setLayoutClickAction(card.getAction());
        applyBottom(card);
        container.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setMargins(card);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_type_workout;
    }

    @Override
    public void bindContent(final Card card) {
        // Must come before the lock check below, which reads allQuestsCompleted computed here.
        addQuestItems(card.getQuests());

        if(card.getWelcome() != null) {
            txtHello.setText(card.getWelcome().getText());

        } else {
            txtHello.setVisibility(View.GONE);
        }
        if(card.getDetail() != null) {
            txtWorkoutHelper.setText(card.getDetail().getText());
        } else {
            txtWorkoutHelper.setVisibility(View.GONE);
        }
        if(card.getCta() != null) {
            btnStartWorkout.setText(card.getCta().getText());
            // The button dispatches the card-level action, while its label comes from the cta.
            btnStartWorkout.setAction(card.getAction(), SBApplication.getCoreComponent().getCardsManager());
        } else {
            btnStartWorkout.setVisibility(View.GONE);
        }
        if(card.getDetailAction() != null) {
            txtDesignYourOwn.setPaintFlags(txtDesignYourOwn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtDesignYourOwn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardViewFactory cardViewFactory = SBApplication.getCoreComponent().getCardsManager();
                    cardViewFactory.dispatchAction(card.getDetailAction());
                }
            });
        } else {
            txtDesignYourOwn.setVisibility(View.GONE);
        }

        // The lock image and the orange button color appear only when multiple workouts are
        // enabled and locked and allQuestsCompleted is true.
        if(card.getMultipleWorkoutEnabled() && card.getMultipleWorkoutLocked() && allQuestsCompleted) {
            imgNextWorkoutLocked.setVisibility(View.VISIBLE);
            btnStartWorkout.setButtonColor(Color.parseColor("#fdb161"));
        } else {
            imgNextWorkoutLocked.setVisibility(View.GONE);
        }
    }

    /**
     * Each quest becomes an SBQuestItem added to the quest list layout. For subscribers,
     * allQuestsCompleted becomes false if any quest is incomplete. For non-subscribers it stays
     * true, and CardViewHelper.isIntermediateStep decides per index whether the row is locked.
     * Loading and difficulty are always passed as false.
     */
    private void addQuestItems(Quest[] quests) {

        allQuestsCompleted = true;

        for (int i = 0; i < quests.length; i++) {
            Quest quest = quests[i];
            boolean questLocked = false;
            boolean questLoading = false;
            boolean questDifficulty = false;

            if(SBApplication.getCoreComponent().getSession().getQuota().isSubscribed()){

                if(!quest.getCompleted()) {
                    allQuestsCompleted = false;
                }

            }else {
                questLocked = CardViewHelper.isIntermediateStep(quests.length, i);
            }

            SBQuestItem questItem = new SBQuestItem(getContext());
            questItem.bindQuest(llQuestListLayout, quest, i, questLocked, questLoading, questDifficulty);

        }
    }

    /**
     * Inflates without attaching, binds this view's fields against the inflated content, then adds
     * it with match-parent size and weight 1.
     */
    @Override
    public void setupLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        int layoutId = getLayoutId();

        View content = inflater.inflate(layoutId, this, false);

        ButterKnife.bind(this, content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        addView(content, layoutParams);
    }
}
