/*
 * Shared base of the app's screens. onCreate runs a fixed sequence: the services are injected, the
 * subclass layout and its toolbar are set, then four empty hooks run in order for subclasses to
 * fill. Between onResume and onPause the activity is the card listener, is registered on the event
 * bus, and has its active flag set. handleAction dispatches an SBAction by its type string to the
 * action service, a dialog fragment or another activity; callApi feeds the action in a server
 * response back into that dispatch. Many accessors are aliases that forward to one another and
 * return the same value.
 */
package com.valrevan.satup.core;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrevan.satup.ActionHandler;
import com.valrevan.satup.CelebrateYourEffortActivity;
import com.valrevan.satup.IncentiveFragment;
import com.valrevan.satup.R;
import com.valrevan.satup.ReferDialog;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardActionListener;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.dialogs.ActionDialog;
import com.valrevan.satup.dialogs.EnteringInviteCodeDialog;
import com.valrevan.satup.dialogs.ReminderTimeDialog;
import com.valrevan.satup.dialogs.SessionSchedulingFragment;
import com.valrevan.satup.dialogs.SettingParentInfoDialog;
import com.valrevan.satup.dialogs.SettingSelectionListBlurDialog;
import com.valrevan.satup.dialogs.SettingTargetScoreBlurDialog;
import com.valrevan.satup.ui.settings.currentschool.HighSchoolItem;
import com.valrevan.satup.ui.settings.currentschool.SetCurrentHighschoolFragment;
import com.valrevan.satup.ui.settings.targetcolleges.SetTargetCollegeFragment;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.tutorials.premiumpromotion.GoPremiumActivity;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.GenericRestAdapter;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.actions.ActionResponse;
import com.valrevan.satup.webservice.datamodel.cards.ApiCallConfig;
import com.valrevan.satup.webservice.datamodel.cards.MixPanelEvent;
import com.valrevan.satup.webservice.datamodel.cards.SBApi;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's activities: injects the shared services, sets the content view of
 * getLayoutId() with its toolbar, and gives subclasses and fragments the current user, the REST
 * service with its subdomain, and the routing of actions.
 */
public abstract class BaseActivity extends AppCompatActivity implements CardActionListener {
    RestAdapterV1 restAdapterV1;
    RestAdapterV2 restAdapterV2;
    /**
     * onResume and onPause dereference this, so init must have filled it before the activity is
     * resumed.
     */
    CardViewFactory cardsManager;
    /**
     * Non-null once init has run; init checks it to tell that injection already happened, so later
     * calls from fragments do nothing.
     */
    protected SBApplication sbApplication;
    protected ActionHandler satupService;
    public AnalyticsTracker analytics;

