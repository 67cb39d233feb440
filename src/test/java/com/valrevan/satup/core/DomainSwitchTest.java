/*
 * Signs a user in through SignedIn and checks that MainActivity shows the toolbar's suite-switch
 * button only while the satup.test.mode property is "true". With the property set, a fresh login
 * opens the NewSatDialog, and each tap of the button toggles DomainConfig's suite between sat and
 * newsat.
 */
package com.valrevan.satup.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.valrevan.satup.MainActivity;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.dialogs.NewSatDialog;
import com.valrevan.satup.ui.settings.SignedIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class DomainSwitchTest {

    /**
     * Clears the property after every test, whether it passed or failed, so test mode cannot reach
     * later tests in the same JVM.
     */
    @After
    public void testModeOff() {
        System.clearProperty("satup.test.mode");
    }

    // Test mode is off unless its setting is on; then a fresh login explains the switch once, and
    // the toolbar's switch icon moves the app to the other suite and back.
    @Test
    public void testModesToolbarSwitchChangesTheSuiteBothWays() throws Exception {
        SignedIn.user();
        // This activity is built before the property is set, so it runs with test mode off and its
        // toolbar has no ImageButton.
        ActivityController<MainActivity> off = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(switchIcon(off.get()));
        off.pause().stop().destroy();

        System.setProperty("satup.test.mode", "true");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("FreshUser", true)).setup();
        // Advancing the main looper's clock by 300 ms runs the tasks due by then, which include
        // showing the dialog checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("NewSatDialog") instanceof NewSatDialog);
        assertEquals("sat", DomainConfig.getSuiteName());

        // Each click flips the suite. Idling afterwards runs whatever the switch posted before the
        // next tap or teardown.
        switchIcon(controller.get()).performClick();
        assertEquals("newsat", DomainConfig.getSuiteName());
        shadowOf(Looper.getMainLooper()).idle();

        switchIcon(controller.get()).performClick();
        assertEquals("sat", DomainConfig.getSuiteName());
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** The toolbar's navigation button, which only test mode shows. */
    private static View switchIcon(MainActivity main) {
        // Returns the first ImageButton among the toolbar's direct children, or null when there is
        // none.
        for (int i = 0; i < main.toolbar.getChildCount(); i++)
            if (main.toolbar.getChildAt(i) instanceof ImageButton)
                return main.toolbar.getChildAt(i);
        return null;
    }
}
