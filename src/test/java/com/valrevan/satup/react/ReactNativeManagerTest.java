/*
 * Checks, end to end against a locally started backend, that the React Native manager downloads a
 * JS bundle into app storage and that a react_native card in the feed mounts the bundle's SBRNCard
 * component and responds to calls from it. The single test resets the manager singleton by
 * reflection and polls until the React instance exists. It then builds a card through the cards
 * manager and invokes the SBReact native module directly, idling the main looper so posted UI work
 * runs before each assertion.
 */
package com.valrevan.satup.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import backend.LocalBackend;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.google.gson.Gson;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.cards.views.SBCardReact;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.cards.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {

    @Test
    public void bundleIsFetchedAndTheCardRunsItsComponent() throws Exception {
        // The local backend's base URL goes in a system property, set before the manager is built
        // below so the fetch it starts reaches that server.
        System.setProperty("satup.server.url", LocalBackend.start());
        // The manager is a process-wide singleton; each test has its own application.
        Field instance = ReactNativeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Passing null as the target works because the field is static; without the reset,
        // getInstance could return a manager bound to an earlier test's application.
        instance.set(null, null);
        ReactNativeManager manager = ReactNativeManager.getInstance(SBApplication.getInstance());
        // Polls at most 100 times with 50 ms sleeps, about 5 s in all, idling the main looper each
        // round because Robolectric runs main-thread callbacks only when the looper is idled.
        for (int i = 0; i < 100 && manager.getReactInstanceManager() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(manager.getReactInstanceManager());
        File bundle = new File(SBApplication.getInstance().getFilesDir(), "reactnative/index.android.bundle");
        // The manager must resolve to the downloaded copy under filesDir/reactnative.
        assertEquals(bundle.getAbsolutePath(), manager.resolveBundlePath());
        assertTrue(new String(Files.readAllBytes(bundle.toPath()), "UTF-8").contains("SBRNCard"));

        SignedIn.Host activity = Robolectric.setupActivity(SignedIn.Host.class);
        LinearLayout feed = new LinearLayout(activity);
        // Gson's lenient parsing accepts the unquoted keys and single quotes; type react_native
        // must yield an SBCardReact, as the cast below requires.
        Card card = new Gson().fromJson("{type:'react_native', card:{title:'Weekly goal'}}", Card.class);
        SBApplication.getCoreComponent().getCardsManager().addCards(feed, new Card[]{card}, activity);
        SBCardReact view = (SBCardReact) feed.getChildAt(0);
        // moduleName is private in ReactRootView, so reflection reads which component the card
        // started.
        Field module = ReactRootView.class.getDeclaredField("moduleName");
        module.setAccessible(true);
        assertEquals("SBRNCard", module.get(view.reactRootView));

        // The component reports its height and an action back through the app's native module,
        // as the bundle's calls NativeModules.SBReact.updateCard / setCardAction reach it.
        NativeModuleRegistry modules = manager.getReactInstanceManager().getNativeModuleRegistry();
        // The last argument, 120, becomes the root view's height after dp conversion, as the
        // assertion below compares with dpToPx(120).
        modules.invoke("SBReact", "updateCard", view.getCardIndex(), 300, 120);
        modules.invoke("SBReact", "setCardAction", view.getCardIndex(), "{\"type\":\"parent_info\"}");
        // The module's work is posted to the main thread, so idling runs the resize and the dialog
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CardViewHelper.dpToPx(120, activity), view.reactRootView.getLayoutParams().height);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog") instanceof SettingParentInfoDialog);
    }
}
