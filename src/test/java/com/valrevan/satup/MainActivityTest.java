/*
 * Exercises the real main screen against a local server that runs once for the whole class. Each
 * test registers a fresh account over HTTP, stores it in the session, builds the activity, and
 * then runs the main looper until the server's replies have changed what the screen shows. The
 * tests cover card counts per tab, paging, time stamps moved by bus events and broadcasts,
 * overlays and pager positions chosen by the action router, and intents the activity starts. The
 * server keeps update-check settings between tests, and the bus outlives each test's application,
 * so teardown resets both.
 */
package com.valrevan.satup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.nawdrawer.fragments.BaseCardFragment;
import com.valrevan.satup.nawdrawer.fragments.CardDetailFragment;
import com.valrevan.satup.nawdrawer.fragments.PracticeFragment;
import com.valrevan.satup.nawdrawer.fragments.ProfileFragment;
import com.valrevan.satup.nawdrawer.fragments.SelectPracticeFragment;
import com.valrevan.satup.nawdrawer.fragments.WorkoutFragment;
import com.valrevan.satup.nawdrawer.YoutubePlayerActivity;
import com.valrevan.satup.practice.test.TestActivity;
import com.valrevan.satup.tutorials.update.NeedToUpdateActivity;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WorkoutKeys;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendSettings;
import backend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The main screen against the local server: tabs and their card feeds, "show more" paging, the
 * reload events, card detail pages, the action router and the update check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SBApplication.class)
public class MainActivityTest {
    /**
     * Base URL of the local server; it is shared by every test and published as the
     * satup.server.url system property before any activity is built.
     */
    private static String server;
    /**
     * Holds the most recently launched activity so teardown can run it through pause, stop and
     * destroy.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Account registered by the current test; call adds its id and token only once it is set.
     */
    private User user;

    @BeforeClass
    public static void startServer() {
        server = LocalBackend.start();
        System.setProperty("satup.server.url", server);
    }

    @After
    public void tearDown() {
        // Stays null in tests that never launch, so there is nothing to destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The bus outlives the application that Robolectric makes for each test.
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
        // The flag lives on the server across tests; resetting it to 0 keeps a later launch from
        // being closed or prompted by a flag that an earlier test left at 2 or 1.
        BackendSettings.setUpdateFlag(0, "This version is up to date.");
    }

    @Test
    public void showsTabsAndTimelineFromServerAndLoadsNextPageOnShowMore() throws Exception {
        signIn();
        // Six finished tests make the timeline longer than one page. The first page shows the
        // workout card plus five tests, which is 6 cards, and "show more" adds the sixth test for
        // 7.
        finishTests(6);
        MainActivity activity = launch();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Practice", tabs.getTabAt(0).getText().toString());
        assertEquals("Full Test", tabs.getTabAt(3).getText().toString());

        // First page: the workout card and five of the six finished tests.
        PracticeFragment practice = (PracticeFragment) activity.tabFragments[0];
        waitFor(() -> cardCount(practice) == 6);
        View showMore = practice.getView().findViewById(R.id.show_more_button);
        assertEquals(View.VISIBLE, showMore.getVisibility());

        showMore.performClick();
        waitFor(() -> cardCount(practice) == 7);
        // Once every entry is loaded the button is hidden.
        assertEquals(View.GONE, showMore.getVisibility());

        // The other tabs get their cards too.
        waitFor(() -> cardCount((BaseCardFragment) activity.tabFragments[1]) > 0);
        waitFor(() -> cardCount((BaseCardFragment) activity.tabFragments[2]) > 0);
        waitFor(() -> cardCount((BaseCardFragment) activity.tabFragments[3]) > 0);
    }

    @Test
    public void reloadsOnProfileUpdateStatsUpdateAndWhenTheNetworkComesBack() throws Exception {
        signIn();
        MainActivity activity = launch();
        BaseCardFragment practice = (BaseCardFragment) activity.tabFragments[0];
        BaseCardFragment identify = (BaseCardFragment) activity.tabFragments[1];
        waitFor(() -> cardCount(practice) > 0 && cardCount(identify) > 0);

        // A profile update reloads the progress list but not the timeline.
        long practiceShown = practice.getTimeStamp();
        long identifyShown = identify.getTimeStamp();
        // Waits at least two milliseconds so that a reload gets a time stamp different from the
        // one just saved, even if stamps are taken from the millisecond clock.
        Thread.sleep(2);
        BusHolder.getBus().post(new ProfileUpdatedEvent());
        waitFor(() -> identify.getTimeStamp() != identifyShown);
        // The timeline stamp must be unchanged, which shows a profile update reaches only the
        // progress tab.
        assertEquals(practiceShown, practice.getTimeStamp());

        // A stats update reloads the timeline.
        Thread.sleep(2);
        BusHolder.getBus().post(new MainStatsUpdateEvent());
        waitFor(() -> practice.getTimeStamp() != practiceShown);

        // The network coming back reloads everything.
        long beforeNetwork = practice.getTimeStamp();
        Thread.sleep(2);
        // The broadcast reports connectivity as present; without that extra set to false it would
        // not read as the network coming back.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        waitFor(() -> practice.getTimeStamp() != beforeNetwork);
    }

