package com.valrevan.satup.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.TestSBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.nawdrawer.fragments.ProfileFragment;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;

/**
 * Test support for the settings screens: signs a fresh user in against the local backend, opens
 * the main screen and its profile cards as a user does (or hosts a screen in a plain
 * BaseActivity) and reads the profile back from the server.
 */
public final class SignedIn {
    public static class Host extends BaseActivity {
    }

    /** The app, pointed at the local backend before it starts. */
    public static class App extends TestSBApplication {
        @Override
        public void onCreate() {
            System.setProperty("satup.server.url", backend.LocalBackend.start());
            super.onCreate();
        }
    }

    private SignedIn() {
    }

    /** Registers a new account on the local backend and makes it the app's signed-in user. */
    public static User user() throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", "s" + UUID.randomUUID().toString().substring(0, 8) + "@school.example");
        body.put("password", "secret");
        body.put("username", "Sam");
        User user = SBApplication.getCoreComponent().getRestAdapterV2().register(body).execute().body().getUser();
        SBApplication.getCoreComponent().getSession().setUser(user, "email");
        return user;
    }

    /** The user's profile as the server holds it. */
    public static JsonObject profile(User user) {
        String url = System.getProperty("satup.server.url") + "/v1/sat/profile/get?user_id=" + user.getUserId();
        Request request = new Request.Builder().url(url).header("X-Auth-Token", user.getSecurityToken()).build();
        try {
            String json = new OkHttpClient().newCall(request).execute().body().string();
            return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("result");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen, as the app opens it for the signed-in user. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the profile from the toolbar's icon unless it is showing, then taps its card titled title. */
    public static void tapProfileRow(MainActivity main, String title) throws InterruptedException {
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container) instanceof ProfileFragment))
            ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_premium, 0);
        waitFor(() -> profileRow(main, title) != null);
        profileRow(main, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The profile card titled title, or null while the profile does not show it. */
    public static View profileRow(MainActivity main, String title) {
        Fragment profile = main.getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container);
        ViewGroup container = profile instanceof ProfileFragment && profile.getView() != null
                ? profile.getView().findViewById(R.id.container_layout) : null;
        if (container == null || container.getChildCount() == 0)
            return null;
        ViewGroup cards = (ViewGroup) container.getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++)
            if (texts(cards.getChildAt(i)).contains(title))
                return cards.getChildAt(i);
        return null;
    }

    /** The texts a view shows, its children's included. */
    public static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView)
            all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    /** Runs the main looper until the condition holds (background loads and server replies). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
