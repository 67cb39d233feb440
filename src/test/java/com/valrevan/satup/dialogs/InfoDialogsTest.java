package com.valrevan.satup.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.valrevan.satup.R;
import com.valrevan.satup.ui.settings.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class InfoDialogsTest {
    private SignedIn.Host host;

    @Before
    public void signIn() throws Exception {
        SignedIn.user();
        host = Robolectric.buildActivity(SignedIn.Host.class).setup().get();
    }

    private LinearLayout show(android.support.v4.app.DialogFragment dialog) {
        host.showDialogFragment(dialog);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView().findViewById(R.id.linearLayout);
    }

    @Test
    public void callTutorDialsTheTutorLine() {
        LinearLayout content = show(new CallTutorDialog());
        content.getChildAt(content.getChildCount() - 1).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15555550100", dial.getDataString());
    }
}
