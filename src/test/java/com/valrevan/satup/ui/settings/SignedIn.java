package com.valrevan.satup.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.TestSBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.HashMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Test support for the settings screens: signs a fresh user in against the local backend, hosts
 * the screens in a plain BaseActivity and reads the profile back from the server.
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

    /** Runs the main looper until the condition holds (background loads and server replies). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
