package com.valrevan.satup.ui.settings.targetcolleges;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonArray;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class SetTargetCollegeFragmentTest {
    private SetTargetCollegeFragment open(ArrayList<Integer> selected) throws Exception {
        SignedIn.Host host = Robolectric.buildActivity(SignedIn.Host.class).setup().get();
        final SetTargetCollegeFragment dialog = SetTargetCollegeFragment.newInstance(selected);
        host.showDialogFragment(dialog);
        SignedIn.waitFor(() -> dialog.lvCollege != null && dialog.lvCollege.getVisibility() == View.VISIBLE);
        return dialog;
    }

    private static String row(SetTargetCollegeFragment dialog, int position) {
        return dialog.adapter.getItem(position).getName();
    }

    @Test
    public void searchCheckAndDoneSavesTheTargetColleges() throws Exception {
        User user = SignedIn.user();
        SetTargetCollegeFragment dialog = open(null);
        dialog.edtSearch.setText("yale");
        assertEquals(1, dialog.adapter.getCount());
        dialog.lvCollege.setItemChecked(0, true);
        dialog.done.performClick();

        SignedIn.waitFor(() -> SignedIn.profile(user).has("target_colleges"));
        JsonArray saved = SignedIn.profile(user).getAsJsonArray("target_colleges");
        assertEquals(1, saved.size());
        assertEquals(35, saved.get(0).getAsInt());
    }

    @Test
    public void searchStartsAtThreeLettersAndIgnoresCase() throws Exception {
        SignedIn.user();
        SetTargetCollegeFragment dialog = open(new ArrayList<>(Arrays.asList(35)));
        assertEquals(1, dialog.adapter.getCount());
        assertEquals("Yale University", row(dialog, 0));
        assertEquals(true, dialog.lvCollege.isItemChecked(0));

        dialog.edtSearch.setText("ri");
        assertEquals(1, dialog.adapter.getCount());

        dialog.edtSearch.setText("rICE");
        assertEquals(2, dialog.adapter.getCount());
        assertEquals("Yale University", row(dialog, 0));
        assertEquals(true, dialog.lvCollege.isItemChecked(0));
        assertEquals("Rice University", row(dialog, 1));
    }
}
