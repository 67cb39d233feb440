/*
 * Tests the target-college picker against the local backend, opening it from the profile's Target
 * colleges card. One test checks a college found by search, confirms it, and reads the saved id
 * from the server and the name from the card. The other saves a college before opening the picker
 * and checks how search filters while that saved college stays listed and checked.
 */
package com.valrevan.satup.ui.settings.targetcolleges;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class SetTargetCollegeFragmentTest {
    /**
     * Kept in a field so that the first test can read the profile card after the picker closes.
     */
    private MainActivity main;

    /** The main screen's profile → "Target colleges", starting from the profile the main screen loaded. */
    private SetTargetCollegeFragment open() throws Exception {
        main = SignedIn.main();
        // Waits until the session holds the loaded profile, so the picker starts from the user's
        // saved choices; the second test relies on this to find its saved college already checked.
        SignedIn.waitFor(() -> SBApplication.getCoreComponent().getSession().getProfile() != null);
        SignedIn.tapProfileRow(main, "Target colleges");
        final SetTargetCollegeFragment dialog = (SetTargetCollegeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(SetTargetCollegeFragment.class.getSimpleName());
        SignedIn.waitFor(() -> dialog.lvCollege != null && dialog.lvCollege.getVisibility() == View.VISIBLE);
        return dialog;
    }

    private static String row(SetTargetCollegeFragment dialog, int position) {
        return dialog.adapter.getItem(position).getName();
    }

    @Test
    public void searchCheckAndDoneSavesTheTargetColleges() throws Exception {
        User user = SignedIn.user();
        SetTargetCollegeFragment dialog = open();
        dialog.edtSearch.setText("yale");
        assertEquals(1, dialog.adapter.getCount());
        // Checking the row marks the college as chosen; done then sends the checked set.
        dialog.lvCollege.setItemChecked(0, true);
        dialog.done.performClick();

        SignedIn.waitFor(() -> SignedIn.profile(user).has("target_colleges"));
        JsonArray saved = SignedIn.profile(user).getAsJsonArray("target_colleges");
        assertEquals(1, saved.size());
        // The server stores college ids, not names; the card below maps id 35 back to "Yale
        // University".
        assertEquals(35, saved.get(0).getAsInt());
        SignedIn.waitFor(() -> SignedIn.texts(SignedIn.profileRow(main, "Target colleges")).contains("Yale University"));
    }

    @Test
    public void searchStartsAtThreeLettersAndIgnoresCase() throws Exception {
        User user = SignedIn.user();
        HashMap<String, Object> saved = new HashMap<>();
        saved.put("target_colleges", Arrays.asList(35));
        // Saves college 35 straight through the REST adapter before the screen opens, so the
        // picker starts with it chosen.
        SBApplication.getCoreComponent().getRestAdapterV2().updateProfile("sat", user.getSecurityToken(), user.getUserId(), saved).execute();
        SetTargetCollegeFragment dialog = open();
        assertEquals(1, dialog.adapter.getCount());
        assertEquals("Yale University", row(dialog, 0));
        assertEquals(true, dialog.lvCollege.isItemChecked(0));

        dialog.edtSearch.setText("ri");
        // Two letters do not filter yet: only the saved college is listed.
        assertEquals(1, dialog.adapter.getCount());

        dialog.edtSearch.setText("rICE");
        // "rICE" matches regardless of case. The saved college stays first and checked, ahead of
        // the one match, which gives two rows.
        assertEquals(2, dialog.adapter.getCount());
        assertEquals("Yale University", row(dialog, 0));
        assertEquals(true, dialog.lvCollege.isItemChecked(0));
        assertEquals("Rice University", row(dialog, 1));
    }
}
