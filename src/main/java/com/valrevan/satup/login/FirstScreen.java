/*
 * Entry screen that decides where the app goes on launch. A first launch goes to the tutorial; a
 * stored user goes straight to the main screen with a tab and action taken from push extras or a
 * deep-link URL; otherwise the screen shows the choice between signing up and logging in. Facebook
 * or Google+ sign-in trades a provider token for a User from the web service, and onSignInSuccess
 * saves that user and opens the main screen. Google+ sign-in runs in order: onGoogleSignInClicked
 * connects, onConnected starts IdTokenTask off the main thread, and its result calls
 * loginWithGooglePlus. Leaving without a stored user schedules comeback alarms, which are
 * cancelled when the sign-up choice is shown or the main screen is opened.
 */
package com.valrevan.satup.login;

import android.accounts.Account;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.valrevan.satup.MainActivity;
import com.valrevan.satup.R;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.config.ConstantStrings;
import com.valrevan.satup.config.DomainSettings;
import com.valrevan.satup.config.ShortStrings;
import com.valrevan.satup.core.ApiClient;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.customview.SBButton;
import com.valrevan.satup.services.ComeBackAndSignInService;
import com.valrevan.satup.tutorials.tutorial.TutorialActivity;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.common.SBCallBackError;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.SBLoginCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Implements the Google API connection callbacks so that the Google+ client built in
 * onGoogleSignInClicked reports to onConnected, onConnectionSuspended and onConnectionFailed on
 * this activity.
 */