    @Test
    public void anEarnedIncentiveRefreshesTheQuota() throws Exception {
        signIn();
        MainActivity activity = launch();
        waitFor(() -> SBApplication.getCoreComponent().getSession().getQuota() != null);
        int quota = SBApplication.getCoreComponent().getSession().getQuota().getQuota();

        // The server grants 10 questions for this incentive, so a quota of 20 must become 30.
        activity.updateQuota("earn_app_rate");
        waitFor(() -> SBApplication.getCoreComponent().getSession().getQuota().getQuota() == quota + 10);
    }

    @Test
    public void detailCardsApiActionShowsTheCardsTheServerReturns() throws Exception {
        signIn();
        MainActivity activity = launch();

        // Gson parses these strings leniently, which is why the single-quoted, unquoted-key JSON
        // used in action() is accepted. The action names a server path and parameters, and the
        // overlay must show the one card the server returns, titled from the action.
        activity.handleAction(action("{type:'detail_cards_api', title:'Your progress',"
                + " api:{method:'GET', path:'progress', parameters:{user_id:'" + user.getUserId() + "', card:true}}}"));
        idle();
        CardDetailFragment detail = (CardDetailFragment) overlay(activity);
        waitFor(() -> cardCount(detail) == 1);
        Toolbar toolbar = detail.getView().findViewById(R.id.toolbar);
        assertEquals("Your progress", toolbar.getTitle().toString());
    }

