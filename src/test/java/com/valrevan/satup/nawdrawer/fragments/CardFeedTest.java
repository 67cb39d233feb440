package com.valrevan.satup.nawdrawer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainStatsUpdateEvent;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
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

import java.util.function.BooleanSupplier;

import backend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The card feeds against the local server: the home data loader fills the timeline, "show more"
 * appends the next page, reload events refresh the lists, and a detail page loads its cards from
 * an action's api.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SBApplication.class)
public class CardFeedTest {
    private static String server;
    private ActivityController<FeedHostActivity> controller;
    private User user;

    /** A screen on BaseActivity that hosts one card fragment. */
    public static class FeedHostActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.overlay_fragment_container);
            setContentView(container);
        }
    }

    @BeforeClass
    public static void startServer() {
        server = LocalBackend.start();
        System.setProperty("satup.server.url", server);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The bus outlives the application that Robolectric makes for each test.
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    @Test
    public void timelineShowsTheFirstPageAndShowMoreAppendsTheNext() throws Exception {
        signIn();
        finishTests(6);
        PracticeFragment practice = host(new PracticeFragment());
        BusHolder.getBus().post(new LoginCompletedEvent());

        // The workout card and five of the six finished tests.
        waitFor(() -> cardCount(practice) == 6);
        assertEquals(View.VISIBLE, practice.btnShowMore.getVisibility());

        practice.btnShowMore.performClick();
        waitFor(() -> cardCount(practice) == 7);
        assertEquals(View.GONE, practice.btnShowMore.getVisibility());
    }

    @Test
    public void profileUpdateReloadsProgressAndStatsUpdateReloadsTheTimeline() throws Exception {
        signIn();
        // The tabs the main screen sets up decide which lists are loaded.
        SBApplication.getCoreComponent().getEngine().setTabs(SBApplication.getInstance(), null);
        IdentifyFragment identify = host(new IdentifyFragment());
        BusHolder.getBus().post(new LoginCompletedEvent());
        waitFor(() -> cardCount(identify) == 1);

        long progressShown = identify.getTimeStamp();
        Thread.sleep(2);
        BusHolder.getBus().post(new ProfileUpdatedEvent());
        waitFor(() -> identify.getTimeStamp() != progressShown);

        controller.pause().stop().destroy();
        PracticeFragment practice = host(new PracticeFragment());
        waitFor(() -> cardCount(practice) > 0);
        long timelineShown = practice.getTimeStamp();
        Thread.sleep(2);
        BusHolder.getBus().post(new MainStatsUpdateEvent());
        waitFor(() -> practice.getTimeStamp() != timelineShown);
    }

    @Test
    public void detailPageLoadsTheCardsOfItsApiAction() throws Exception {
        signIn();
        SBAction action = new Gson().fromJson("{type:'detail_cards_api', title:'Your progress',"
                + " api:{method:'GET', path:'progress', parameters:{user_id:'" + user.getUserId() + "', card:true}}}",
                SBAction.class);
        CardDetailFragment detail = host(CardDetailFragment.newInstance(action, null, null));

        waitFor(() -> cardCount(detail) == 1);
        assertEquals("Your progress", detail.toolbar.getTitle().toString());
    }

    @Test
    public void detailPageShowsTheCardsItIsGiven() throws Exception {
        signIn();
        SBAction action = new Gson().fromJson("{type:'detail_cards', title:'Tips',"
                + " cards:[{type:'text', text:{text:'One'}}, {type:'text', text:{text:'Two'}}]}", SBAction.class);
        CardDetailFragment detail = host(CardDetailFragment.newInstance(null, action.getCards(), action.getTitle()));

        assertEquals(2, cardCount(detail));
        assertEquals("Tips", detail.toolbar.getTitle().toString());
    }

    // ---- helpers

    private <T extends Fragment> T host(T fragment) {
        controller = Robolectric.buildActivity(FeedHostActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.overlay_fragment_container, fragment).commitNow();
        idle();
        return fragment;
    }

    private void signIn() throws Exception {
        JsonObject result = call("POST", "/v1/account/register",
                "{\"username\":\"Sam\",\"email\":\"sam" + System.nanoTime() + "@example.com\",\"password\":\"pw\"}");
        user = new Gson().fromJson(result, User.class);
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
    }

    /** Starts and finishes n one-question tests, so the timeline has n entries. */
    private void finishTests(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            JsonObject started = call("POST", "/v2/sat/test/start", "{\"length\":1}");
            String id = started.getAsJsonObject("content").getAsJsonObject("test").get("id").getAsString();
            call("POST", "/v1/sat/test/finish/" + id, "{\"results\":[]}");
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
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("result");
    }

    /** Cards the fragment shows: the card views of the list it last rendered. */
    private static int cardCount(BaseCardFragment fragment) {
        if (fragment.containerLayout == null || fragment.containerLayout.getChildCount() == 0) {
            return 0;
        }
        return ((ViewGroup) fragment.containerLayout.getChildAt(0)).getChildCount();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; server replies arrive on it. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
