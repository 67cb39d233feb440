/*
 * Runs one screen that handles email login, registration, password reset and a parent-invite
 * sign-up, with the mode chosen by intent extras in onCreate and by the forgot-password toggle.
 * The main button checks the visible fields, then calls loginWithEmail, registerWithEmail or
 * resetPassword, each of which sends an asynchronous web request and reports progress and errors
 * through the same text view. After a successful login or registration, the session is saved, the
 * typed email and password are offered to the Google credentials API, and onLoginComplete posts a
 * bus event and opens the main screen one second later. Registration can first post a parent
 * invitation and then add a parent phone before completing. Outside invite mode a GoogleApiClient
 * is connected for Smart Lock reads, saves and hints, whose picker results come back through
 * onActivityResult request codes.
 */
package com.valrevan.satup.login;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.core.ApiClient;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.utils.TextFormatUtils;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.common.SBCallBackError;
import com.valrevan.satup.webservice.datamodel.userrelated.LoginRequest;
import com.valrevan.satup.webservice.datamodel.userrelated.SBLoginCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Screen activity whose field layout and button action depend on three flags: login or register,
 * parent-invite, and forgot-password.
 */
public class LoginOrRegisterScreenActivity extends BaseActivity {

    @BindView(R.id.username_edittext) EditText editUsername;
    @BindView(R.id.email_edittext) EditText editEmail;
    @BindView(R.id.password_edittext) EditText editPassword;
    @BindView(R.id.parent_email_edittext) EditText editParentEmail;
    @BindView(R.id.parent_phone_edittext) EditText editParentPhone;
    @BindView(R.id.error_message_textview) TextView txtErrorMessage;
    @BindView(R.id.forgot_password_textview) TextView txtForgotPassword;
    @BindView(R.id.email_login_or_register_button) SBButton btnEmailLoginOrRegister;
    @BindView(R.id.invite_description_textview) TextView txtInviteDesc;
    /**
     * Defaults to true but is overwritten from the extras in onCreate; when false, the username,
     * parent email and parent phone fields are shown and the button registers.
     */
    boolean isLoginMode = true;
    /**
     * Toggled by the forgot-password link; the button handler reads it only in the login branch
     * outside invite mode.
     */
    boolean isForgotPasswordMode = false;
    /**
     * Set while the registration fields are checked and read again inside the asynchronous
     * register callbacks, which call addParentPhone only when it is non-null.
     */
    String formattedPhone = null;

    /**
     * When true, the email comes from the invite, the Google API client is never built, and
     * isStudentJoined decides between login and registration.
     */
    boolean isParentInviteMode = false;
    /**
     * Parsed from the "ReferringParams" extra string; stays null if the extra is missing or is not
     * valid JSON.
     */
    JSONObject referringParams = null;
    /**
     * Copied from the invite's student.has_joined value; true means the student already has an
     * account and the button logs in.
     */
    boolean isStudentJoined = false;

    /**
     * Remains null in parent-invite mode because initGoogleApiClient is skipped, which is why
     * saveCredentials and onDestroy check it for null.
     */
    private GoogleApiClient googleApiClient;
    private CredentialRequest credentialRequest;
    /**
     * Holds the credential most recently built from the fields or retrieved from Smart Lock.
     */
    private Credential credential;
    /**
     * Anchor for every Snackbar and the view that is disabled while a credential request or save
     * is outstanding.
     */
    private ViewGroup rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife can bind only views that are already in the content view, so this comes
        // after super.onCreate and before any method that uses the bound fields.
        ButterKnife.bind(LoginOrRegisterScreenActivity.this);