    /**
     * Same object as sbApplication, copied in init right after injection.
     */
    protected SBApplication appContext;
    public Toolbar toolbar;
    protected View progressView;
    /**
     * True only between onResume and onPause; isActive and isActivityActive both report it.
     */
    private boolean active;
    /**
     * Holds one fragment at a time; a later attachFragment replaces it, and until then it receives
     * every activity result.
     */
    private Fragment attachedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before the layout and the hooks, so all of them can use the services.
        super.onCreate(savedInstanceState);
        init();
        int layoutId = getLayoutId();
        // A layout id of 0 skips the content view, progress view and toolbar, which then stay
        // null; the subclass must set its own view.
        if (layoutId != 0) {
            setContentView(layoutId);
            // Null when the layout has no progress_view; setProgressVisibility checks for that.
            progressView = findViewById(R.id.progress_view);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The toolbar becomes the action bar before setupToolbar runs, so that hook can
                // configure the action bar.
                setSupportActionBar(toolbar);
                setupToolbar();
                // Once the activity is created its title goes over the toolbar's: it takes the one set up.
                setTitle(toolbar.getTitle());
            }
        }
        // These hooks run in this order on every onCreate, even when no layout was set.
        initialize();
        onLayoutReady();
        setupViews();
        initViews();
    }

    /** Injects the shared services once; fragments call it on their host before using them. */
    public void init() {
        if (sbApplication == null) {
            SBApplication.getCoreComponent().injectActivity(this);
            appContext = sbApplication;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // active is set only after the framework's onResume has finished.
        active = true;
        // Card taps reach the activity in front.
        cardsManager.setListener(this);
        // While in front, the activity's @Subscribe and @Produce methods are on the bus.
        BusHolder.getBus().register(this);
    }

    @Override
    public void onAction(SBAction action) {
        handleAction(action);
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        // Clearing the listener stops card taps reaching a paused activity; the unregister must
        // stay paired with the register in onResume.
        cardsManager.setListener(null);
        BusHolder.getBus().unregister(this);
    }

    /** The layout of the content view, or 0 when the subclass sets its own. */
    public int getLayoutId() {
        // A subclass overrides either this or getLayoutResId; with neither overridden the chain
        // yields 0.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Hooks run once the content view is set; each subclass overrides the one it uses. */
    public void initialize() {
    }

    public void onLayoutReady() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void setupToolbar() {
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    public void setProgressVisibility(int visibility) {
        // Without a progress_view, or without any layout, this does nothing.
        if (progressView != null)
            progressView.setVisibility(visibility);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isActivityActive() {
        return isActive();
    }

    public boolean isActivityRunning() {
        // Reports only whether finish has not been called; a paused but unfinished activity still
        // counts as running, and canNavigate gives the same answer.
        return !isFinishing();
    }

    public boolean canNavigate() {
        return !isFinishing();
    }

    public User getCurrentUser() {
        // Read from the session on every call, so it reflects the latest saveLoggedInUser.
        return SBApplication.getCoreComponent().getSession().getUser();
    }

    /** Stores the signed-in user (null signs out), tagged with how they signed in. */
    public void saveLoggedInUser(User user, String provider) {
        SBApplication.getCoreComponent().getSession().setUser(user, provider);
    }

    public void saveUserSession(User user, String provider) {
        saveLoggedInUser(user, provider);
    }

    public RestAdapterV2 getWebService() {
        return restAdapterV2;
    }

    public RestAdapterV2 getApiService() {
        return getWebService();
    }

    public RestAdapterV2 getApi() {
        return getWebService();
    }

    public CardViewFactory getCardViewFactory() {
        return cardsManager;
    }

    /** The {subdomain} path segment of the REST calls: the suite the app serves. */
    public String getDomainName() {
        // Each key, token, version and header getter below forwards here and so returns this same
        // suite name.
        return DomainConfig.getSuiteName();
    }

    public String getApiKey() {
        return getDomainName();
    }

    public String getAppKey() {
        return getDomainName();
    }

    public String getAuthKey() {
        return getDomainName();
    }

    public String getAuthHeader() {
        return getDomainName();
    }

    public String getAccessToken() {
        return getDomainName();
    }

    public String getAppVersion() {
        return getDomainName();
    }

    public String getApiVersion() {
        return getDomainName();
    }

    public String getClientInfo() {
        return getDomainName();
    }

    public String getRequestHeader() {
        return getDomainName();
    }

    /** Body of an invitation to the given email, sent in the user's name. */
    public HashMap<String, Object> buildInvitation(User user, String email) {
        // The email is put in a mutable one-element list under emails, and the user's id under
        // user_id; a null user throws.
        HashMap<String, Object> body = new HashMap<>();
        body.put("emails", new ArrayList<>(Arrays.asList(email)));
        body.put("user_id", user.getUserId());
        return body;
    }

    /** Routes the actions that no subclass handles to the action service. */
    public void handleAction(SBAction action) {
        // A null action is ignored; type strings are matched exactly and are case-sensitive.
        if (action == null)
            return;
        switch (action.getType()) {
            case "gotoappstore":
                satupService.executeAction(action);
                break;
            case "share":
                satupService.cancelAction(action);
                break;
            case "email":
                satupService.completeAction(action);
                break;
            case "innerurl":
                satupService.showMessage(action.getUrl(), true);
                break;
            case "rate_session":
                // SessionRatingFragment hands the action back with the rate in its parameters.
                if (action.getApiCallConfig() != null && action.getApiCallConfig().getParameters() != null
                        && action.getApiCallConfig().getParameters().containsKey("rate"))
                    callRatingConfig(action.getApiCallConfig());
                else
                    showSessionRating(action);
                break;
            case "change_session":
                showDialogFragment(SessionSchedulingFragment.newInstance(action));
                break;
            case "parent_info":
                showDialogFragment(SettingParentInfoDialog.newInstance(action));
                break;
            case "celebrate_effort":
                startActivity(new Intent(this, CelebrateYourEffortActivity.class));
                break;
            case "target_score":
                showDialogFragment(SettingTargetScoreBlurDialog.newInstance(action.getTargetScore()));
                break;
            // The profile cards' rows: the lists come with the action, the ids from the loaded profile.
            case "test_dates":
                showDialogFragment(SettingSelectionListBlurDialog.newInstance(action.getDates(), true, "target_dates", action.getTitle(), action.getCta()));
                break;
            case "grade":
                showDialogFragment(SettingSelectionListBlurDialog.newInstance(action.getGrades(), false, "grade", action.getTitle(), action.getCta()));
                break;
            case "highschool": {
                // Without a loaded profile or a high school in it, the picker gets a null school
                // id.
                Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
                HighSchoolItem school = profile != null ? profile.getHighSchool() : null;
                showDialogFragment(SetCurrentHighschoolFragment.newInstance(school != null ? school.getSchoolId() : null));
                break;
            }
            case "target_colleges": {
                Profile profile = SBApplication.getCoreComponent().getSession().getProfile();
                // Without a loaded profile the picker gets null instead of the target colleges.
                showDialogFragment(SetTargetCollegeFragment.newInstance(profile != null ? profile.getTargetColleges() : null));
                break;
            }
            case "invite_code":
                showDialogFragment(EnteringInviteCodeDialog.newInstance());
                break;
            case "reminder":
                showDialogFragment(new ReminderTimeDialog());
                break;
            case "dialog":
                showDialogFragment(ActionDialog.newInstance(action));
                break;
            case "call":
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + action.getNumber())));
                break;
            case "subscribe":
                // Request code 99 comes back through onActivityResult, where this class only
                // forwards it to an attached fragment.
                startActivityForResult(new Intent(this, GoPremiumActivity.class), 99);
                break;
            case "inc_actions":
                showDialogFragment(new IncentiveFragment());
                break;
            case "refer":
                showDialogFragment(ReferDialog.newInstance(action));
                break;
            case "change_domain":
                // Test mode's switch: the other suite becomes active and the screen is rebuilt for it.
                DomainConfig.setAlternateDomain(!DomainConfig.isAlternateDomain(), false);
                // recreate runs onCreate again, so the whole screen is built for the newly chosen
                // domain.
                recreate();
                break;
            default:
                // The cards of IncentiveFragment carry their incentive (types earn_*).
                if (action.getInc() != null)
                    satupService.executeIncentive(action.getInc(), this);
                break;
        }
    }

    /** Runs the action's API call and handles the action that the server answers with. */
    public void callApi(SBAction action) {
        // The action must carry an api; the call runs asynchronously, and ApiClient posts its
        // callbacks to the main thread.
        SBApi api = action.getApi();
        // When the action gives no base URL, a fixed default host is used.
        String baseUrl = action.getRequestBaseUrl() != null ? action.getRequestBaseUrl() : "https://api2.learnhub.example";
        GenericRestAdapter adapter = ApiClient.create(GenericRestAdapter.class, baseUrl);
        // Null parameters become an empty map, so the adapter always receives a map.
        HashMap<String, Object> parameters = api.getParameters() != null ? api.getParameters() : new HashMap<String, Object>();
        Call<ActionResponse> call;
        // The method is matched ignoring case; GET and PUT pick their verbs, and any other value,
        // including null, is sent as POST.
        if ("GET".equalsIgnoreCase(api.getMethod()))
            call = adapter.get(api.getPath(), parameters);
        else if ("PUT".equalsIgnoreCase(api.getMethod()))
            call = adapter.put(api.getPath(), parameters);
        else
            call = adapter.post(api.getPath(), parameters);
        call.enqueue(new Callback<ActionResponse>() {
            @Override
            public void onResponse(Call<ActionResponse> call, Response<ActionResponse> response) {
                // The action in a successful body goes back through handleAction, so the server
                // can chain a follow-up action; an unsuccessful or empty response is only logged.
                if (response.isSuccessful() && response.body() != null)
                    handleAction(response.body().getAction());
                else
                    WebServiceErrorReporter.logWebServiceError("callApi", response);
            }

            @Override
            public void onFailure(Call<ActionResponse> call, Throwable t) {
                WebServiceErrorReporter.reportError("callApi", t.toString());
            }
        });
    }

    /** Makes the call that a rating_config describes, against the base URL the server gave. */
    public void callRatingConfig(ApiCallConfig config) {
        // Missing headers or queries become empty maps, while parameters are passed as they are;
        // the rate_session branch calls here only when they contain rate.
        HashMap<String, Object> headers = config.getHeaders() != null ? config.getHeaders() : new HashMap<String, Object>();
        HashMap<String, Object> queries = config.getQueries() != null ? config.getQueries() : new HashMap<String, Object>();
        ApiClient.create(GenericRestAdapter.class, config.getRequestBaseUrl())
                .postV2(config.getUrl(), headers, config.getParameters(), queries)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only failures are reported; a successful body is not read.
                        if (!response.isSuccessful())
                            WebServiceErrorReporter.logWebServiceError("RateSession", response);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        WebServiceErrorReporter.reportError("RateSession", t.toString());
                    }
                });
    }

    /** Reports a handled action's analytics event, when it carries one. */
    public void onActionHandled(SBAction action) {
        // Events with no name are not tracked; missing params are sent as an empty map.
        MixPanelEvent event = action.getMixpanelEvent();
        if (event != null && event.getEvent() != null)
            analytics.trackMap(event.getEvent(), event.getParams() != null ? event.getParams() : new HashMap<String, Object>());
    }

    /**
     * Empty here, so a rate_session action without a rate does nothing unless a subclass overrides
     * this.
     */
    public void showSessionRating(SBAction action) {
    }

    public void refreshMenu() {
        // Marks the options menu as stale so the framework rebuilds it before it is next shown.
        invalidateOptionsMenu();
    }

    /** Tells the server that the user has earned questions through the given incentive. */
    public void updateQuota(String quotaType) {
    }

    public void onNetworkAvailable() {
    }

    public void onNetworkLost() {
    }

    public void performAction(SBAction action) {
        handleAction(action);
    }

    /** The action of a screen started for a result; onActivityResult handles the result by its request code. */
    public void setPendingAction(SBAction action) {
    }

    public void recordAction(SBAction action) {
        setPendingAction(action);
    }

    public void onQuestionQuotaReached() {
        // Each of these three methods opens a new dialog on every call, shown through
        // showDialogFragment.
        showDialogFragment(new com.valrevan.satup.dialogs.QuotaDepletedDialog());
    }

    public void onDifficultyLocked() {
        showDialogFragment(new com.valrevan.satup.dialogs.PrecisionDifficultyDialog());
    }

    public void onSubjectSelectionLocked() {
        showDialogFragment(new com.valrevan.satup.dialogs.PrecisionSubjectsDialog());
    }

    public void onIncentiveActionHandled(String type) {
        // Passes the incentive type to updateQuota, which does nothing unless a subclass overrides
        // it.
        updateQuota(type);
    }

    public boolean isPhoneButtonEnabled() {
        // By default no screen shows the phone button.
        return false;
    }

    public void showDialogFragment(DialogFragment dialog) {
        // The tag is the dialog's simple class name, which lets findFragmentByTag find it later;
        // onActivityResult looks up SettingParentInfoDialog this way.
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void showFragment(DialogFragment fragment) {
        showDialogFragment(fragment);
    }

    public void removeFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the removal run even after the state is saved, though the
        // removal is lost if the activity is later restored from that state.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** The fragment that receives this activity's results (e.g. a purchase flow). */
    public void attachFragment(Fragment fragment) {
        attachedFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The attached fragment gets every result, whatever the request code, before the
        // contact-picker case below is checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (attachedFragment != null)
            attachedFragment.onActivityResult(requestCode, resultCode, data);
        // The parent-info dialog's contact picker: the picked contact's phone number goes into the
        // open dialog's phone field. The messages app's return (123) needs nothing.
        Fragment parentInfo = getSupportFragmentManager().findFragmentByTag("SettingParentInfoDialog");
        // All three conditions must hold: code 321, RESULT_OK and the dialog still in the fragment
        // manager; any other result is left alone.
        if (requestCode == 321 && resultCode == RESULT_OK && parentInfo != null) {
            // The picked contact's URI ends in its id, which selects that contact's phone rows;
            // only the first row is used, so for a contact with two numbers the field gets the one
            // the provider returns first.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{data.getData().getLastPathSegment()}, null);
            // No cursor or no rows leaves the phone field unchanged.
            if (cursor != null && cursor.moveToFirst())
                ((EditText) parentInfo.getView().findViewById(R.id.parent_phone)).setText(cursor.getString(0));
            // The cursor is closed whether or not a row was found.
            if (cursor != null)
                cursor.close();
        }
    }

    public void showMessage(String message) {
        // Messages stay on screen for the long toast duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showErrorMessage(String message) {
        // Errors look the same as other messages: a long toast.
        showMessage(message);
    }
}