public class FirstScreen extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
      /**
       * These views are bound only in the no-user branch of onCreate, after setContentView. On the
       * tutorial and main-screen branches the activity finishes without a layout, and these fields
       * stay null.
       */
      @BindView(R.id.google_sign_in_button) SBButton btnGoogleLogin;
    @BindView(R.id.facebook_login_button) SBButton btnFacebookLogin;
    @BindView(R.id.email_login_button) SBButton btnEmailLogin;
    @BindView(R.id.buttons_wrapper_layout) View llButtonsWrapper;
    @BindView(R.id.slogan_textview) View txtSlogan;
    @BindView(R.id.have_an_account_textview) TextView txtHaveAnAccount;
    @BindView(R.id.switch_to_login_textview) TextView txtSwitchToLogin;
    @BindView(R.id.text_area_wrapper) LinearLayout llTextAreaWrapper;


    /**
     * False means register mode, where the email button opens the register screen. True means
     * login mode. createAccountButtonClicked flips it, and so does onBackPressed when returning
     * from login mode.
     */
    boolean isLoginModeShown = false;
    private CallbackManager callbackManager;
    /**
     * Dialog for the Google+ server exchange only. The Facebook flow uses its own local dialogs
     * under the same name.
     */
    MaterialDialog progressDialog;
    /**
     * True while a resolution activity started with request code 0 is on screen.
     * onConnectionFailed checks it so a second resolution is not started; onActivityResult clears
     * it.
     */
    private boolean isResolvingConnectionError =false;
    /**
     * Set when the user taps Google sign-in and a connection starts. onConnectionFailed only
     * starts a resolution while this is true. It is cleared on connect and when a resolution comes
     * back without RESULT_OK.
     */
    private boolean isGoogleSignInPending = false;
    /**
     * Account name captured in onConnected and sent as "email" alongside the token in
     * loginWithGooglePlus.
     */
    private String googleEmail;

    /**
     * Sends the reason under "fail reason". A JSONException is only printed, so tracking never
     * stops the login flow.
     */
    private void trackFacebookLoginFailed(String reason) {
        try {
            analytics.track("CX - FB Login Failed", new JSONObject().put("fail reason",reason),1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the Facebook tracker, but with the Google+ event name. It is called from the
     * connection callbacks, from IdTokenTask and from the server response handlers.
     */
    private void trackGooglePlusLoginFailed(String reason) {
        try {
            analytics.track("CX - GPLUS Login Failed", new JSONObject().put("fail reason",reason),1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Diagnostic-reminder state read from push extras in onCreate and forwarded unchanged by
     * openMainActivity. When no reminder push opened the app, the flag stays false and the times
     * stay 0.
     */
    private boolean fromDiagnosticReminder = false;
    private long dtReminderDate = 0;
    private long dtReminderSetDate = 0;
    private long dtReminderOpenDate = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Facebook SDK is set up and the callback manager created first. onActivityResult
        // forwards every non-zero request code to callbackManager, so it must exist before any
        // result can arrive.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        super.onCreate(savedInstanceState);
        // A separate auto-managed client, held only in this local variable and distinct from the
        // googleApiClient field, checks for an App Invite. The false argument stops the invite's
        // deep link from being launched automatically.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this).addApi(AppInvite.API)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.d("FirstScreen","onConnectionFailed: onResult:"+connectionResult.toString());
                    }
                }).build();

        AppInvite.AppInviteApi.getInvitation(googleApiClient, this, false).setResultCallback(new ResultCallback<AppInviteInvitationResult>() {
            @Override
            public void onResult(AppInviteInvitationResult invitationResult) {
                Log.d("FirstScreen","getInvitation:onResult:"+invitationResult.getStatus());
                // Only a successful lookup is reported, using the invitation id read from the
                // invitation intent.
                if (invitationResult.getStatus().isSuccess()) {
                    Intent intent = invitationResult.getInvitationIntent();
                    AppInviteReferral.getDeepLink(intent);
                    String invitationId = AppInviteReferral.getInvitationId(intent);
                    try {
                        analytics.track("AppInvite Accepted", new JSONObject().put("InvitationId",invitationId),1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Three-way routing. A first launch goes to the tutorial, a stored user goes to the main
        // screen, and otherwise this activity stays open as the sign-up screen.
        if(SBApplication.getInstance().isFirstLaunch()){
            analytics.track("Fresh Install",null,1);
            openTutorialActivity();
        }
        else {
            final User user = getCurrentUser();
            if(user != null){
                // Restores the stored user into the session before forwarding, so the main screen
                // starts with it set.
                SBApplication.getCoreComponent().getSession().setUser(user, null);

                // The tab id defaults to 0 and the action to null when there are no extras; getInt
                // also returns 0 when "PushTabID" is missing.
                final Bundle pushMessageBundle = getIntent().getExtras();
                int pushTabID = 0;
                SBAction pushAction = null;

                if(pushMessageBundle != null) {
                    boolean isFromPush = pushMessageBundle.getBoolean("FromPush", false);
                    String pushToken = pushMessageBundle.getString("PushToken");
                    pushTabID = pushMessageBundle.getInt("PushTabID");
                    pushAction = pushMessageBundle.getParcelable("PushAction");
                    // Session_Launched is recorded only when a token came with the push, but Push
                    // Opened is recorded even when the token is null.
                    if(isFromPush){
                        if(pushToken!=null) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("token", pushToken);
                            analytics.trackMap("Session_Launched", params);
                        }
                        trackPushOpened(pushToken);
                    }
                    fromDiagnosticReminder = pushMessageBundle.getBoolean("fromDiagnosticReminder");
                    // The reminder time and the time it was set come from the extras, and each
                    // reads as 0 if absent. The open time is taken now. In the "dd-M-yyyy" pattern
                    // the month is not zero-padded, so day 5 of month 3 prints as "05-3-…".
                    if(fromDiagnosticReminder) {
                        dtReminderDate = pushMessageBundle.getLong("dtReminderDate");
                        dtReminderSetDate = pushMessageBundle.getLong("dtReminderSetDate");
                        dtReminderOpenDate = new Date().getTime();
                        // Here "HH" is a 24-hour field, so 3:00 and 15:00 come out as "03:00" and
                        // "15:00".
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy HH:mm");
                        try {
                            JSONObject params = new JSONObject();
                            params.put("dtReminderDate", sdf.format(new Date(dtReminderDate)));
                            params.put("dtReminderSetDate", sdf.format(new Date(dtReminderSetDate)));
                            params.put("dtReminderOpenDate", sdf.format(new Date(dtReminderOpenDate)));
                            analytics.track("DT Reminder Opened", params,1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // URL query values override the push values, for example a query of t=2 replaces
                // the pushed tab with 2, and "a" replaces the pushed action. Both push and URL
                // input can therefore feed the same launch.
                Uri data = getIntent().getData();
                if (data != null) {
                    String tabID = data.getQueryParameter("t");
                    if(tabID != null){
                        // A "t" that is not a decimal integer is ignored.
                        try {
                            pushTabID  = Integer.parseInt(tabID);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        Log.d("Scheme", "tabID : " + pushTabID);
                    }
                    String action = data.getQueryParameter("a");
                    if(action != null){
                        pushAction  = new SBAction(action);
                        Log.d("Scheme", "action : " + action);
                    }
                    analytics.track("App Opened by URL", null, 1);
                } else {
                    Log.d("Scheme" , "No data found");
                }
                // false marks a returning user, not a fresh sign-in.
                openMainActivity(false,pushTabID,pushAction);
            }
            else {
                // No stored user. Domain settings are reset and any pending comeback reminders are
                // cancelled, since the user has come back, before the layout is built.
                DomainSettings.setAlternateDomain(false, false);
                DomainSettings.setSwitchInfoSeen(false);
                getIntent().getBooleanExtra("fromDiagnosticReminder",false);
                cancelComeBackReminders();
                // setContentView must run before ButterKnife.bind, which looks the bound views up
                // in the inflated layout.
                setContentView(getLayoutId());
                ButterKnife.bind(this);
                underlineSwitchToLoginLink();
                // The screen starts in register mode, with the Google button shown and the slogan
                // hidden.
                btnGoogleLogin.setVisibility(View.VISIBLE);
                txtSlogan.setVisibility(View.GONE);
                llButtonsWrapper.setVisibility(View.VISIBLE);
                analytics.trackScreen("FSC Register");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In login mode, Back returns to register mode by resetting the texts without the fade
        // animation, instead of leaving the screen.
        if(isLoginModeShown) {
            btnEmailLogin.setText(getResources().getString(R.string.email_register));
            txtSwitchToLogin.setText(getResources().getString(R.string.login));
            txtHaveAnAccount.setText("Have an account?");
            llTextAreaWrapper.invalidate();
            isLoginModeShown = !isLoginModeShown;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("FirstScreen","onActivityResult:"+requestCode+":"+resultCode+":"+data);
        // Request code 0 is the one onConnectionFailed passes to startResolutionForResult. After
        // the resolution the client reconnects; if the pending flag was cleared, a further failure
        // is only tracked, not resolved again. Every other code belongs to the Facebook login and
        // goes to callbackManager.
        if (requestCode == 0) {
            // If the error resolution was not successful we should not resolve further.
            if (resultCode != RESULT_OK) {
                isGoogleSignInPending = false;
            }
            isResolvingConnectionError = false;
            if(googleApiClient != null)
                googleApiClient.connect();
        }
        else{
            callbackManager.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void openTutorialActivity() {
        Intent tutorialActivityIntent = new Intent(this, TutorialActivity.class);
        // The flags clear any activities above and start a new task, and finish() removes this
        // screen so Back does not return here. Any deep-link data is handed to the tutorial.
        tutorialActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data = getIntent().getData();
        if(data != null)
            tutorialActivityIntent.setData(data);
        startActivity(tutorialActivityIntent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_screen;
    }

    @Override
    public void onLayoutReady() {

    }


    /**
     * Every route into the main screen cancels the comeback reminders first. "FreshUser" is added
     * only for a new sign-in; the tab, action and reminder values are always passed, even when
     * they are 0, null or false. finish() stops Back from returning here.
     */
    protected void openMainActivity(boolean isFreshUser,int tabId, SBAction action) {
        cancelComeBackReminders();
        Intent mainActivityIntent = new Intent(this,MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if(isFreshUser)
            mainActivityIntent.putExtra("FreshUser",true);
        mainActivityIntent.putExtra("CreationTime",System.currentTimeMillis());
        mainActivityIntent.putExtra("PushTabID", tabId);
        mainActivityIntent.putExtra("PushAction", action);
        mainActivityIntent.putExtra("fromDiagnosticReminder",fromDiagnosticReminder);
        mainActivityIntent.putExtra("dtReminderDate",dtReminderDate);
        mainActivityIntent.putExtra("dtReminderSetDate",dtReminderSetDate);
        mainActivityIntent.putExtra("dtReminderOpenDate",dtReminderOpenDate);
        startActivity(mainActivityIntent);
        finish();
    }

    private void underlineSwitchToLoginLink() {
        // ORs in the underline flag so the paint flags already set on the view are kept.
        txtSwitchToLogin.setPaintFlags( txtSwitchToLogin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Toggles between register and login mode. The email button fades to 0, swaps its label when
     * the fade ends, and fades back in. Clearing the old listener and animation first stops a fade
     * from an earlier tap from ending later and writing the wrong label.
     */
    @OnClick(R.id.switch_to_login_textview)
    public void createAccountButtonClicked(final View btn) {
        if(isLoginModeShown) {
            btnEmailLogin.animate().setListener(null);
            btnEmailLogin.clearAnimation();
            btnEmailLogin.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // The null check skips the label swap if the bound view is gone by the time
                    // the fade ends.
                    if (btnEmailLogin != null) {
                        btnEmailLogin.animate().setListener(null);
                        btnEmailLogin.setText(getResources().getString(R.string.email_register));
                        btnEmailLogin.animate().alpha(1).start();
                    }
                }
            }).start();
            txtSwitchToLogin.setText("Log in");
            txtHaveAnAccount.setText("Have an account?");
            analytics.trackScreen("FSC Register");
        }
        else {
            btnEmailLogin.animate().setListener(null);
            btnEmailLogin.clearAnimation();
            btnEmailLogin.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    if (btnEmailLogin != null) {
                        btnEmailLogin.animate().setListener(null);
                        btnEmailLogin.setText(getResources().getString(R.string.email_login));
                        btnEmailLogin.animate().alpha(1).start();
                    }
                }
            }).start();
            txtSwitchToLogin.setText("Sign up");
            txtHaveAnAccount.setText(getResources().getString(R.string.dont_have_account));
            analytics.trackScreen("FSC Login");
        }
        // Redraws the text area after both texts change. The mode flag flips only after the branch
        // has used its old value.
        llTextAreaWrapper.invalidate();
        isLoginModeShown = !isLoginModeShown;
    }

    @OnClick(R.id.email_login_button)
    public void emailButtonClicked(final View btn){
        if(isLoginModeShown){
            //open login page
            openLoginScreen();
        }
        else{
            //open register page
            openRegisterScreen();
        }
    }

    private void openRegisterScreen() {
        Intent intent = new Intent(this,LoginOrRegisterScreenActivity.class);
        intent.putExtra("isLoginModeActive",false);
        startActivity(intent);
    }

    private void openLoginScreen() {
        Intent intent = new Intent(this,LoginOrRegisterScreenActivity.class);
        intent.putExtra("isLoginModeActive", true);
        startActivity(intent);
    }

    @OnClick(R.id.facebook_login_button)
    public void facebookButtonClicked(View btn) {
        // Spinner shown until Facebook answers. Each of onSuccess, onCancel and onError dismisses
        // it.
        final MaterialDialog progressDialog = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme)).content("Connecting to Facebook").
                progress(true, 0).theme(Theme.LIGHT).show();
        // A callback is registered on each tap, and then the login asks only for the "email" read
        // permission. The result comes back through onActivityResult to callbackManager, which
        // calls these methods.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object o) {
                onFacebookLoginResult((LoginResult) o);
            }

            public void onFacebookLoginResult(LoginResult loginResult) {
                progressDialog.dismiss();
                if(loginResult != null) {
                    // A second dialog covers the exchange of the Facebook token for an account on
                    // the web service.
                    final MaterialDialog connectingDialog = new MaterialDialog.Builder(FirstScreen.this).content("Connecting to StudyPrep").theme(Theme.LIGHT).show();
                    String accessToken = loginResult.getAccessToken().getToken();
                    // The Facebook user id arrives as a string and is sent as a long, so it must
                    // be numeric.
                    long fbUserId = Long.parseLong(loginResult.getAccessToken().getUserId());
                    HashMap<String,Object> queries = new HashMap<>();
                    queries.put("access_token", accessToken);
                    queries.put("fb_id", fbUserId);
                    getApiService().fbLogin("sat", queries).enqueue(new Callback<SBLoginCallBackResult>() {
                        @Override
                        public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
                            // On success the login source is set to 1 for Facebook (Google+ uses
                            // 2). Then onSignInSuccess saves the user and opens the main screen,
                            // and the completion events are recorded after that.
                            if (response.isSuccessful()) {
                                connectingDialog.dismiss();
                                User user = response.body().getUser();
                                if(user != null){
                                    user.setLoginSource(1);
                                    onSignInSuccess(user,"facebook");
                                    analytics.track("Sign In Completed",null,1);
                                    Adjust.trackEvent(new AdjustEvent(ShortStrings.valueTwo));
                                    AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID",ConstantStrings.keyTwo, "0.00", true);
                                }
                                else {
                                    // A successful response with no user shows the generic error.
                                    showMessage(getResources().getString(R.string.opps_error));
                                }
                            }
                            else {
                                WebServiceErrorReporter.logWebServiceError("FBLogin", response);
                                showLoginError(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
                            showLoginError(null);
                        }

                        // Shared by non-2xx responses and network failures. With a null response
                        // (network failure) it goes straight to the generic message. Otherwise the
                        // error body is converted to SBCallBackError for its reason, and a
                        // conversion IOException also leaves the generic message.
                        public void showLoginError(Response<SBLoginCallBackResult> response) {
                            connectingDialog.dismiss();
                            SBCallBackError error = null;
                            Converter<ResponseBody, SBCallBackError> errorConverter = ApiClient.retrofit.responseBodyConverter(SBCallBackError.class, new Annotation[0]);
                            if (response != null) {
                                try {
                                    error = errorConverter.convert(response.errorBody());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (error != null) {
                                String errorReason = error.getErrorReason();
                                showMessage(errorReason);
                                trackFacebookLoginFailed(errorReason);
                            } else {
                                showMessage(getResources().getString(R.string.opps_error));
                                trackFacebookLoginFailed(getResources().getString(R.string.opps_error));
                            }
                        }
                    });
                }
                else {
                    trackFacebookLoginFailed("loginResult is null");
                }
            }

            // Cancel and error both show the same generic text; only the tracked reason tells them
            // apart.
            @Override
            public void onCancel() {
                progressDialog.dismiss();
                showMessage("Opps! There was an error");
                trackFacebookLoginFailed("Canceled");
            }

            @Override
            public void onError(FacebookException e) {
                progressDialog.dismiss();
                showMessage("Opps! There was an error");
                trackFacebookLoginFailed(e.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    /**
     * Saves the user under the given source and opens the main screen as a fresh user, with tab 0
     * and no action.
     */
    final void onSignInSuccess(User user, String source) {
        saveLoggedInUser(user, source);
        openMainActivity(true,0, null);
    }

    /**
     * Push Opened is recorded twice: in analytics with the token, and as an Answers custom event.
     */
    private void trackPushOpened(String pushToken) {
        try {
            analytics.track("Push Opened",new JSONObject().put("pushtoken",pushToken) ,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomEvent p = new CustomEvent("Push Opened");
        Answers.getInstance().logCustom(p);
    }

    /**
     * Google+ client, created on the first sign-in tap. It is separate from the local App Invite
     * client built in onCreate.
     */
    GoogleApiClient googleApiClient;

    @Override
    protected void onStop() {
        // Disconnects when the screen stops. The isConnected check skips the call when the client
        // was never built or is not connected.
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @OnClick(R.id.google_sign_in_button)
    public void onGoogleSignInClicked() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks)this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener)this)
                    .addApi(Plus.API)
                    .addScope(new Scope("https://www.googleapis.com/auth/plus.login"))
                    .build();
        }

        if (googleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
        } else {
            isGoogleSignInPending = true;
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("FirstScreen","onConnected:"+bundle);
        isGoogleSignInPending = false;
        if(Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
            final Person person = Plus.PeopleApi.getCurrentPerson(googleApiClient);
            googleEmail = Plus.AccountApi.getAccountName(googleApiClient);
            person.getDisplayName();

            // The token is fetched asynchronously
            IdTokenTask idTokenTask = new IdTokenTask(this);
            idTokenTask.execute();
        }
        else {
            trackGooglePlusLoginFailed("Connection Suspended");
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        trackGooglePlusLoginFailed("Connection Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("FirstScreen","onConnectionFailed:"+connectionResult);
        // SIGN_IN_REQUIRED is not reported as a sign-in failure. Every other code is reported.
        if(connectionResult.getErrorCode() != ConnectionResult.SIGN_IN_REQUIRED)
            trackGooglePlusLoginFailed("Connection Failed:"+connectionResult);
        // Resolves only one failure at a time, and only for a sign-in the user started. A failure
        // with no resolution ends the attempt here. The resolution's result returns to
        // onActivityResult under request code 0.
        if (!isResolvingConnectionError && isGoogleSignInPending) {
            if (connectionResult.hasResolution()) {
                try {
                    // Let Google Play services resolve the error with user input
                    connectionResult.startResolutionForResult(this, 0);
                    isResolvingConnectionError = true;
                } catch (IntentSender.SendIntentException e) {
                    // The resolution could not be started, so connect again
                    Log.e("FirstScreen", "Could not resolve ConnectionResult.", e);
                    isResolvingConnectionError = false;
                    googleApiClient.connect();
                }
            }
        }
    }

    /**
     * Sends the Google token together with googleEmail from onConnected. The dialog is created
     * only while the activity is running, so every dismiss first checks that it exists and is
     * showing.
     */
    private void loginWithGooglePlus(String token) {
        HashMap<String,String> params = new HashMap<>();
        params.put("access_token", token);
        params.put("email", googleEmail);
        if(isActivityRunning())
            progressDialog = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme)).content("Connecting to StudyPrep").
                    progress(true, 0).show();
        // Unlike the Facebook call, which passes "sat", this uses the key from getAppKey.
        SBApplication.getCoreComponent().getRestAdapterV2().googlePlusLogin(getAppKey(), params).enqueue(new Callback<SBLoginCallBackResult>() {
            @Override
            public void onResponse(Call<SBLoginCallBackResult> call, Response<SBLoginCallBackResult> response) {
                if (response.isSuccessful()) {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    User user = response.body().getUser();
                    if(user != null){
                        // Login source 2 marks Google+.
                        user.setLoginSource(2);
                        onSignInSuccess(user,"gplus");
                        analytics.track("Sign In Completed",null,1);
                        Adjust.trackEvent(new AdjustEvent(ShortStrings.valueTwo));
                        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID",ConstantStrings.keyTwo, "0.00", true);
                    }
                    else {
                        showMessage(getResources().getString(R.string.opps_error));
                        trackGooglePlusLoginFailed("Null user returned from webservice");
                    }
                }
                else{
                    WebServiceErrorReporter.logWebServiceError("GPlusLogin", response);
                    showLoginError(response);
                }
            }

            @Override
            public void onFailure(Call<SBLoginCallBackResult> call, Throwable t) {
                // Network failures are also logged through the Fabric logger before the shared
                // error path runs.
                io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "sendGPlusUserToken",t);
                showLoginError(null);
            }

            // Same error handling as the Facebook flow: parse the error body for a reason,
            // otherwise show and track the generic message.
            private void showLoginError(Response<SBLoginCallBackResult> response){
                if(progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                SBCallBackError error = null;
                Converter<ResponseBody,SBCallBackError> errorConverter = ApiClient.retrofit.responseBodyConverter(SBCallBackError.class, new Annotation[0]);
                if(response != null) {
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(error != null){
                    String errorReason = error.getErrorReason();
                    showMessage(errorReason);
                    trackGooglePlusLoginFailed(errorReason);
                }
                else {
                    showMessage(getResources().getString(R.string.opps_error));
                    trackGooglePlusLoginFailed(getResources().getString(R.string.opps_error));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Comeback reminders are scheduled only when the screen is destroyed with no stored user.
        if(getCurrentUser() == null)
            scheduleComeBackReminders();
        super.onDestroy();
    }

    // Reminds a user who left without signing in after 1, 3 and 7 days
    void scheduleComeBackReminders(){
        // Each alarm fires at now plus day × 86,400,000 ms; for example, day 3 gives 259,200,000
        // ms. That product is computed in int and fits for days up to 24. RTC alarms do not wake
        // the device.
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar cal = Calendar.getInstance();
        int days[] = new int[]{1,3,7};
        for (int day: days) {
            cal.setTimeInMillis(System.currentTimeMillis()+(1000 * 60 * 60 * 24)*day);
            Date date = cal.getTime();
            PendingIntent pi = createComeBackIntent(day);
            manager.set(AlarmManager.RTC,date.getTime(),pi);
        }
    }

    /**
     * Rebuilds the same three PendingIntents, matched by request code and intent, so each
     * scheduled alarm is found and cancelled. It also removes any comeback notification already
     * shown.
     */
    void cancelComeBackReminders(){
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        int days[] = new int[]{1,3,7};
        for (int day:days) {
            PendingIntent pi = createComeBackIntent(day);
            manager.cancel(pi);
        }
        ComeBackAndSignInService.cancelNotification(this);
    }

    /**
     * Using the day as the request code keeps the three PendingIntents distinct. Otherwise
     * getService would return one shared PendingIntent, and each set call would replace the
     * previous alarm.
     */
    private PendingIntent createComeBackIntent(int day) {
        Intent i = new Intent(this, ComeBackAndSignInService.class);
        i.putExtra("com.valrevan.satup.COME_BACK", true);
        return PendingIntent.getService(this,
                day, i, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchReferral", "deep link data: " + referringParams.toString());
                    if(referringParams.has("parent_email") && referringParams.has("student")){
                        // Params are coming from student to invite the parent
                        Intent intent = new Intent(FirstScreen.this,LoginOrRegisterScreenActivity.class);
                        intent.putExtra("isParentInviteModeActive", true);
                        intent.putExtra("isLoginModeActive",true);
                        intent.putExtra("ReferringParams", referringParams.toString());
                        startActivity(intent);
                    }
                    if(referringParams.has("metadata")){
                        try {
                            String metaData = referringParams.getString("metadata");
                            Log.d("BranchReferral", "meta data : "+metaData);
                            SBApplication.getInstance().setBranchMetaData(metaData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if(referringParams.has("invite_id")){
                        //Referral from branch deep link
                        Intent referralIntent = new Intent(FirstScreen.this,ReferralLoginActivity.class);
                        referralIntent.putExtra("ParentReferral",referringParams.toString());
                        startActivity(referralIntent);
                    }
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.setIntent(intent);
    }

    /**
     * Static, so it keeps only the explicit activity reference passed in the constructor. It
     * fetches the token in the background and hands it back to the activity on the main thread.
     */
    static class IdTokenTask extends AsyncTask<Void, Void, String> {
        IdTokenTask(FirstScreen activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetchIdToken();
        }

        @Override
        protected void onPostExecute(String idToken) {
            handleIdToken(idToken);
        }

        /**
         *  Gets an authentication token from Google and handles any
         *  errors that may occur.
         */
        protected String fetchIdToken() {
            String idToken = null;
            try {
                // Builds a "com.google" account from the connected client's account name and asks
                // for a plus.me OAuth2 token. Each caught exception is tracked and logged, and
                // leaves the result null.
                String accountName = com.google.android.gms.plus.Plus.AccountApi.getAccountName(activity.googleApiClient);
                Account account = new Account(accountName, "com.google");
                String scope = "oauth2:https://www.googleapis.com/auth/plus.me";
                // Retrieve the ID Token.
                idToken = com.google.android.gms.auth.GoogleAuthUtil.getToken(activity.getApplicationContext(), account, scope);
            } catch (IOException e) {
                activity.trackGooglePlusLoginFailed("Error retrieving ID token");
                Log.e("FirstScreen", "Error retrieving ID token.", e);
            } catch (com.google.android.gms.auth.GoogleAuthException e) {
                // The token could not be retrieved; report the failure.
                activity.trackGooglePlusLoginFailed("Error retrieving ID token");
                Log.e("FirstScreen", "Error retrieving ID token.", e);
            } catch (IllegalStateException e) {
                activity.trackGooglePlusLoginFailed("GoogleApiClient must be connected");
                Log.e("FirstScreen", "GoogleApiClient must be connected.", e);
            }
            return idToken;
        }

        /**
         *  Handles the resulting ID Token.
         */
        protected void handleIdToken(String idToken) {
            // Logs only whether a token exists, not the token itself. A null token ends the
            // sign-in here with a tracked failure.
            Log.i("FirstScreen", "ID token retrieved: " + (idToken != null));
            if(idToken != null) {
                activity.loginWithGooglePlus(idToken);
            } else {
                activity.trackGooglePlusLoginFailed("There was some error getting the ID Token");
            }
        }

        /**
         * The activity whose client, tracking and login call the task uses.
         */
        private final FirstScreen activity;
    }
}
