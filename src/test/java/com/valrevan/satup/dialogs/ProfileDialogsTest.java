/*
 * Signs a user in, opens MainActivity through SignedIn, and drives each profile dialog from its
 * row on the main screen. The test fills the dialog, taps its button, then waits until the stored
 * profile holds the new value and the row shows it. open taps a row and finds the dialog fragment
 * by its class's simple name, tap presses the shared dialog button, and rowShows polls the row's
 * texts. A small ContentProvider serves one contact so the parent dialog's contact picker can be
 * answered. Refused input is checked through the dialog it raises and the key staying absent from
 * the profile.
 */
package com.valrevan.satup.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.tutorials.premiumpromotion.GoPremiumActivity;
import com.valrevan.satup.ui.settings.SignedIn;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The profile dialogs, each opened by tapping its row of the profile cards on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedIn.App.class)
public class ProfileDialogsTest {
    /**
     * The signed-in user whose stored profile each test reads back.
     */
    private User user;
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        user = SignedIn.user();
        main = SignedIn.main();
    }

    /**
     * Relies on the dialog fragment being added with its class's simple name as tag. If there is
     * no such fragment, findFragmentByTag returns null and getView throws.
     */
    private View open(String row, Class<? extends Fragment> type) throws InterruptedException {
        SignedIn.tapProfileRow(main, row);
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    private static void tap(View dialog) {
        // Each of these dialogs confirms through the view with id blur_dialog_button.
        dialog.findViewById(R.id.blur_dialog_button).performClick();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the profile card titled row shows what the server now holds. */
    private void rowShows(String row, String value) throws InterruptedException {
        // Polls until the row's texts include value. How long it waits is left to
        // SignedIn.waitFor.
        SignedIn.waitFor(() -> SignedIn.texts(SignedIn.profileRow(main, row)).contains(value));
    }

    @Test
    public void targetScoreSendsTheSliderScore() throws Exception {
        View dialog = open("Target score", SettingTargetScoreBlurDialog.class);
        assertEquals(main.getString(R.string.profile_wizard_target_score), text(dialog, R.id.blur_dialog_screen_title_textview));
        ((SeekBar) dialog.findViewById(R.id.blur_dialog_seekbar)).setProgress(5);
        tap(dialog);

        String key = DomainConfig.getTargetScoreKey();
        // The slider's progress counts score steps above the minimum, so progress 5 means the
        // minimum plus five steps. The score is computed from DomainConfig so it matches the suite
        // in use.
        int score = 5 * DomainConfig.getScoreStep() + DomainConfig.getMinScore();
        // The value reaches the profile asynchronously, so the test waits for the key before
        // reading it.
        SignedIn.waitFor(() -> SignedIn.profile(user).has(key));
        assertEquals(score, SignedIn.profile(user).get(key).getAsInt());
        rowShows("Target score", String.valueOf(score));
    }

    @Test
    public void parentInfoInvitesTheParent() throws Exception {
        View dialog = open("Parent", SettingParentInfoDialog.class);
        assertEquals(main.getString(R.string.profile_wizard_parent_info), text(dialog, R.id.page_title));
        assertEquals(main.getString(R.string.parent_name_hint), ((EditText) dialog.findViewById(R.id.parent_name_edittext)).getHint().toString());
        assertEquals(main.getString(R.string.parent_phone_hint), ((EditText) dialog.findViewById(R.id.parent_phone)).getHint().toString());
        EditText email = dialog.findViewById(R.id.parent_email_edittext);
        assertEquals(main.getString(R.string.profile_wizard_parent_email), email.getHint().toString());
        email.setText("parent@home.example");
        ((EditText) dialog.findViewById(R.id.parent_name_edittext)).setText("Alex");
        // The contact button's picker answers with contact 7 of the phone's contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The contact button starts an ACTION_PICK activity, which Robolectric records instead of
        // launching. receiveResult then returns contact 7's URI as if it had been picked.
        dialog.findViewById(R.id.button_contact).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        // The dialog looked up contact 7's number through the Contacts provider and shows it as
        // stored.
        assertEquals("(415) 555-0199", text(dialog, R.id.parent_phone));
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("parent_email") && SignedIn.profile(user).has("parent_phone"));
        assertEquals("parent@home.example", SignedIn.profile(user).get("parent_email").getAsString());
        // The profile holds the number in international form, +1 followed by digits only, not as
        // the field displays it.
        assertEquals("+14155550199", SignedIn.profile(user).get("parent_phone").getAsString());
    }

    /** The phone's contacts in these tests: their phone numbers, by contact id. */
    public static class Contacts extends ContentProvider {
        /**
         * A null path makes SQLiteDatabase.create open an in-memory database. It holds only the
         * phones table that onCreate builds.
         */
        private final SQLiteDatabase phones = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // The columns use the Phone contract's names, so a projection or selection written
            // against Phone.CONTACT_ID and Phone.NUMBER works on this table unchanged.
            phones.execSQL("CREATE TABLE phones (" + Phone.CONTACT_ID + " INTEGER, " + Phone.NUMBER + " TEXT)");
            ContentValues contact = new ContentValues();
            contact.put(Phone.CONTACT_ID, 7);
            contact.put(Phone.NUMBER, "(415) 555-0199");
            phones.insert("phones", null, contact);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only Phone.CONTENT_URI is answered, with the caller's projection, selection and sort
            // order applied to the phones table. Any other URI gets null.
            return uri.equals(Phone.CONTENT_URI) ? phones.query("phones", projection, selection, selectionArgs, null, null, sortOrder) : null;
        }

        // The app only reads the contacts.
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void parentInfoRefusesTheUsersOwnEmail() throws Exception {
        View dialog = open("Parent", SettingParentInfoDialog.class);
        ((EditText) dialog.findViewById(R.id.parent_email_edittext)).setText(user.getEmail());
        tap(dialog);
        // Idling runs the work queued by the tap, so the error dialog is showing when it is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.same_email_error), message.getText().toString());
        // The pause and second idle let anything the tap started finish, so the missing key shows
        // that nothing was saved.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SignedIn.profile(user).has("parent_email"));
    }

    @Test
    public void selectionListSendsTheChosenGrade() throws Exception {
        View dialog = open("Grade", SettingSelectionListBlurDialog.class);
        ListView list = dialog.findViewById(R.id.selection_listview);
        // Position 6 of the grade list stores grade 11, which the row labels Junior.
        list.getAdapter().getView(6, null, list).performClick();
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("grade"));
        assertEquals(11, SignedIn.profile(user).get("grade").getAsInt());
        rowShows("Grade", "Junior");
    }

    @Test
    public void inviteCodeSendsTheCode() throws Exception {
        View dialog = open("Invite code", EnteringInviteCodeDialog.class);
        assertEquals(main.getString(R.string.invite_code_title), text(dialog, R.id.page_title));
        EditText code = dialog.findViewById(R.id.invite_code);
        assertEquals(main.getString(R.string.invite_code_hint), code.getHint().toString());
        code.setText("FRIEND42");
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("invite_code"));
        assertEquals("FRIEND42", SignedIn.profile(user).get("invite_code").getAsString());
        rowShows("Invite code", "FRIEND42");
    }

    // The dates come from the server, and so does the choice the list starts from when it opens again.
    @Test
    public void selectionListSendsEveryChosenDateInMultiSelection() throws Exception {
        // Read before opening the dialog, because the list offers these server dates in this
        // order.
        JsonArray upcoming = SignedIn.profile(user).getAsJsonArray("upcoming_test_dates");
        View dialog = open("Test dates", SettingSelectionListBlurDialog.class);
        ListView list = dialog.findViewById(R.id.selection_listview);
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(1, null, list).performClick();
        tap(dialog);

        SignedIn.waitFor(() -> SignedIn.profile(user).has("target_dates"));
        // Positions 0 and 1 send the first two upcoming dates as a JSON array in that order. The
        // row joins them with a comma and a space.
        assertEquals("[" + upcoming.get(0) + "," + upcoming.get(1) + "]", SignedIn.profile(user).get("target_dates").toString());
        rowShows("Test dates", upcoming.get(0).getAsString() + ", " + upcoming.get(1).getAsString());

        // The list reopens with both saved dates selected, so clicking position 0 deselects the
        // first date and leaves only the second.
        dialog = open("Test dates", SettingSelectionListBlurDialog.class);
        list = dialog.findViewById(R.id.selection_listview);
        list.getAdapter().getView(0, null, list).performClick();
        tap(dialog);
        // Waits for the array to shrink to one element rather than for the key, which already
        // exists.
        SignedIn.waitFor(() -> SignedIn.profile(user).get("target_dates").getAsJsonArray().size() == 1);
        assertEquals(upcoming.get(1), SignedIn.profile(user).getAsJsonArray("target_dates").get(0));
    }

    @Test
    public void anEmptyInviteCodeIsNotSent() throws Exception {
        // The button is tapped with the code field left empty.
        tap(open("Invite code", EnteringInviteCodeDialog.class));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // A MaterialDialog being the latest dialog marks the refusal.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertFalse(SignedIn.profile(user).has("invite_code"));
    }

    @Test
    public void reminderSendsTheMinuteOfTheDay() throws Exception {
        SignedIn.tapProfileRow(main, "Daily reminder");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:30 is sent as minutes since midnight, 14 × 60 + 30 = 870, and the row shows it back
        // as 14:30.
        picker.updateTime(14, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        SignedIn.waitFor(() -> SignedIn.profile(user).has("reminder"));
        assertEquals(14 * 60 + 30, SignedIn.profile(user).get("reminder").getAsInt());
        rowShows("Daily reminder", "14:30");
    }

    @Test
    public void planRowShowsItsSectionsAndTheButtonRunsItsAction() throws Exception {
        // The plan dialog's content layout holds the title, the description and the button as its
        // first three children.
        LinearLayout content = open("Free plan", ActionDialog.class).findViewById(R.id.linearLayout);
        assertEquals("Free plan", ((TextView) content.getChildAt(0)).getText().toString());
        // Only the start of the sentence is checked: it reports 0 questions used, and the rest
        // depends on the quota.
        assertTrue(((TextView) content.getChildAt(1)).getText().toString().startsWith("You have used 0 of your "));
        TextView button = (TextView) content.getChildAt(2);
        assertEquals("Go Premium", button.getText().toString());

        button.performClick();
        // The button's action starts GoPremiumActivity, which the shadow records as the next
        // started activity.
        assertEquals(GoPremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
