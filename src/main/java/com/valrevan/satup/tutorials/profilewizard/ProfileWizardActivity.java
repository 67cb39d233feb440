package com.valrevan.satup.tutorials.profilewizard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.utils.TextFormatUtils;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ProfileWizardActivity extends BaseActivity implements ProfileWizardCallback{

    ViewPager pager;
    ProfileWizardPagerAdapter wizardAdapter;
    int targetScore;
    ArrayList<String> testDates;
    String email;
    private String phone;
    private String highSchool;
    private int grade;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_wizard;
    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wizardAdapter = new ProfileWizardPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(wizardAdapter);
        // Keeps pages up to five steps away from the current one alive, so they keep their views
        // while the user moves back and forth.
        pager.setOffscreenPageLimit(5);
        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.circles);
        indicator.setViewPager(pager);
    }

    /**
     * On the last page a tap submits the profile instead of moving on.
     */
    public void goNext(View view) {
        int nextP = pager.getCurrentItem() + 1;
        if(nextP < wizardAdapter.getCount()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            finishWizard();
        }
    }

    private void finishWizard() {
        // Set before submitting, so the flag stays true even when validation or the request fails.
        SBApplication.getInstance().setProfileWizardSaved(true);
        submitProfile();
    }

    /**
     * Checks the fields and sends the profile. When several checks fail, the last message and page
     * win; for example, no target score plus a bad email shows page 5.
     */
    private void submitProfile() {
        User currentUser = getCurrentUser();
        String errorMessage = null;
        int errorPage = 0;
        String referralEmail = null;
        String parentPhone = null;
        HashMap<String, Object> updates = new HashMap<>();
        // Zero is treated as "not set".
        if(targetScore != 0) {
            updates.put("target_score", targetScore);
        } else {
            errorMessage = "Please set your target score";
            errorPage = 1;
        }
        // Sent even when null.
        updates.put("target_dates", testDates);

        // An empty email skips the check. An email equal to the account's own is rejected.
        if(email != null && !email.isEmpty()) {
            if(TextFormatUtils.isValidEmail(email)) {
                if(currentUser.getEmail() != null && currentUser.getEmail().equals(email)) {
                    errorMessage = getResources().getString(R.string.same_email_error);
                    errorPage = 5;
                } else {
                    // Sent only after the error check below, once every field passes.
                    referralEmail = email;
                }
            } else {
                errorMessage = getResources().getString(R.string.enter_valid_email);
                errorPage = 5;
            }
        }

        if(phone != null && !phone.isEmpty()) {
            String formPhone = TextFormatUtils.formatPhone(this, phone);
            if(formPhone == null) {
                errorMessage = getResources().getString(R.string.enter_valid_phonenumber);
                errorPage = 5;
            } else {
                // Also sent only when updateProfile runs.
                parentPhone = formPhone;
            }
        }

        if(highSchool != null && !highSchool.equals("")) {
            updates.put("highschool", highSchool);
        }
        // Always sent, and 0 when setGrade was never called.
        updates.put("grade", grade);

        // On any error nothing is sent to updateProfile. The pager jumps to the failing page and
        // the alert closes itself after 2 seconds.
        if(errorMessage != null) {
            pager.setCurrentItem(errorPage, true);
            final AlertDialog d = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(errorMessage).show();
            new Handler().postDelayed(new ProfileWizardActivity$1(this, d), 2000);
        } else {
            final MaterialDialog savingDialog = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme))
                    .content("Saving Your Settings").progress(true, 0)
                    .theme(Theme.LIGHT).show();
            if(referralEmail != null) {
                sendReferral(currentUser, referralEmail);
            }
            if(parentPhone != null) {
                addPhone2(currentUser, parentPhone);
            }
            Call<ResponseBody> call = getWebService().updateProfile(getApiKey(), currentUser.getSecurityToken(),
                    currentUser.getUserId(), updates);
            call.enqueue(new ProfileWizardActivity$2(this, currentUser, savingDialog));

        }
    }

    /**
     * A separate request tagged as a parent phone from the profile wizard. Its result does not
     * affect the wizard flow.
     */
    private void addPhone2(final User currentUser, String formPhone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", formPhone);
        params.put("source", "profile_wizard");
        params.put("type", "parent");
        Call<ResponseBody> call = SBApplication.getCoreComponent().getRestAdapterV2().addPhone(getApiKey(),
                currentUser.getSecurityToken(), currentUser.getUserId(), params);
        call.enqueue(new ProfileWizardActivity$3(this));
    }

    private void sendReferral(final User currentUser, final String email) {
        if(email != null) {
            Call<ResponseBody> call = getWebService().postInvitation(
                    currentUser.getSecurityToken(), currentUser.getUserId(), buildInvitation(currentUser, email));
            call.enqueue(new ProfileWizardActivity$4(this, currentUser, email));
        }
    }

    final void closeActivity() {
        this.finish();
    }

    @Override
    public void setTargetScore(int score) {
        targetScore = score;
    }

    @Override
    public void setTargetDates(ArrayList<String> dates) {
        testDates = dates;
    }

    @Override
    public void setTargetDate(String email) {
        this.email = email;
    }

    @Override
    public void setSchoolName(String email) {
        this.phone = email;
    }

    @Override
    public void setHighSchoolId(String email) {
        this.highSchool = email;
    }

    @Override
    public void setGrade(int grade) {
        this.grade = grade;
    }
}
