/*
 * Signs in against the local server, opens a one-question algebra practice test and taps the first
 * page's tutor request button, then checks that the TutorRequestDialog is showing. It then sends a
 * second request straight through the hidden REST adapter and expects the reply to number it as
 * the user's second, which proves the app's own request reached the server. tearDown unregisters
 * the settings object from the bus.
 */
package com.valrevan.satup.practice.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.dialogs.TutorRequestDialog;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A question's tutor request against the local server: the request is sent and the dialog confirms it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PracticeTestJobsTest.LocalServerApp.class)
public class TutorRequestTest {
    /**
     * Pending main-looper work is run first. The bus is held statically, so the settings object's
     * registration would otherwise carry over into the next test.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        BusHolder.getBus().unregister(SBApplication.getCoreComponent().getSettings());
    }

    @Test
    public void requestTutorOnAQuestionSendsItAndShowsTheDialog() throws Exception {
        new PracticeTestJobsTest().signIn();
        User user = SBApplication.getCoreComponent().getSession().getUser();
        // The intent asks for one question from the algebra path.
        TestActivity activity = PracticeTestJobsTest.open(PracticeTestJobsTest.practiceIntent(1, "test:math:algebra"));
        QuestionFragment page = PracticeTestJobsTest.page(activity, 0);

        page.getView().findViewById(R.id.request_tutor_from_solution_textbotton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(TutorRequestDialog.class.getSimpleName()));

        // The server numbers a user's requests: once the app's has arrived, the next is the second.
        for (int i = 0; i < 10; i++) {
            // The loop gives the app's request up to about half a second to reach the server,
            // idling the looper so posted callbacks can run.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The direct request sends an empty parameter map, and the text of the reply's first card
        // names the request's number.
        Object reply = SBApplication.getCoreComponent().getHiddenRestAdapter()
                .sendTutorRequest("sat", user.getUserId(), new HashMap<String, String>()).execute().body()
                .getAction().getCards()[0].getText();
        assertTrue(String.valueOf(reply), String.valueOf(reply).contains("Request 2 was sent"));
    }
}
