/*
 * Shows an invitation screen built from referral JSON passed in the launching intent under
 * "ParentReferral". It fills in the observer's name, email and picture and the student's name,
 * then adapts the screen to whether a user is logged in. For a logged-in user the invite is posted
 * at once and the action button just finishes. For a logged-out user the action button registers
 * with the typed name, email and password. On success the user is saved, MainActivity starts,
 * sign-up events are tracked and the invite is posted. referralData is set in onCreate and later
 * read by sendInvitation.
 */
package com.valrevan.satup.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.cards.CardViewHelper;
import com.valrevan.satup.constants.AdjustTokens;
import com.valrevan.satup.constants.ConversionLabels;
import com.valrevan.satup.core.ApiClient;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.common.SBCallBackError;
import com.valrevan.satup.webservice.datamodel.userrelated.SBLoginCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ReferralLoginActivity extends BaseActivity {

    @BindView(R.id.invisible_placeholder)
    View viewInvisiblePlaceholder;

    @BindView(R.id.btn_action)
    SBButton btnAction;

    @BindView(R.id.layout_signup)
    View layoutSignup;

    @BindView(R.id.txt_parent_email)
    TextView txtParentEmail;

    @BindView(R.id.txt_parent_fullname)
    TextView txtParentFullname;

    @BindView(R.id.txt_referral_short_description)
    TextView txtReferralShortDescription;

    @BindView(R.id.txt_referral_long_description)
    TextView txtReferralLongDescription;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_fullname)
    EditText etFullName;

    @BindView(R.id.img_parent_profile)
    CircleImageView imgParentProfile;

    @BindView(R.id.ic_close)
    View imgClose;

    @BindView(R.id.img_logo)
    View imgLogo;

    /**
     * Stays null when the extra is absent or its JSON fails to parse; sendInvitation then sends
     * nothing.
     */
    private JSONObject referralData;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_referral_login;
    }

    /**
     * Views are bound in onCreate with ButterKnife instead of here.
     */
    @Override
    public void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before bindReferralData, which writes to the @BindView fields.
        ButterKnife.bind(this);

        // Get data
        Bundle extras = getIntent().getExtras();
        // Launched without extras, the screen skips all referral handling and keeps its layout
        // defaults.
        Object parentReferral = extras == null ? null : extras.get("ParentReferral");
        if (parentReferral != null) {
            try {
                // Malformed JSON throws JSONException, which is caught below. referralData then
                // stays null and the view is left unfilled.
                referralData = new JSONObject(extras.getString("ParentReferral", null));
                Log.i("BranchReferral", referralData.toString());
                bindReferralData(referralData);

                // A logged-in user is linked at once. A logged-out user is linked only after
                // registration succeeds, in RegisterCallback.
                if (!isLoggedOut()) {
                    sendInvitation();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindReferralData(JSONObject referralData) {

        // The observer section is optional. Each of name, email and picture is hidden when missing
        // or empty rather than shown blank.
        if (referralData.has("observer")) {
            try {
                JSONObject observerObj = referralData.getJSONObject("observer");

                if (observerObj.has("name") && !observerObj.getString("name").isEmpty()) {
                    txtParentFullname.setText(observerObj.getString("name"));
                } else {
                    txtParentFullname.setVisibility(View.GONE);
                }

                if (observerObj.has("email") && !observerObj.getString("email").isEmpty()) {
                    txtParentEmail.setText(observerObj.getString("email"));
                } else {
                    txtParentEmail.setVisibility(View.GONE);
                }

                if (observerObj.has("picture") && !observerObj.getString("picture").isEmpty()) {
                    CardViewHelper.loadImageSrc(getApplicationContext(),
                            imgParentProfile, observerObj.getString("picture"));
                } else {
                    imgParentProfile.setVisibility(View.GONE);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Any missing level of survey.answers.answers.student_name_info throws JSONException,
            // which is caught below and leaves the full-name field as typed.
            JSONObject answersObj = referralData.getJSONObject("survey").getJSONObject("answers").getJSONObject("answers");
            JSONArray student_name_info = answersObj.getJSONArray("student_name_info");
            // An empty array leaves the name field alone, and only the first entry is used.
            if (student_name_info != null && student_name_info.length() > 0) {
                JSONObject nameObj = (JSONObject) student_name_info.get(0);
                String fullName = nameObj.getString("first_name") + " " + nameObj.getString("last_name");
                // capitalizeFully lowercases and then capitalises each word, so first_name "ab"
                // and last_name "CD" become "Ab Cd".
                etFullName.setText(org.apache.commons.lang3.text.WordUtils.capitalizeFully(fullName));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Logged out, the close icon is hidden, and together with onBackPressed this keeps the
        // user on the sign-up form. Logged in, the form is hidden and the texts and button switch
        // to the already-linked wording.
        if (isLoggedOut()) {
            imgClose.setVisibility(View.GONE);
        } else {
            txtReferralShortDescription.setText(getResources().getString(R.string.linked_with));
            layoutSignup.setVisibility(View.GONE);
            txtReferralLongDescription.setText(getResources().getString(R.string.referral_long_description_already_install));
            btnAction.setText(getResources().getString(R.string.referral_continue));
            viewInvisiblePlaceholder.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Logged-out means the core component holds no user. It is read fresh on each call, so it is
     * never cached here.
     */
    public boolean isLoggedOut() {
        return SBApplication.getCoreComponent().getUser() == null;
    }

    @OnClick(R.id.ic_close)
    public void quit(View v) {
        finish();
    }

    @OnClick(R.id.btn_action)
    public void actionBtnClicked(View v) {
        // Logged out, the button submits the sign-up form; logged in, the invite was already
        // posted from onCreate, so it only closes the screen.
        if (isLoggedOut()) {
            registerUser();
        } else {
            finish();
        }
    }

    /**
     * The full-name field supplies "username". Fields are sent as typed, empty ones as empty
     * strings, and server-side rejection reaches the user through RegisterCallback's error branch.
     */
    private void registerUser() {
        HashMap<String, String> params = new HashMap();
        params.put("username", etFullName.getText().toString());
        params.put("email", etEmail.getText().toString());
        params.put("password", etPassword.getText().toString());

        getApiService().register(params).enqueue(new RegisterCallback(this));
    }

    final void onUserRegistered(User user, String tag) {
        // The user is saved before MainActivity is started.
        saveLoggedInUser(user, tag);
        navigateToMain();
    }

    private void navigateToMain() {
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in its task, and
        // NEW_TASK lets it start in its own task.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(mainActivityIntent);
    }

    @Override
    public void onBackPressed() {
        // While logged out the back press is swallowed, so registration is the only in-app way
        // forward.
        if (!isLoggedOut()) {
            super.onBackPressed();
        }
    }

    /**
     * Posts only when both a current user and referralData exist. A missing invite_id throws
     * JSONException, which is printed, and no request is made. The outcome is only logged by
     * InvitationCallback.
     */
    final void sendInvitation() {
        User user = SBApplication.getCoreComponent().getUser();
        if (user != null) {
            if (referralData != null) {
                try {
                    String inviteId = referralData.getString("invite_id");
                    getApiService().postInvitation(inviteId, user.getSecurityToken(), user.getUserId())
                            .enqueue(new InvitationCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handles the register call. A successful response whose body has no user does nothing, so the
     * form stays as it was.
     */
    static class RegisterCallback implements Callback<SBLoginCallBackResult> {
        final ReferralLoginActivity activity;

        RegisterCallback(ReferralLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
            if (response.isSuccessful()) {
                User user = response.body().getUser();
                if (user != null) {
                    // This runs before sendInvitation, so the new user is saved before
                    // sendInvitation looks up the current user.
                    this.activity.onUserRegistered(user, "email");
                    this.activity.analytics.trackEvent("Sign_Up_Completed", null, 1);
                    Adjust.trackEvent(new AdjustEvent(AdjustTokens.SIGN_UP_COMPLETED));

                    AdWordsConversionReporter.reportWithConversionId(this.activity.getApplicationContext(),
                            "YOUR_ADWORDS_CONVERSION_ID", ConversionLabels.SIGN_UP_COMPLETED, "0.00", true);
                    this.activity.sendInvitation();
                }
            } else {
                // The error body is decoded into SBCallBackError with the shared Retrofit
                // instance. If decoding throws IOException, error stays null and the generic
                // message is shown instead of the server's reason.
                Converter converter = ApiClient.retrofit.responseBodyConverter(SBCallBackError.class,
                        new Annotation[0]);

                SBCallBackError error = null;
                if (response != null) {
                    try {

                        error = (SBCallBackError) converter.convert(response.errorBody());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (error != null) {
                    this.activity.showErrorMessage(error.getErrorReason());
                } else {
                    this.activity.showErrorMessage(this.activity.getResources().getString(R.string.opps_error));
                }

                // Every unsuccessful response is logged, whichever message was shown.
                WebServiceErrorReporter.logWebServiceError("Register", response);
            }
        }

        @Override
        public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
            // Network or conversion failures are logged and a generic message is shown; the user
            // stays on the form.
            Fabric.getLogger().e(this.getClass().getSimpleName(), "register", t);
            this.activity.showErrorMessage(this.activity.getResources().getString(R.string.opps_error));
        }
    }

    /**
     * The invitation result only produces a log line and never changes the UI. onResponse runs for
     * any HTTP status, so the same "established" line is logged for error statuses too.
     */
    static class InvitationCallback implements Callback<ResponseBody> {
        final ReferralLoginActivity activity;

        InvitationCallback(ReferralLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            Log.d("PrepApp", "p2s Referral connection established");
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.d("PrepApp", "p2s Referral connection failed : " + t.toString());
        }
    }
}