        // With no extras the defaults apply: login mode and no invite. When extras exist,
        // getBoolean returns false for a missing key, so a bundle without "isLoginModeActive"
        // opens the screen in registration mode.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isLoginMode = extra.getBoolean("isLoginModeActive");
            isParentInviteMode = extra.getBoolean("isParentInviteModeActive");
            // A parse failure is only printed, which leaves referringParams null so that
            // prefillFromInvite skips the invite data.
            if (extra.get("ReferringParams") != null) {
                try {
                    referringParams = new JSONObject(
                            extra.getString("ReferringParams", null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if(isLoginMode){
            analytics.trackScreen("FSC Login with Email");
        }else {
            analytics.trackScreen("FSC Register with Email");
        }

        // Runs after binding because it changes the bound views according to the flags just read.
        prefillFromInvite();

        rootView = (ViewGroup) this.findViewById(R.id.content_root);

        // In invite mode no Smart Lock client is created, so credential saving later finds a null
        // client and does not call the API.
        if (!isParentInviteMode) {
            initGoogleApiClient();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_screen;
    }

    @Override
    public void setupViews() {

    }

    /**
     * Two independent blocks: the first applies the invite data, the second switches to the
     * registration layout when not in login mode. Both can run, and the second then overrides the
     * button text and the forgot-password visibility set by the first.
     */
    private void prefillFromInvite() {
        if(isParentInviteMode) {
            // The invited student's email is fixed, so the user can only supply a password, plus a
            // username when registering.
            editEmail.setEnabled(false);
            if(referringParams != null && referringParams.has("student")) {
                try {
                    JSONObject student = (JSONObject) referringParams.get("student");
                    if(student.has("email")) {
                        editEmail.setText((String) student.get("email"));
                    }
                    if(student.has("has_joined")) {
                        // A has_joined value that is not a boolean throws JSONException, which is
                        // caught here so the flag stays false and the register layout is used.
                        isStudentJoined = student.getBoolean("has_joined");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(referringParams != null && referringParams.has("parent_email")) {
                try {
                    // The parent email is appended after the localized description, separated by
                    // one space.
                    String desc = getResources().getString(R.string.parent_invite_description) + " "
                            + referringParams.get("parent_email");
                    txtInviteDesc.setText(desc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Focus goes to the password because the email is normally already filled from the
            // invite.
            editPassword.requestFocus();
            if(isStudentJoined) {
                btnEmailLoginOrRegister.setText(getResources().getString(R.string.login));
                txtForgotPassword.setVisibility(View.GONE);
            } else {
                btnEmailLoginOrRegister.setText(getResources().getString(R.string.register));
                // For a new student, the forgot-password view becomes a non-clickable information
                // line, so the reset toggle cannot be reached in this state.
                txtForgotPassword.setClickable(false);
                txtForgotPassword.setText(getResources().getString(R.string.parent_account_link_message));
                editUsername.setVisibility(View.VISIBLE);
            }
        } else {
            txtInviteDesc.setVisibility(View.GONE);
        }

        // Registration layout: the optional parent fields appear and the reset link is hidden but
        // keeps its space, since it is INVISIBLE rather than GONE.
        if(!isLoginMode){
            btnEmailLoginOrRegister.setText(getResources().getString(R.string.register));
                editUsername.setVisibility(View.VISIBLE);
                editParentEmail.setVisibility(View.VISIBLE);
                editParentPhone.setVisibility(View.VISIBLE);
                txtForgotPassword.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.close_button) public void closeButtonClicked(View v) {

        finish();

    }

    /**
     * Runs a chain of checks in which the first failing one shows its message and stops. It is
     * also called with a null view from onCredentialRetrieved to sign in with stored credentials.
     */
    @OnClick(R.id.email_login_or_register_button) public void loginOrRegisterButtonClicked(View v) {

        // Invite mode checks email and password, and also username when the student has not joined
        // yet. The login path sends the email untrimmed, while the registration path trims it.
        if(isParentInviteMode) {
            // parent invite mode
            if(editEmail.getText().toString().equals("")) {
                showError(getResources().getString(R.string.error_message_noemail));
            } else if(editPassword.getText().toString().equals("")) {
				showError(getResources().getString(R.string.error_message_nopassword));
            } else {
                if(isStudentJoined) {
                    // login
                    txtErrorMessage.setVisibility(View.INVISIBLE);
                    loginWithEmail(editEmail.getText().toString(),
                            editPassword.getText().toString());
                } else {
                    // register student
                    if(editUsername.getText().toString().equals("")) {
                        showError(getResources().getString(R.string.error_message_nousername));
                    } else {
                        // No parent email or phone is passed, and formattedPhone is never set in
                        // invite mode, so the register callback goes straight to onLoginComplete.
                        registerWithEmail(editEmail.getText().toString().trim(),
                                editPassword.getText().toString(),
                                editUsername.getText().toString(), null, null);
                    }
                }
            }
        } else {
            // not parent invite mode

            if(isLoginMode) {
                // Reset needs only an email; the password field is hidden in this state.
                if(isForgotPasswordMode) {
                    if(editEmail.getText().toString().equals("")) {
                        showError(getResources().getString(R.string.error_message_noemail));
                    } else {
                        // This progress message is shown here and again inside resetPassword when
                        // the email format is valid.
                        showError(getResources().getString(R.string.reseting_password));
                        resetPassword(editEmail.getText().toString());
                    }
                } else {
                    if(editEmail.getText().toString().equals("")) {
                        showError(getResources().getString(R.string.error_message_noemail));
                    } else if(editPassword.getText().toString().equals("")) {
						showError(getResources().getString(R.string.error_message_nopassword));
                    } else {
                        txtErrorMessage.setVisibility(View.INVISIBLE);
                        loginWithEmail(editEmail.getText().toString(),
                                editPassword.getText().toString());
                    }
                }
            } else {
                // Registration trims email and username before checking them for emptiness; the
                // password is never trimmed, so a password made only of spaces passes.
                String phone = editParentPhone.getText().toString();
                if (editEmail.getText().toString().trim().equals("")) {
                    showError(getResources().getString(R.string.error_message_noemail));
                } else if(editPassword.getText().toString().equals("")) {
					showError(getResources().getString(R.string.error_message_nopassword));
                } else if(editUsername.getText().toString().trim().equals("")) {
					showError(getResources().getString(R.string.error_message_nousername));
                } else if (phone.equals("")) {
                    // Clearing the value from an earlier attempt keeps the register callback from
                    // adding a stale phone number.
                    formattedPhone = null;
                    txtErrorMessage.setVisibility(View.INVISIBLE);
                    registerWithEmail(editEmail.getText().toString().trim(),
                            editPassword.getText().toString(),
                            editUsername.getText().toString().trim(),
                            editParentEmail.getText().toString(), null);
                } else {
                    // check for a valid phone
                    if (phone != null && !phone.isEmpty()) {
                        // TextFormatUtils.formatPhone returns null for input it cannot format, and
                        // in that case the phone error is shown and no request is sent.
                        formattedPhone = TextFormatUtils.formatPhone(this, phone);
                        if (formattedPhone == null) {
                            showError(getResources().getString(R.string.error_message_valid_phonenumber));
                            return;
                        }
                    }

                    txtErrorMessage.setVisibility(View.INVISIBLE);
                    registerWithEmail(editEmail.getText().toString().trim(),
                            editPassword.getText().toString(),
                            editUsername.getText().toString().trim(),
                            editParentEmail.getText().toString(), null);
                }
            }
        }
    }

    /**
     * Used for progress and success text as well as errors, such as the loading message and the
     * "Welcome" greeting.
     */
    private void showError(String errorString) {

        txtErrorMessage.setVisibility(View.VISIBLE);
        txtErrorMessage.setText(errorString);
    }

    @OnClick(R.id.forgot_password_textview) public void forgotPasswordClicked(View v) {
        // Each tap flips the mode, so taps alternate between the reset layout and the login
        // layout.
        isForgotPasswordMode = !isForgotPasswordMode;

        if(isForgotPasswordMode) {
            // ACTIVATE FORGOT PASSWORD MODE

            editPassword.setVisibility(View.INVISIBLE);
            // In reset mode the error view doubles as the instruction label.
            txtErrorMessage.setVisibility(View.VISIBLE);

            txtErrorMessage.setText(
                getResources().getString(R.string.reset_password_description));
            btnEmailLoginOrRegister.setText(getResources().getString(R.string.reset_password));
            txtForgotPassword.setText(getResources().getString(R.string.back_to_login));

            analytics.trackScreen("FSC Reset Password");

        } else {

            editPassword.setVisibility(View.VISIBLE);
            txtErrorMessage.setVisibility(View.INVISIBLE);
            // The instruction text is cleared so it does not come back the next time the error
            // view is made visible.
            txtErrorMessage.setText("");

            btnEmailLoginOrRegister.setText(getResources().getString(R.string.login));
            txtForgotPassword.setText(getResources().getString(R.string.forgot_password));
        }

    }

    /**
     * Checks the email format, then checks any parent email for format and for sameness with the
     * student email, and records parent-info analytics. It then registers with only username,
     * email and password. On success the steps run as registerSuccess, then an optional
     * invitation, then an optional parent phone, then onLoginComplete. Each later step continues
     * whether or not it succeeds, so completion always follows a successful registration.
     */
    private void registerWithEmail(
            final String email, String password,
            String username, String parentEmail, String parentUsername) {

        if (!TextFormatUtils.isValidEmail(email)) {
            showError(getResources().getString(R.string.enter_valid_email));
        } else {
            // if parent email is given, then validate it
            final String invitedParentEmail;
            if(parentEmail != null && !parentEmail.isEmpty()) {
                if (!TextFormatUtils.isValidEmail(parentEmail)) {
                    //invalid email format
                    showError(getResources().getString(R.string.enter_valid_email));
                    return;
                } else if (email.equals(parentEmail)) {
                    showError(getResources().getString(R.string.same_email_error));
                    return;
                }

                try {
                    // These tracking calls happen before the register request, so they fire even
                    // when registration later fails.
                    analytics.trackEvent("Update_Parent_Info",
                            new JSONObject().put("parent_email", parentEmail).put("source", "register"),
                            1);

                    Adjust.trackEvent(new AdjustEvent(ShortStrings.parentInfoUpdated));
                    AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID",
                            ConstantStrings.parentInfoUpdated, "0.00", true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                invitedParentEmail = parentEmail;
            } else {
                invitedParentEmail = null;
            }

            // Progress text shown while the register request is in flight.
            showError(getResources().getString(R.string.register_message));

            // The parent email is not part of the account request; it is sent through
            // postInvitation after the account exists and its security token is known.
            HashMap<String, String> registerInfoMap = new HashMap<>();
            registerInfoMap.put("username", username);
            registerInfoMap.put("email", email);
            registerInfoMap.put("password", password);
            getWebService().register(registerInfoMap).enqueue(new Callback<SBLoginCallBackResult>() {
                @Override
                public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
                    if(response.isSuccessful()) {
                        User user = response.body().getUser();
                        if(user != null) {
                            // Saves the session and offers the typed credentials for storage
                            // before any follow-up request is made.
                            onRegisterSuccess(user);

                            analytics.trackEvent("Sign_Up_Completed", null, 1);
                            if(isParentInviteMode) {
                                analytics.trackEvent("Sign Up With Parent Invitation", null, 1);
                            }

                            Adjust.trackEvent(new AdjustEvent(ShortStrings.signedIn));
                            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID",
                                    ConstantStrings.signedIn, "0.00", true);

                            // The invitation's outcome is only logged: success and failure both go
                            // on to the phone step or to completion.
                            if(invitedParentEmail != null) {
                                // establish s2p connection from student to parent
                                getWebService().postInvitation(user.getSecurityToken(),
                                        user.getUserId(),
                                        buildInvitation(user, invitedParentEmail)).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        Log.d("PrepApp", "s2p Referral connection established");
                                        if (formattedPhone != null) {
                                            addParentPhone(formattedPhone);
                                        } else {
                                            onLoginComplete();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        Log.d("PrepApp", "s2p Referral connection failed : " + t.toString());
                                        if (formattedPhone != null) {
                                            addParentPhone(formattedPhone);
                                        } else {
                                            onLoginComplete();
                                        }
                                    }
                                });
                            } else if (formattedPhone != null) {
                                addParentPhone(formattedPhone);
                            } else {
                                onLoginComplete();
                            }
                        } else {
                            showError(getResources().getString(R.string.opps_error));
                        }
                    } else {
                        // Non-2xx path: the error body is converted with the shared Retrofit
                        // instance into SBCallBackError so the server's reason can be shown, and
                        // the generic message is used when conversion throws or yields null.
                        Converter<ResponseBody, SBCallBackError> converter =
                                ApiClient.retrofit.responseBodyConverter(SBCallBackError.class, new Annotation[0]);

                        SBCallBackError error = null;
                        if (response != null) {
                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (error != null) {
                            showError(error.getErrorReason());
                        } else {
                            showError(getResources().getString(R.string.opps_error));
                        }

                        // Every unsuccessful HTTP response is reported, whichever message was
                        // shown.
                        WebServiceErrorReporter.logWebServiceError("Register", response);
                    }
                }

                @Override
                public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
                    // On a network failure a generic error message replaces the progress text.
                    Fabric.getLogger().e(this.getClass().getSimpleName(), "register", t);
                    showError(getResources().getString(R.string.opps_error));
                }
            });
        }
    }

    /**
     * Shared by login and registration: saves the session tagged with "email", greets the user,
     * and tries to store the credentials. saveCredentials reads the fields, so they must still
     * hold the values used for the request.
     */
    private void onRegisterSuccess(User user) {
        saveUserSession(user, "email");

        showError("Welcome\n" + user.getUsername());

        saveCredentials();
    }

    /**
     * The new-task and clear-task flags remove this screen and anything beneath it, so Back from
     * the main screen does not return here. The extras mark the user as fresh and record when the
     * flag was set, in milliseconds.
     */
    protected void openMainScreen() {
        Intent intent = new Intent(LoginOrRegisterScreenActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("FreshUser", true);
        intent.putExtra("CreationTime", System.currentTimeMillis());
        startActivity(intent);
        finish();
    }

    /**
     * An invalid email format is shown and also tracked as a login failure through showLoginError,
     * without contacting the server.
     */
    private void loginWithEmail(final String email, String password) {

        if (!TextFormatUtils.isValidEmail(email)) {
            showLoginError(getResources().getString(R.string.enter_valid_email));
        } else {
            showError(getResources().getString(R.string.loading));

            getWebService().login(new LoginRequest(email, password)).enqueue(new Callback<SBLoginCallBackResult>() {
                @Override
                public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
                    if(response.isSuccessful()) {
                        User user = response.body().getUser();
                        if(user != null) {
                            hideKeyboard();
                            // onLoginComplete delays opening the main screen by one second, so the
                            // analytics calls below still run first.
                            onRegisterSuccess(user);
                            onLoginComplete();

                            analytics.trackEvent("Sign_In_Completed", null, 1);
                            if(isParentInviteMode) {
                                analytics.trackEvent("Sign In Via Parent Invitation", null, 1);
                            }

                            Adjust.trackEvent(new AdjustEvent(ShortStrings.signedIn));
                            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID",
                                    ConstantStrings.signedIn, "0.00", true);
                        } else {
                            showLoginError(getResources().getString(R.string.opps_error));
                        }
                    } else {
                        Converter<ResponseBody, SBCallBackError> converter =
                                ApiClient.retrofit.responseBodyConverter(SBCallBackError.class, new Annotation[0]);

                        SBCallBackError error = null;
                        if (response != null) {
                            try {
                                error = converter.convert(response.errorBody());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Each failure message shown in the login path is also sent as the failure
                        // reason of the login-failed event.
                        if (error != null) {
                            showLoginError(error.getErrorReason());
                        } else {
                            showLoginError(getResources().getString(R.string.opps_error));
                        }

                        WebServiceErrorReporter.logWebServiceError("Login", response);
                    }
                }

                @Override
                public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
                    Fabric.getLogger().e(this.getClass().getSimpleName(), "login", t);
                    showLoginError(getResources().getString(R.string.opps_error));
                }
            });
        }
    }

    /**
     * Login-only version of showError that also tracks the message as the failure reason.
     */
    private void showLoginError(String errorString) {
        showError(errorString);

        trackLoginFailure(errorString);
    }

    private void trackLoginFailure(String fail_reason) {
        try {
            // The reason is sent under the key "fail reason"; a JSONException from building the
            // properties is only printed and the event is dropped.
            analytics.trackEvent("CX - Email Login Failed",
                    new JSONObject().put("fail reason", fail_reason),
                    1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows either the format error or the progress text, then posts the email to the reset
     * endpoint. A successful response closes the screen two seconds later.
     */
    private void resetPassword(String email) {

        if (!TextFormatUtils.isValidEmail(email)) {
            showError(getResources().getString(R.string.enter_valid_email));
        } else {
            showError(getResources().getString(R.string.reseting_password));
        }

        HashMap<String, String> body = new HashMap<>();
        body.put("email", email);
        getWebService().reset(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    showError(getResources().getString(R.string.check_your_email));
                    hideKeyboard();
                    // The Handler is created on the main thread here, so finish runs on it after
                    // 2000 ms, which leaves the confirmation visible first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    Converter<ResponseBody, SBCallBackError> converter =
                            ApiClient.retrofit.responseBodyConverter(SBCallBackError.class, new Annotation[0]);

                    SBCallBackError error = null;
                    if (response != null) {
                        try {
                            error = converter.convert(response.errorBody());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (error != null) {
                        showError(error.getErrorReason());
                    } else {
                        showError(getResources().getString(R.string.opps_error));
                    }

                    WebServiceErrorReporter.logWebServiceError("Reset", response);
                }
            }

            // A network failure is only logged, and the last message shown stays on screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Fabric.getLogger().e(this.getClass().getSimpleName(), "reset", t);
            }
        });
    }

    /**
     * Uses the password field's window token, which is the window of this screen. Any exception,
     * such as a null service, is printed rather than thrown.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager keyboard = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(editPassword.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void disableRootView() {
        rootView.setEnabled(false);
    }

    /**
     * Package-private so that the Smart Lock callback objects created with this activity can
     * re-enable input.
     */
    void enableRootView() {
        rootView.setEnabled(true);
    }

    public ViewGroup getRootView() {
        return rootView;
    }


    /**
     * One GoogleApiCallbacks object serves as both the connection listener and the failure
     * listener. The credential request is assigned before connect() so it is already set when any
     * connection callback runs.
     */
    private void initGoogleApiClient() {
        googleApiClient = buildGoogleApiClient(
                LoginOrRegisterScreenActivity.this, new GoogleApiCallbacks(LoginOrRegisterScreenActivity.this));
        credentialRequest = buildCredentialRequest();
        googleApiClient.connect();
    }


    /**
     * The casts require GoogleApiCallbacks to implement both listener interfaces; otherwise
     * building the client throws ClassCastException.
     */
    private static GoogleApiClient buildGoogleApiClient(
            Context applicationContext,
            GoogleApiCallbacks googleApiCallbacks) {
        return new GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) googleApiCallbacks)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) googleApiCallbacks)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    /**
     * Asks only for saved password credentials, meaning email and password pairs.
     */
    private static CredentialRequest buildCredentialRequest() {
        return new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
    }

    /**
     * With either field empty it shows a Snackbar and saves nothing. Otherwise the root view is
     * disabled, and the save is sent only when the client exists and is connected, with the result
     * going to CredentialSaveCallback.
     */
    void saveCredentials() {
        credential = buildCredentialFromFields();
        if (credential == null) {
            Snackbar.make(
                    rootView,
                    R.string.error_store_incomplete_credentials,
                    Snackbar.LENGTH_SHORT).show();
            return;
        }
        disableRootView();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Auth.CredentialsApi.save(googleApiClient, credential)
                    .setResultCallback(new CredentialSaveCallback(this));
        }
    }

    private Credential buildCredentialFromFields() {
        String username = editEmail.getText().toString();
        String password = editPassword.getText().toString();
        // The email text becomes the credential id, so a later read puts it back into the email
        // field.
        return (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) ?
                null :
                new Credential.Builder(username).setPassword(password).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is null in parent-invite mode, so disconnect is guarded.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

    }

    /**
     * Re-enables the main button and starts a credential read whose callback is created with true,
     * while requestCredentials passes false.
     */
    public void enableLoginAndReadCredentials() {
        findViewById(R.id.email_login_or_register_button).setEnabled(true);
        CredentialsResultCallback callback = new CredentialsResultCallback(this, true);
        requestCredentialsWithCallback(googleApiClient, credentialRequest, callback);
    }

    void requestCredentials() {
        CredentialsResultCallback callback = new CredentialsResultCallback(this, false);
        requestCredentialsWithCallback(googleApiClient, credentialRequest, callback);
    }


    /**
     * Disables the root view before the request, and the supplied callback receives the result.
     */
    private void requestCredentialsWithCallback(GoogleApiClient googleApiClient,
                                                CredentialRequest credentialRequest,
                                                CredentialsResultCallback callback) {
        disableRootView();
        Auth.CredentialsApi
                .request(googleApiClient, credentialRequest)
                .setResultCallback(callback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 22 is the code requestSmartLockHint launches the hint picker with; 20, 21 and 19
        // route to the credential read, credential save and client reconnect handlers.
        if (requestCode == 20) {
            onCredentialReadResult(resultCode, data);
        } else if (requestCode == 21) {
            onCredentialSaveResult(resultCode);
        } else if (requestCode == 19) {
            reconnectGoogleApiClient(resultCode);
        } else if (requestCode == 22) {
            fillFromCredentialIntent(data);
        }
    }

    private void onCredentialReadResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The credential is read from the intent extra named by this key.
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            onCredentialRetrieved(credential);
        } else {
            // Any result other than RESULT_OK, including the user cancelling, shows this Snackbar.
            Log.e("SmartLock", "Credentials read failed");
            Snackbar.make(rootView, R.string.error_retrieve_fatal,
                    Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the fields from the stored credential and presses the main button in code, so the
     * sign-in follows whatever mode is active. In login mode it calls loginWithEmail with these
     * values.
     */
    void onCredentialRetrieved(Credential credential) {
        this.credential = credential;
        // Despite its name, this holds the credential id, which is the stored email.
        String accountType = credential.getId();
        editEmail.setText(accountType);
        editPassword.setText(credential.getPassword());

        Snackbar.make(rootView, R.string.signing_in_with_stored_credentials, Snackbar.LENGTH_SHORT).show();

        loginOrRegisterButtonClicked(null);
    }

    private void onCredentialSaveResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK counts as saved; every other code is logged as a user cancel.
            Log.e("SmartLock", "SAVED");
            onCredentialSaved();
        } else {
            Log.e("SmartLock", "SAVE: Canceled by user");
        }
    }

    /**
     * Reconnects only after the resolution returned RESULT_OK; a cancelled resolution leaves the
     * client disconnected.
     */
    private void reconnectGoogleApiClient(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (googleApiClient != null) {
                googleApiClient.connect();
            }
        }
    }

    /**
     * A cancelled picker returns no data or no credential extra, and the method then leaves the
     * fields untouched.
     */
    private void fillFromCredentialIntent(Intent data) {
        if (data == null || !data.hasExtra("com.google.android.gms.credentials.Credential")) {
            return;
        }

        Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");

        editEmail.setText(credential.getId());
        // A hint for a new account may carry no password; TextView treats null text as empty, so
        // the field is simply cleared.
        editPassword.setText(credential.getPassword());
    }


    /**
     * The Snackbar stays until dismissed, and its sign-up action opens the Smart Lock hint picker.
     */
    public void showSignUpPrompt() {
        Snackbar.make(rootView, R.string.not_signed_up_prompt, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.sign_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestSmartLockHint();
                    }
                })
                .show();
    }

    /**
     * The picker intent is launched with request code 22, so its result reaches
     * fillFromCredentialIntent. A failed launch is logged and shown as a Snackbar.
     */
    final void requestSmartLockHint() {
        HintRequest hintRequest = buildHintRequest();
        try {
            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
            startIntentSenderForResult(
                    intent.getIntentSender(),
                    22,
                    null,
                    0, 0, 0);
        } catch (IntentSender.SendIntentException exception) {
            Log.e("SmartLock", "Signin hint launch failed", exception);
            Snackbar.make(
                    rootView,
                    R.string.error_signin_hint_failure,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Configures the picker for creating a new account, with email identifiers, an add-account
     * button and a cancel button.
     */
    private static HintRequest buildHintRequest() {
        CredentialPickerConfig config = new CredentialPickerConfig.Builder()
                .setShowAddAccountButton(true)
                .setShowCancelButton(true)
                .setForNewAccount(true)
                .build();
        return new HintRequest.Builder()
                .setEmailAddressIdentifierSupported(true)
                .setHintPickerConfig(config)
                .build();
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onCredentialSaveCanceled() {

    }

    /**
     * Empty hook called by onCredentialSaveResult after a successful save.
     */
    public void onCredentialSaved() {

    }

    /**
     * Posts LoginCompletedEvent at once, then opens the main screen 1000 ms later on the main
     * thread. Every success path of login, registration and the parent-phone step ends here.
     */
    final void onLoginComplete() {
        BusHolder.getBus().post(new LoginCompletedEvent());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainScreen();
            }
        }, 1000);
    }

    /**
     * If a user is signed in, adds the parent's phone number to their profile
     * and then completes the login.
     */
    private void addParentPhone(String phoneNumber) {
        // The user comes from the application component rather than from the register response,
        // which means it depends on the session saved by onRegisterSuccess.
        User user = SBApplication.getCoreComponent().getUser();
        if (user != null) {
            // The phone is tagged as a parent phone added during sign-up.
            HashMap<String, Object> phoneInfo = new HashMap<>();
            phoneInfo.put("phone", phoneNumber);
            phoneInfo.put("source", "signup");
            phoneInfo.put("type", "parent");

            // Sent through the V2 REST adapter with the auth header plus the user's security token
            // and id.
            SBApplication.getCoreComponent().getRestAdapterV2()
                    .addPhone(getAuthHeader(), user.getSecurityToken(), user.getUserId(), phoneInfo)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Both outcomes complete the login; only success records the
                            // parent-phone conversion events.
                            if (response.isSuccessful()) {
                                Adjust.trackEvent(new AdjustEvent(ShortStrings.parentPhoneAdded));
                                AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID",
                                        ConstantStrings.parentPhoneAdded, "0.00", true);

                                onLoginComplete();
                            } else {
                                onLoginComplete();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A network failure is logged, and the login still completes.
                            Fabric.getLogger().e(this.getClass().getSimpleName(), "addPhoneToProfile", t);
                            onLoginComplete();
                        }
                    });
        }
    }
}
