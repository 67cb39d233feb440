package com.valrevan.satup.practice.synonymGame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameModel;
import com.valrevan.satup.webservice.datamodel.vocabularygame.VocabularyGameResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The synonym game board. Each word of the game and its first synonym are dealt as shuffled cards;
 * the player taps a card, then the card that matches it. A right match scores a point unless its
 * word was in a wrong match before; a wrong match adds seconds to the time. When every word is
 * matched the result goes to SynonymGameActivity.submitResult.
 */
public class SynonymGameFragment extends BaseFragment implements OnSynonymCardClickListener {

    /** Seconds a wrong match adds to the time. */
    static final int WRONG_MATCH_SECONDS = 5;

    RecyclerView recyclerView;
    TextView txtTime;
    TextView txtTimeAddition;
    TextView txtScore;
    TextView txtScoreAddition;
    TextView txtFinalInfo;
    TextView txtExtraInfo;

    VocabularyGameModel game;
    /** Card text → the game word it belongs to (a word belongs to itself). */
    final Map<String, String> owners = new HashMap<>();
    final List<String> cards = new ArrayList<>();
    final Set<String> matched = new HashSet<>();
    final Set<String> missed = new HashSet<>();
    SynonymCardViewItem selected;
    int score;
    int seconds;
    boolean finished;

    final Handler handler = new Handler();
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            updateLabels();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synonym_game, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        txtFinalInfo.setText(R.string.synonym_game_instruction);
        updateLabels();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The activity produces the loaded game when this fragment registers on the bus.
     */
    @Subscribe
    public void onReceived(VocabularyGameHolder event) {
        if (event.model != null && game == null && event.model.getWords() != null) {
            game = event.model;
            for (FlashCardGameItem item : game.getWords()) {
                String synonym = item.getSynonyms()[0];
                owners.put(item.getName(), item.getName());
                owners.put(synonym, item.getName());
                cards.add(item.getName());
                cards.add(synonym);
            }
            Collections.shuffle(cards);
            // Every card keeps its view, so the feedback it shows stays with it while scrolling.
            recyclerView.setItemViewCacheSize(cards.size());
            recyclerView.setAdapter(new SynonymAdapter(cards, this));
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void onCardClick(SynonymCardViewItem view, int position) {
        String word = owners.get(view.getText());
        if (finished || matched.contains(word)) {
            return;
        }
        if (selected == null) {
            selected = view;
            view.startTransition2();
            return;
        }
        if (selected == view) {
            view.reverseTransition2();
            selected = null;
            return;
        }
        String first = owners.get(selected.getText());
        if (first.equals(word)) {
            matched.add(word);
            selected.showCorrectFeedback();
            view.showCorrectFeedback();
            if (!missed.contains(word)) {
                score++;
                flash(txtScoreAddition, "+1");
            }
        } else {
            missed.add(first);
            missed.add(word);
            seconds += WRONG_MATCH_SECONDS;
            flash(txtTimeAddition, "+" + WRONG_MATCH_SECONDS + "s");
            selected.showWrongFeedback();
            view.showWrongFeedback();
        }
        selected = null;
        updateLabels();
        if (matched.size() == game.getWords().size()) {
            finishGame();
        }
    }

    /**
     * A word scores when it was matched without being in a wrong match.
     */
    private void finishGame() {
        finished = true;
        handler.removeCallbacks(tick);
        List<Object> results = new ArrayList<>();
        for (FlashCardGameItem item : game.getWords()) {
            Map<String, Object> result = new HashMap<>();
            result.put("name", item.getName());
            result.put("correct", !missed.contains(item.getName()));
            results.add(result);
        }
        txtFinalInfo.setText(R.string.synonym_game_done);
        txtExtraInfo.setText(R.string.synonym_game_see_results);
        // The result cards can show once the activity has loaded the stats of this game.
        txtExtraInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SynonymGameActivity) getActivity()).showFinalScore();
            }
        });
        ((SynonymGameActivity) getActivity()).submitResult(new VocabularyGameResult(score, seconds, results));
    }

    private void updateLabels() {
        txtTime.setText(getString(R.string.synonym_game_time, seconds));
        txtScore.setText(getString(R.string.synonym_game_score, score));
    }

    /**
     * Shows an addition next to the time or the score for a second.
     */
    private void flash(final TextView view, String text) {
        view.setText(text);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setText("");
            }
        }, 1000);
    }
}
