/*
 * Lets the user pick how many cards to study in random-word or trouble-word mode, then launches
 * FlashCardGameActivity with that count and mode. Each seek bar's progress is offset by 5, both
 * for its count label and for the count sent, so progress 0 means 5 cards. When the session quota
 * shows no subscription, the trouble-word bar is narrowed and a tappable notice leads to a
 * subscribe action.
 */
package com.valrevan.satup.practice.flashCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.utils.GameKeys;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.quota.Quota;

public class FlashCardMainActivity extends BaseActivity {

    private SeekBar randomWordsSeekBar;
    private SeekBar troubleWordsSeekBar;
    private View troubleWordLimitedLayout;

    TextView randomWordsCount;

    TextView troubleWordsCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        randomWordsSeekBar = (SeekBar) findViewById(R.id.seekBarRandomWords);
        troubleWordsSeekBar = (SeekBar) findViewById(R.id.seekBarTroubleWords);
        troubleWordLimitedLayout = findViewById(R.id.flash_card_trouble_word_limited_layout);
        randomWordsCount = (TextView) findViewById(R.id.random_words_count);
        troubleWordsCount = (TextView) findViewById(R.id.trouble_words_count);

        randomWordsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress plus 5; for example, progress 10 shows 15, matching the
                // count startStudyingRandomWords sends.
                randomWordsCount.setText(String.valueOf(progress + 5));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        troubleWordsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                troubleWordsCount.setText(String.valueOf(progress + 5));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        Quota quota = SBApplication.getCoreComponent().getSession().getQuota();
        // A null quota applies no limit; only a quota that reports no subscription narrows the
        // trouble-word bar.
        if (quota != null && (!quota.isSubscribed())) {
            troubleWordLimitedLayout.setVisibility(View.VISIBLE);
            // With max 10 the trouble-word count ranges from 5 to 15, and it starts at progress 2,
            // which is 7 cards.
            troubleWordsSeekBar.setProgress(2);
            troubleWordsSeekBar.setMax(10);
            // Set directly so the label reads 7 even if progress was already 2 and no change
            // callback fired.
            troubleWordsCount.setText(String.valueOf(7));

            troubleWordLimitedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the limit notice hands a subscribe action to BaseActivity's
                    // handleAction.
                    SBAction action = new SBAction("subscribe");
                    handleAction(action);
                }
            });
        }


        analytics.trackScreen("Choose Flashcard Mode");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_card;
    }

    @Override
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle(R.string.flashcard_screen_title);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    private void startGame(int card_count, String gameMode) {
        launchGameActivity(card_count, gameMode);
    }

    private void launchGameActivity (int card_count, String mode){
        // Game mode and card count travel as intent extras under the GameKeys names, so the game
        // activity must read the same keys.
        Intent intent = new Intent(this, FlashCardGameActivity.class);
        intent.putExtra(GameKeys.gameModeKey, mode);
        intent.putExtra(GameKeys.cardCountKey, card_count);
        startActivity(intent);
    }

    /**
     * Takes a View so it fits a click handler; the count sent is the bar progress plus 5.
     */
    public void startStudyingRandomWords(View btn) {
        startGame(randomWordsSeekBar.getProgress() + 5, GameKeys.randomKey);
    }

    public void startStudyingTroubleWords(View btn) {
        startGame(troubleWordsSeekBar.getProgress() + 5, GameKeys.troubleKey);
    }
}
