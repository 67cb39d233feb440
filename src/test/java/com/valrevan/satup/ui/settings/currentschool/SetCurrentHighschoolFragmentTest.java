/*
 * Checks the high school picker against the local backend. A freshly signed-in user opens it from
 * the profile's High school card, narrows the list to one school by search, picks it and confirms.
 * The test then expects both the server's profile and the profile card to show that school.
 */
package com.valrevan.satup.ui.settings.currentschool;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valrevan.satup.MainActivity;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class SetCurrentHighschoolFragmentTest {
    @Test
    public void searchSelectAndDoneSavesTheSchool() throws Exception {
        User user = SignedIn.user();
        MainActivity main = SignedIn.main();
        SignedIn.tapProfileRow(main, "High school");
        final SetCurrentHighschoolFragment dialog = (SetCurrentHighschoolFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SetCurrentHighschoolFragment.class.getSimpleName());
        // The list appears only after a background load, so the test waits for it before typing a
        // search.
        SignedIn.waitFor(() -> dialog.lvHighSchool != null && dialog.lvHighSchool.getVisibility() == View.VISIBLE);

        dialog.edtSearch.setText("LOWELL");
        // Exactly one match means position 0 is that school when it is clicked below.
        assertEquals(1, dialog.adapter.getCount());
        dialog.lvHighSchool.performItemClick(dialog.adapter.getView(0, null, dialog.lvHighSchool), 0, 0);
        dialog.done.performClick();

        // The save reaches the server asynchronously, so the test polls the profile instead of
        // reading it once.
        SignedIn.waitFor(() -> SignedIn.profile(user).has("highschool"));
        assertEquals("hs018", SignedIn.profile(user).getAsJsonObject("highschool").get("id").getAsString());
        // The profile card reads it back from the server, by name.
        SignedIn.waitFor(() -> SignedIn.texts(SignedIn.profileRow(main, "High school")).contains("Lowell High School"));
    }
}
