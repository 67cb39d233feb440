package com.valrevan.satup.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.SelectionItem;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class ProfileDialogsTest {
    private User user;
    private SignedIn.Host host;

    @Before
    public void signIn() throws Exception {
        user = SignedIn.user();
        host = Robolectric.buildActivity(SignedIn.Host.class).setup().get();
    }

    private View shown(Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    private static void tap(View dialog) {
        dialog.findViewById(R.id.blur_dialog_button).performClick();
    }

    @Test
    public void targetScoreSendsTheSliderScore() throws Exception {
        host.handleAction(new SBAction("target_score"));
        View dialog = shown(SettingTargetScoreBlurDialog.class);
        ((SeekBar) dialog.findViewById(R.id.blur_dialog_seekbar)).setProgress(5);
        tap(dialog);

        String key = DomainConfig.getTargetScoreKey();
        SignedIn.waitFor(() -> SignedIn.profile(user).has(key));
        assertEquals(5 * DomainConfig.getRetryLimit() + DomainConfig.getMaxScore(), SignedIn.profile(user).get(key).getAsInt());
    }

    @Test
    public void parentInfoInvitesTheParent() throws Exception {
        host.getCardViewFactory().dispatchAction(new SBAction("parent_info"));
        View dialog = shown(SettingParentInfoDialog.class);
        ((EditText) dialog.findViewById(R.id.parent_email_edittext)).setText("parent@home.example");
        ((EditText) dialog.findViewById(R.id.parent_name_edittext)).setText("Alex");
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("parent_email"));
        assertEquals("parent@home.example", SignedIn.profile(user).get("parent_email").getAsString());
    }

    @Test
    public void parentInfoRefusesTheUsersOwnEmail() throws Exception {
        host.handleAction(new SBAction("parent_info"));
        View dialog = shown(SettingParentInfoDialog.class);
        ((EditText) dialog.findViewById(R.id.parent_email_edittext)).setText(user.getEmail());
        tap(dialog);
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(host.getString(R.string.same_email_error), message.getText().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SignedIn.profile(user).has("parent_email"));
    }

    @Test
    public void selectionListSendsTheChosenGrade() throws Exception {
        SelectionItem[] grades = {new SelectionItem(10.0, "Sophomore", false), new SelectionItem(11.0, "Junior", false)};
        host.showDialogFragment(SettingSelectionListBlurDialog.newInstance(grades, false, "grade", "Your grade", "Save"));
        View dialog = shown(SettingSelectionListBlurDialog.class);
        ListView list = dialog.findViewById(R.id.selection_listview);
        list.getAdapter().getView(1, null, list).performClick();
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("grade"));
        assertEquals(11, SignedIn.profile(user).get("grade").getAsInt());
    }

    @Test
    public void inviteCodeSendsTheCode() throws Exception {
        host.showDialogFragment(EnteringInviteCodeDialog.newInstance());
        View dialog = shown(EnteringInviteCodeDialog.class);
        ((EditText) dialog.findViewById(R.id.invite_code)).setText("FRIEND42");
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("invite_code"));
        assertEquals("FRIEND42", SignedIn.profile(user).get("invite_code").getAsString());
    }

    @Test
    public void selectionListSendsEveryChosenDateInMultiSelection() throws Exception {
        SelectionItem[] dates = {new SelectionItem("2027-03-06", "March 6", false), new SelectionItem("2027-05-01", "May 1", true),
                new SelectionItem("2027-06-05", "June 5", false)};
        host.showDialogFragment(SettingSelectionListBlurDialog.newInstance(dates, true, "target_dates", "Test dates", "Save"));
        View dialog = shown(SettingSelectionListBlurDialog.class);
        ListView list = dialog.findViewById(R.id.selection_listview);
        list.getAdapter().getView(2, null, list).performClick();
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("target_dates"));
        assertEquals("[\"2027-05-01\",\"2027-06-05\"]", SignedIn.profile(user).get("target_dates").toString());
    }

    @Test
    public void anEmptyInviteCodeIsNotSent() throws Exception {
        host.showDialogFragment(EnteringInviteCodeDialog.newInstance());
        tap(shown(EnteringInviteCodeDialog.class));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertFalse(SignedIn.profile(user).has("invite_code"));
    }

    @Test
    public void reminderSendsTheMinuteOfTheDay() throws Exception {
        host.showDialogFragment(new ReminderTimeDialog());
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(14, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SignedIn.waitFor(() -> SignedIn.profile(user).has("reminder"));
        assertEquals(14 * 60 + 30, SignedIn.profile(user).get("reminder").getAsInt());
    }
}
