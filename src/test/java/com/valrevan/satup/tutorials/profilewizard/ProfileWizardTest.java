/*
 * Runs the six-page profile wizard against the local backend. Helpers load the server profile into
 * the session, open the activity, fetch a page fragment by the tag FragmentPagerAdapter gives it,
 * and press the wizard's button once per page. One test fills every page, waits for the server to
 * store the values and for ProfileUpdatedEvent on the bus, then compares the stored profile field
 * by field. The other checks that Finish stops with an alert on a missing target score or on the
 * user's own email as parent email, leaving the server profiles without those fields.
 */
package com.valrevan.satup.tutorials.profilewizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile wizard after the first diagnostic section, against the local backend: its six pages
 * hand their values to the activity, and Finish checks them before it sends them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class ProfileWizardTest {

    private static User signInWithProfile() throws Exception {
        User user = SignedIn.user();
        // Fetches the profile from the server and stores it in the session; the target score page
        // needs it to have a value to show.
        SBApplication.getCoreComponent().getSession().setProfile(SBApplication.getCoreComponent().getRestAdapterV2()
                .getProfile(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId()).execute().body().getProfile());
        return user;
    }

    private static ProfileWizardActivity open() {
        ProfileWizardActivity wizard = Robolectric.buildActivity(ProfileWizardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    @SuppressWarnings("unchecked")
    private static <T> T page(ProfileWizardActivity wizard, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this
        // finds a page only once the pager has created it; the unchecked cast fails at the caller
        // if the type is wrong.
        return (T) wizard.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** Taps the wizard's button until it has passed the last page. */
    private static void finish(ProfileWizardActivity wizard) {
        // The button is taken as the last child of the pager's parent, so this depends on that
        // layout order.
        ViewGroup root = (ViewGroup) wizard.pager.getParent();
        View next = root.getChildAt(root.getChildCount() - 1);
        // With six pages, five presses move from page 0 to page 5 and the sixth is Finish.
        for (int i = 0; i < wizard.wizardAdapter.getCount(); i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String alertText() {
        return ((TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theWizardSavesTargetScoreDatesSchoolGradeAndParentInfo() throws Exception {
        User user = signInWithProfile();
        ProfileWizardActivity wizard = open();

        ProfileWizardTargetScore score = page(wizard, 1);
        assertEquals("1200", score.txtValue.getText().toString());
        // The slider's end is the top of the scale.
        score.seekbar.setProgress(score.seekbar.getMax());
        assertEquals("1600", score.txtValue.getText().toString());
        score.seekbar.setProgress(100);
        // setProgress only updates the label, so the stop-tracking callback is called by hand as a
        // released drag would, leaving 1400 as the value saved later.
        shadowOf(score.seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(score.seekbar);
        assertEquals("1400", score.txtValue.getText().toString());

        ProfileWizardTestDates dates = page(wizard, 2);
        // Picks the second upcoming date; it is read back from the session profile so the
        // assertion compares with whatever date the server offered.
        dates.lvTestDates.performItemClick(null, 1, 1);
        String date = SBApplication.getCoreComponent().getSession().getProfile().getUpcomingTestDates().get(1);

        ProfileWizardCurrentHighSchool school = page(wizard, 3);
        // The school list loads asynchronously; after filtering by Lincoln, the first row is
        // expected to be school hs002.
        SignedIn.waitFor(() -> school.allSchools != null && school.lvHighSchool.getVisibility() == View.VISIBLE);
        school.edtSearch.setText("Lincoln");
        school.lvHighSchool.performItemClick(school.adapter.getView(0, null, school.lvHighSchool), 0, 0);

        ProfileWizardGrade grade = page(wizard, 4);
        // Position 6 in the grade list is expected to save grade 11.
        grade.lvGrades.performItemClick(null, 6, 6);

        ProfileWizardParentInfo parent = page(wizard, 5);
        // The trailing space and the phone's spaces check input cleanup: the server must get the
        // email without the space and the phone as +14155550100.
        parent.editTextParentEmail.setText("parent@family.example ");
        parent.editTextParentPhone.setText("+1 415 555 0100");

        // The server keeps the values before its reply reaches the wizard, which posts ProfileUpdatedEvent.
        boolean[] updated = {false};
        // An anonymous subscriber records the bus event; the one-element array lets the lambda
        // below see a value the subscriber changes.
        Object replyHandled = new Object() {
            @Subscribe
            public void onProfileUpdated(ProfileUpdatedEvent event) {
                updated[0] = true;
            }
        };
        BusHolder.getBus().register(replyHandled);
        finish(wizard);
        // Waits on both: the event shows the wizard handled the reply, the parent fields show the
        // server stored the last page.
        SignedIn.waitFor(() -> updated[0] && SignedIn.profile(user).has("parent_phone") && SignedIn.profile(user).has("parent_email"));
        // Unregistering keeps the subscriber from outliving the test on the shared bus.
        BusHolder.getBus().unregister(replyHandled);
        JsonObject saved = SignedIn.profile(user);
        assertEquals(1400, saved.get("target_score").getAsInt());
        assertEquals(date, saved.getAsJsonArray("target_dates").get(0).getAsString());
        // Only the one chosen date is saved.
        assertEquals(1, saved.getAsJsonArray("target_dates").size());
        assertEquals("hs002", saved.getAsJsonObject("highschool").get("id").getAsString());
        assertEquals(11, saved.get("grade").getAsInt());
        assertEquals("parent@family.example", saved.get("parent_email").getAsString());
        assertEquals("+14155550100", saved.get("parent_phone").getAsString());

        // The wizard closes itself after a delay; advancing the clock 3 s reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void finishRefusesAMissingTargetScoreAndTheUsersOwnEmailAsParentEmail() throws Exception {
        // No profile loaded: the target score page has nothing to fill in.
        User user = SignedIn.user();
        ProfileWizardActivity wizard = open();
        finish(wizard);
        assertEquals("Please set your target score", alertText());
        // Validation sends the pager back to the target score page at position 1.
        assertEquals(1, wizard.pager.getCurrentItem());

        signInWithProfile();
        // After the second sign-in, other is the session's current user, whose own email is then
        // entered as parent email.
        User other = SBApplication.getCoreComponent().getSession().getUser();
        wizard = open();
        ((ProfileWizardParentInfo) page(wizard, 5)).editTextParentEmail.setText(other.getEmail());
        finish(wizard);
        assertEquals(wizard.getString(R.string.same_email_error), alertText());
        // The alert returns the pager to the parent page, position 5, and the activity stays open.
        assertEquals(5, wizard.pager.getCurrentItem());
        assertFalse(wizard.isFinishing());

        // Sleeping and idling gives any save request time to reach the server before the profiles
        // are checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SignedIn.profile(user).has("target_score"));
        assertFalse(SignedIn.profile(other).has("target_score"));
        assertFalse(SignedIn.profile(other).has("parent_email"));
    }
}
