/*
 * Robolectric tests of the synonym matching game against the local backend, with a fresh signed-in
 * user for each test. The screen is tall (h1000dp) so the board's twelve cards can all be laid out
 * as RecyclerView children. start() waits for the start button, taps it, and waits for the
 * fragment's game and its twelve card views. A match is made by tapping two cards found by their
 * text. One test plays a whole board and opens the result cards; the other checks scoring, the
 * wrong-match time penalty, and which words the server then holds as trouble words.
 */
package com.valrevan.satup.practice.synonymGame;

import static org.junit.Assert.assertEquals;
import static com.valrevan.satup.practice.flashCard.FlashCardTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SynonymGameTest {
    private User user;

    @BeforeClass
    public static void pointAtLocalBackend() {
        System.setProperty("satup.server.url", backend.LocalBackend.start());
    }

    @Before
    public void signUp() throws Exception {
        user = SignedIn.user();
    }

    private SynonymGameFragment start() throws InterruptedException {
        final SynonymGameActivity activity = Robolectric.buildActivity(SynonymGameActivity.class).setup().get();
        idleUntil(() -> activity.btnStart.getVisibility() == View.VISIBLE);
        activity.btnStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SynonymGameFragment fragment = (SynonymGameFragment) activity.getSupportFragmentManager().findFragmentByTag("Synonym Game Fragment");
        // Twelve children are six words and one synonym each, which is why playing the full board
        // scores 6.
        idleUntil(() -> fragment.game != null && fragment.recyclerView.getChildCount() == 12);
        return fragment;
    }

    /**
     * Searches only attached child views, so the card must be laid out. Throws AssertionError if
     * no card shows the text.
     */
    private static SynonymCardViewItem card(SynonymGameFragment fragment, String text) {
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            SynonymCardViewItem card = (SynonymCardViewItem) fragment.recyclerView.getChildAt(i);
            if (text.equals(card.getText()))
                return card;
        }
        throw new AssertionError("no card " + text);
    }

    /**
     * A match is two taps in order: the word's card first, then the candidate synonym's card.
     */
    private static void match(SynonymGameFragment fragment, String first, String second) {
        card(fragment, first).performClick();
        card(fragment, second).performClick();
    }

    @Test
    public void playedBoardIsSentAndItsResultCardsShow() throws Exception {
        SynonymGameFragment fragment = start();
        for (FlashCardGameItem word : fragment.game.getWords())
            match(fragment, word.getName(), word.getSynonyms()[0]);
        // Six right matches score 6 and show the done text.
        assertEquals(6, fragment.score);
        assertEquals(fragment.getString(R.string.synonym_game_done), fragment.txtFinalInfo.getText().toString());

        final SynonymGameActivity activity = (SynonymGameActivity) fragment.getActivity();
        // Waiting for the activity's cardList keeps the extra-info tap from running before the
        // activity has its result cards.
        idleUntil(() -> activity.cardList != null);
        fragment.txtExtraInfo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SynonymResultFragment result = (SynonymResultFragment) activity.getSupportFragmentManager().findFragmentByTag("synonym_final_score");
        final LinearLayout container = result.getView().findViewById(R.id.container_layout);
        idleUntil(() -> container.getChildCount() == 3);
        assertEquals(View.GONE, result.progressBar.getVisibility());
    }

    @Test
    public void rightMatchScoresAndWrongMatchCostsTimeAndTheWordsPoint() throws Exception {
        SynonymGameFragment fragment = start();
        List<FlashCardGameItem> words = fragment.game.getWords();

        match(fragment, words.get(0).getName(), words.get(0).getSynonyms()[0]);
        assertEquals(1, fragment.score);
        assertEquals("+1", fragment.txtScoreAddition.getText().toString());
        assertEquals(View.VISIBLE, card(fragment, words.get(0).getName()).viewHolder.imgCorrect.getVisibility());

        // Pairing word 1 with word 2's synonym is a wrong match. The score stays at 1, seconds
        // grows by WRONG_MATCH_SECONDS (shown as "+5s"), and word 1 gets no correct mark.
        int seconds = fragment.seconds;
        match(fragment, words.get(1).getName(), words.get(2).getSynonyms()[0]);
        assertEquals(1, fragment.score);
        assertEquals(seconds + SynonymGameFragment.WRONG_MATCH_SECONDS, fragment.seconds);
        assertEquals("+5s", fragment.txtTimeAddition.getText().toString());
        assertEquals(View.INVISIBLE, card(fragment, words.get(1).getName()).viewHolder.imgCorrect.getVisibility());

        // The words of a wrong match score nothing when matched later, and go back as trouble words.
        for (FlashCardGameItem word : words.subList(1, words.size()))
            match(fragment, word.getName(), word.getSynonyms()[0]);
        // Score 4 is 1 for word 0 plus 1 each for words 3, 4 and 5; words 1 and 2 earn nothing
        // when matched afterwards.
        assertEquals(4, fragment.score);
        final SynonymGameActivity activity = (SynonymGameActivity) fragment.getActivity();
        idleUntil(() -> activity.cardList != null);
        // A trouble-mode request for up to 10 cards must return exactly the two words of the wrong
        // match.
        HashMap<String, Object> body = new HashMap<>();
        body.put("count", 10);
        body.put("mode", "trouble");
        Set<String> trouble = new HashSet<>();
        for (FlashCardGameItem item : SBApplication.getCoreComponent().getRestAdapterV2().getFlashCards(DomainConfig.getSuiteName(),
                user.getSecurityToken(), user.getUserId(), body).execute().body().getFlashCardGameItems())
            trouble.add(item.getName());
        assertEquals(new HashSet<>(List.of(words.get(1).getName(), words.get(2).getName())), trouble);
    }
}
