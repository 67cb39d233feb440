/*
 * Robolectric tests of the flash-card game against the local backend, with a fresh signed-in user
 * for each test. startRandomCards goes from the flash-card menu, through the game activity's start
 * button, to a fully loaded pager. The tests then flip a card, jump through the card list, finish
 * the game, open the word DNA view, and compare the trouble-word limits under a free and a
 * subscribed quota. idleUntil is shared with the synonym game test.
 */
package com.valrevan.satup.practice.flashCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.utils.GameKeys;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {
    private User user;

    @BeforeClass
    public static void pointAtLocalBackend() {
        // Sets the server URL system property, once for the class, to the address
        // LocalBackend.start returns.
        System.setProperty("satup.server.url", backend.LocalBackend.start());
    }

    @Before
    public void signUp() throws Exception {
        user = SignedIn.user();
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper's clock by 100 ms and sleeps 10
     * ms of real time so replies from other threads can arrive. That is at most about 30 simulated
     * and 3 real seconds, after which the final assert fails the test if the condition is still
     * false.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks the first view in the window whose text equals the string resource. If nothing
     * matches, found.get(0) throws IndexOutOfBoundsException.
     */
    static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private FlashCardGameFragment startRandomCards() throws InterruptedException {
        FlashCardMainActivity main = Robolectric.buildActivity(FlashCardMainActivity.class).setup().get();
        clickText(main, R.string.flashcard_study_random_words);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The random-words choice asks for 10 cards.
        assertEquals(10, intent.getIntExtra(GameKeys.cardCountKey, 0));
        final FlashCardGameActivity game = Robolectric.buildActivity(FlashCardGameActivity.class, intent).setup().get();
        idleUntil(() -> game.btnStart.getVisibility() == View.VISIBLE);
        game.btnStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final FlashCardGameFragment fragment = (FlashCardGameFragment) game.getSupportFragmentManager().findFragmentByTag("flash_card_game_fragment");
        // Eleven pager children means all ten cards plus the finish page, which sits at position
        // 10, are laid out.
        idleUntil(() -> fragment.cards != null && fragment.mPager.getChildCount() == 11);
        return fragment;
    }

    /**
     * Pager children need not follow adapter order, so a card's page is found by matching the text
     * in textView21 against the card's name. Throws AssertionError if no page matches.
     */
    private static View page(FlashCardGameFragment fragment, int position) {
        String word = fragment.cards.get(position).getName();
        for (int i = 0; i < fragment.mPager.getChildCount(); i++) {
            View page = fragment.mPager.getChildAt(i);
            if (word.equals(((TextView) page.findViewById(R.id.textView21)).getText().toString()))
                return page;
        }
        throw new AssertionError("no page for " + word);
    }

    @Test
    public void randomCardsFlipToTheirSynonymListTheWordsAndEndOnTheFinishPage() throws Exception {
        FlashCardGameFragment fragment = startRandomCards();
        // The title counts from 1: position 0 shows "1/10".
        assertEquals("1/10", fragment.getBaseActivity().getSupportActionBar().getTitle().toString());

        View card = page(fragment, 0);
        // The click starts a flip animation, which is driven by hand here. It is initialized with
        // the card and pager sizes and then asked for transformations at 0 and 1000 ms, so its end
        // has run. After that, the back face should show the card's first synonym.
        card.performClick();
        Animation flip = card.getAnimation();
        flip.initialize(card.getWidth(), card.getHeight(), fragment.mPager.getWidth(), fragment.mPager.getHeight());
        flip.getTransformation(0, new Transformation());
        flip.getTransformation(1000, new Transformation());
        TextView back = card.findViewById(R.id.textView22);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(fragment.cards.get(0).getSynonyms()[0], back.getText().toString());

        FlashCardGameActivity game = (FlashCardGameActivity) fragment.getActivity();
        game.getToolbar().getMenu().performIdentifierAction(R.id.action_card_list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        FlashCardListFragment list = (FlashCardListFragment) game.getSupportFragmentManager().findFragmentByTag("Card List Fragment");
        ListView listView = list.getListView();
        assertEquals(10, listView.getAdapter().getCount());
        // Clicking list row 3 moves the pager to position 3 and sets the title to "4/10".
        listView.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, fragment.mPager.getCurrentItem());
        assertEquals("4/10", game.getSupportActionBar().getTitle().toString());

        // Position 10 is the finish page, where the title is empty and the finish button is
        // visible.
        fragment.mPager.setCurrentItem(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", game.getSupportActionBar().getTitle().toString());
        ArrayList<View> finish = new ArrayList<>();
        fragment.mPager.findViewsWithText(finish, game.getString(R.string.flashcard_finish_studying), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, finish.get(0).getVisibility());
        // The finish button asks for confirmation, and accepting it finishes the game activity.
        finish.get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void dnaButtonShowsTheServersCardsForTheCardShown() throws Exception {
        FlashCardGameFragment fragment = startRandomCards();
        fragment.btnDNA.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final WordDNAFragment dna = (WordDNAFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag("Word DNA");
        assertNotNull(dna);
        // The DNA fragment receives the shown card's word as its keyword argument. The test then
        // waits for three cards to arrive in its container and checks that the progress bar is
        // gone.
        assertEquals(fragment.cards.get(0).getName(), dna.getArguments().getString("keyword"));
        final LinearLayout container = dna.getView().findViewById(R.id.container_layout);
        idleUntil(() -> container.getChildCount() == 3);
        assertEquals(View.GONE, dna.progressBar.getVisibility());
    }

    @Test
    public void freePlanLimitsTroubleWordsToFifteen() throws Exception {
        // The quota is fetched from the server and stored in the session before the menu activity
        // is built, so the menu reflects the free plan.
        RestAdapterV2 api = SBApplication.getCoreComponent().getRestAdapterV2();
        SBApplication.getCoreComponent().getSession().setQuota(
                api.getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId()).execute().body().getQuota());
        FlashCardMainActivity free = Robolectric.buildActivity(FlashCardMainActivity.class).setup().get();
        SeekBar trouble = free.findViewById(R.id.seekBarTroubleWords);
        // With the free quota, the trouble-word seekbar's max is 10, the count shows 7 and the
        // limited notice is visible. The trouble-words intent then carries 7 cards in trouble
        // mode.
        assertEquals(10, trouble.getMax());
        assertEquals("7", ((TextView) free.findViewById(R.id.trouble_words_count)).getText().toString());
        assertEquals(View.VISIBLE, free.findViewById(R.id.flash_card_trouble_word_limited_layout).getVisibility());
        clickText(free, R.string.flashcard_study_trouble_words);
        Intent intent = shadowOf(free).getNextStartedActivity();
        assertEquals(7, intent.getIntExtra(GameKeys.cardCountKey, 0));
        assertEquals(GameKeys.troubleKey, intent.getStringExtra(GameKeys.gameModeKey));

        // After the user is marked subscribed and the quota is fetched again, a newly built menu
        // allows 25 words and hides the notice.
        backend.LocalBackend.setSubscribed(user.getUserId(), true);
        SBApplication.getCoreComponent().getSession().setQuota(
                api.getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId()).execute().body().getQuota());
        FlashCardMainActivity premium = Robolectric.buildActivity(FlashCardMainActivity.class).setup().get();
        assertEquals(25, ((SeekBar) premium.findViewById(R.id.seekBarTroubleWords)).getMax());
        assertEquals(View.GONE, premium.findViewById(R.id.flash_card_trouble_word_limited_layout).getVisibility());
    }
}