    @Test
    public void actionRouterOpensTheScreenOfEachAction() throws Exception {
        signIn();
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        // The practice tab's workout card links to designing your own practice.
        BaseCardFragment practice = (BaseCardFragment) activity.tabFragments[0];
        waitFor(() -> cardCount(practice) > 0);
        // The workout card must exist before its link can be found, hence the wait for the
        // practice tab's cards.
        TextView designYourOwn = practice.getView().findViewById(R.id.design_your_own_textview);
        assertEquals(activity.getString(R.string.design_custom_test), designYourOwn.getText().toString());
        designYourOwn.performClick();
        idle();
        assertTrue(overlay(activity) instanceof SelectPracticeFragment);

        // Each action below is checked right after the looper runs: "progress" moves the pager to
        // tab 1, and a tab name selects that tab.
        activity.handleAction(action("{type:'progress'}"));
        idle();
        assertEquals(1, pager.getCurrentItem());

        activity.handleAction(action("{type:'open_tab_with_name', tab:'Practice'}"));
        idle();
        assertEquals(0, pager.getCurrentItem());

        // Inline cards need no server call, so the count is checked without waiting.
        activity.handleAction(action("{type:'detail_cards', title:'Tips',"
                + " cards:[{type:'text', text:{text:'One'}}, {type:'text', text:{text:'Two'}}]}"));
        idle();
        CardDetailFragment detail = (CardDetailFragment) overlay(activity);
        assertEquals(2, cardCount(detail));

        activity.handleAction(action("{type:'daily_routine', workout_index:0}"));
        idle();
        assertTrue(overlay(activity) instanceof WorkoutFragment);

        activity.handleAction(action("{type:'open_profile'}"));
        idle();
        assertTrue(overlay(activity) instanceof ProfileFragment);

        // Started activities are recorded at once, so no idling is needed before reading the video
        // and past-test intents.
        activity.handleAction(action("{type:'video', video_id:'abc', disclaimer:'Free lesson'}"));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("abc", video.getStringExtra("VideoID"));

        activity.handleAction(action("{type:'past_test', test_id:'t42'}"));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), review.getComponent().getClassName());
        // A past test opens in the finished state with its id; -1 as the default makes a missing
        // extra fail the check.
        assertEquals(TestKeys.STATE_FINISHED, review.getIntExtra(TestKeys.testTypeKey, -1));
        assertEquals("t42", review.getStringExtra(TestKeys.testIdKey));
    }

    @Test
    public void premiumItemOpensTheProfileWithItsCards() throws Exception {
        signIn();
        MainActivity activity = launch();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_premium, 0);
        idle();
        ProfileFragment profile = (ProfileFragment) overlay(activity);
        waitFor(() -> cardCount(profile) > 0);
    }

    @Test
    public void backClosesTheOverlayThenReturnsToTheFirstTabThenLeaves() throws Exception {
        signIn();
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Starting on tab 2 shows that the first back press only removes the overlay and leaves
        // the tab alone.
        pager.setCurrentItem(2);
        activity.handleAction(action("{type:'open_profile'}"));
        idle();

        activity.onBackPressed();
        idle();
        assertNull(overlay(activity));
        assertEquals(2, pager.getCurrentItem());

        // The second press returns to the first tab instead of leaving, and only the third press
        // finishes the activity.
        activity.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueWorkoutStartsTheFirstUnfinishedQuestOfTheWorkout() throws Exception {
        signIn();
        MainActivity activity = launch();
        BaseCardFragment workouts = (BaseCardFragment) activity.tabFragments[3];
        // The workouts tab has to have loaded before the action can find workout 0 and its first
        // unfinished quest.
        waitFor(() -> cardCount(workouts) > 0);

        activity.handleAction(action("{type:'continue_workout', workout_index:0}"));
        Intent quest = shadowOf(activity).getNextStartedActivity();
        assertNotNull(quest);
        // The quest intent is marked with the isFlt flag and must carry quest index 0 and a
        // workout id.
        assertTrue(quest.getBooleanExtra(TestKeys.isFltKey, false));
        assertEquals(0, quest.getIntExtra(WorkoutKeys.questIndexKey, -1));
        assertNotNull(quest.getStringExtra(WorkoutKeys.workoutIdKey));
    }

    @Test
    public void updateFlagTwoOpensTheUpdateScreenAndFlagOneOffersAnUpdate() throws Exception {
        signIn();
        // Flag 2 must close the main screen and open the update screen carrying the server's
        // message as UpdateDescription.
        BackendSettings.setUpdateFlag(2, "Please update to keep practicing.");
        MainActivity activity = launch();
        waitFor(activity::isFinishing);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeedToUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("Please update to keep practicing.", update.getStringExtra("UpdateDescription"));
        // The first activity is destroyed here because launch() replaces controller, so teardown
        // only sees the second one.
        controller.pause().stop().destroy();

        // Flag 1 only offers an update: an alert dialog is shown and the screen stays open.
        BackendSettings.setUpdateFlag(1, "A new version is out.");
        MainActivity second = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void withoutAStoredUserTheMainScreenCloses() {
        // No signIn call is made, so this test stores no user, and the activity must finish during
        // setup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().isFinishing());
    }

    // ---- helpers

    private MainActivity launch() {
        // setup() creates, starts, resumes and shows the activity; idling then runs the work it
        // posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private void signIn() throws Exception {
        // Uses a new e-mail on every call through System.nanoTime, so repeated registrations
        // against the shared server never collide on an address. User is null at this point, so no
        // id or token is sent.
        JsonObject result = call("POST", "/v1/account/register",
                "{\"username\":\"Sam\",\"email\":\"sam" + System.nanoTime() + "@example.com\",\"password\":\"pw\"}");
        user = new Gson().fromJson(result, User.class);
        // The session must hold the user before launch; otherwise the main screen closes, as the
        // no-stored-user test shows.
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
    }

    /** Starts and finishes n one-question tests, so the timeline has n entries. */
    private void finishTests(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // Starts a one-question test, reads its id from content.test.id, and finishes it with
            // an empty result list.
            JsonObject started = call("POST", "/v2/sat/test/start", "{\"length\":1}");
            String id = started.getAsJsonObject("content").getAsJsonObject("test").get("id").getAsString();
            call("POST", "/v1/sat/test/finish/" + id, "{\"results\":[]}");
            // Spaces consecutive finishes at least two milliseconds apart.
            Thread.sleep(2);
        }
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(server + path + (user == null ? "" : "?user_id=" + user.getUserId()))
                .method(method, RequestBody.create(MediaType.get("application/json"), body));
        if (user != null) {
            request.header("X-Auth-Token", user.getSecurityToken());
        }
        String text = new OkHttpClient().newCall(request.build()).execute().body().string();
        // Only the reply's "result" object is returned; a reply without one gives null.
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("result");
    }

    private static SBAction action(String json) {
        return new Gson().fromJson(json, SBAction.class);
    }

    private static Fragment overlay(MainActivity activity) {
        // Returns null when no overlay is open, which the back-press test relies on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container);
    }

    /** Cards the fragment shows: the card views of the list it last rendered. */
    private static int cardCount(BaseCardFragment fragment) {
        // A fragment whose view has not been created yet counts as showing no cards, so waitFor
        // keeps polling instead of throwing.
        if (fragment.getView() == null) {
            return 0;
        }
        ViewGroup container = fragment.getView().findViewById(R.id.container_layout);
        // The container's first child is the rendered list, and its children are the cards; an
        // empty container means nothing rendered yet.
        return container.getChildCount() == 0 ? 0 : ((ViewGroup) container.getChildAt(0)).getChildCount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; server replies arrive on it. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. The loop runs the looper so replies posted from OkHttp threads are
        // delivered, checks the condition, and sleeps 10 ms so those threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
