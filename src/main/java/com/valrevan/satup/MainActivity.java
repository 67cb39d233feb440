/*
 * Runs the app's main screen: a tabbed ViewPager of tab fragments, with an overlay container above
 * it where detail screens are stacked on the fragment back stack. Server-defined SBAction objects
 * arrive from push extras, dialogs and fragments, and handleAction routes each one by its type
 * string to an overlay, a tab, another activity or the base class. Start-up checks for a signed-in
 * user and then starts an update check, GCM registration and a pending Branch join, all as
 * enqueued Retrofit calls. Those calls report back through dialogs or Otto bus events. Flags set
 * in onActivityResult, in bus subscribers and in saved state are read later in onResume, in the
 * tab refresh and in recreation.
 */
package com.valrevan.satup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.apptentive.android.sdk.Apptentive;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.core.BaseFragment;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.core.Startable;
import com.valrevan.satup.dialogs.NewSatDialog;
import com.valrevan.satup.dialogs.SessionRatingFragment;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainStatsUpdateEvent;
import com.valrevan.satup.QuotaCard;
import com.valrevan.satup.QuotaRefreshEvent;
import com.valrevan.satup.login.FirstScreen;
import com.valrevan.satup.login.ReferralLoginActivity;
import com.valrevan.satup.nawdrawer.YoutubePlayerActivity;
import com.valrevan.satup.nawdrawer.fragments.CardDetailFragment;
import com.valrevan.satup.nawdrawer.fragments.ProfileFragment;
import com.valrevan.satup.nawdrawer.fragments.SelectPracticeFragment;
import com.valrevan.satup.nawdrawer.fragments.SettingsFragment;
import com.valrevan.satup.nawdrawer.fragments.WorkoutFragment;
import com.valrevan.satup.practice.test.TestActivity;
import com.valrevan.satup.tutorials.update.NeedToUpdateActivity;
import com.valrevan.satup.tutorials.welcome.WelcomeDialog;
import com.valrevan.satup.utils.TaskCallback;
import com.valrevan.satup.utils.TestKeys;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBAction;
import com.valrevan.satup.webservice.datamodel.cards.TabList;
import com.valrevan.satup.webservice.datamodel.updatecheck.UpdateCheckResponse;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.squareup.otto.Subscribe;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the tab pager and the overlay screens, and implements Startable so the timer hook can
 * clear the pending refresh flag.
 */
public class MainActivity extends BaseActivity implements Startable {
    /**
     * Built by DomainConfig when the activity object is constructed, so each new instance,
     * including one from recreate(), gets a fresh array.
     */
    Fragment[] tabFragments = DomainConfig.createFragments();
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Set by the toolbar's domain-switch icon just before trackDomainSwitch runs, and read there
     * to choose between the completed and attempted branches.
     */
    boolean domainSwitchConfirmed;
    private User user;
    /**
     * Held weakly so this activity does not keep the listener alive; every use checks get() for
     * null before calling it.
     */
    private WeakReference<CardActionListener> overlayListener;
    /**
     * Tab index from the launching push intent, defaulting to 0 (the first tab) when the extra is
     * missing.
     */
    private int pushTabId;
    /**
     * Set in onActivityResult when a workout screen reports completion, and consumed and cleared
     * in the next onResume.
     */
    private boolean returnedFromWorkout;
    /**
     * Makes sure only the first quota update triggers a tab refresh; it is saved and restored with
     * the instance state so recreation does not repeat it.
     */
    private boolean tabUpdateNeeded;
    private MainPagerAdapter pagerAdapter;
    private Refreshable resumeHandler;
    private boolean pendingRefresh;
    /**
     * Handed to handleAction when a domain switch is only attempted; handleAction ignores a null
     * action.
     */
    private SBAction pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Keeps up to four pages on each side of the current one alive, so the tab fragments stay
        // in place while the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Extends the pager-linked listener so that analytics is tracked first and the super call
        // then moves the pager to the chosen tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 map to named screens; any other position is tracked under
                // the default name.
                String currentScreen = "Unknown";
                int tabId = tab.getPosition();
                if (tabId == 0) {
                    currentScreen = "Seen Practice";
                } else if (tabId == 1) {
                    currentScreen = "Seen Identify";
                } else if (tabId == 2) {
                    currentScreen = "Seen Learn";
                }
                try {
                    SBApplication.getCoreComponent().getAnalytics().track(currentScreen, new JSONObject().put("launched_from", "menu_bar"), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onTabSelected(tab);
            }
        });

        //to track default tab initially
        String currentScreen = "Seen Practice";
        try {
            SBApplication.getCoreComponent().getAnalytics().track(currentScreen, new JSONObject().put("launched_from", "menu_bar"), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every later step in onCreate reads this user, including the token and id used by
        // checkForUpdate and GCM, so it must be loaded before them.
        user = getCurrentUser();

        // With no user the event is logged and the activity closes; the return stops the rest of
        // onCreate, which would otherwise dereference the null user.
        if (user == null) {
            SBApplication.getCoreComponent().getAnalytics().track("No_User_Error", null, 1);
            finish();
            return;
        }

        checkForUpdate();
        Boolean freshLogin = getIntent().getBooleanExtra("FreshUser", false);
        pushTabId = getIntent().getIntExtra("PushTabID", 0);
        SBAction actionToDo = getIntent().getParcelableExtra("PushAction");
        // Only an index below the adapter's page count moves the pager; a larger one leaves the
        // default first tab selected.
        if (pushTabId < pagerAdapter.getCount()) {
            mViewPager.setCurrentItem(pushTabId);
        }
        boolean fromNotification = getIntent().getBooleanExtra("fromDiagnosticReminder", false);
        if (actionToDo != null) {

            handleAction(actionToDo);
        }

        if (freshLogin) {
            // The welcome pages open once for a fresh login, not again when the activity is
            // recreated (e.g. by a domain switch) with the same intent.
            if (savedInstanceState == null)
                showDialogFragment(new WelcomeDialog());
            // The check is posted 250 ms later, after onCreate has finished; it shows the switch
            // explanation dialog once in test mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRatingDialogIfNeeded();
                }
            }, 250);
        }

        // LaunchTest stamps this extra on the intents it builds; when it is missing the default 0
        // makes checkTestCrash skip all of its checks.
        long createTime = getIntent().getLongExtra("CreationTime", 0);
        checkTestCrash(createTime);
        // Runs GCM setup only when Play Services is usable, and otherwise just logs.
        if (WebServiceErrorReporter.checkPlayServices(this)) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(appContext);

            // An empty id means none was stored or the app version changed since it was saved, so
            // a new registration runs; otherwise the stored id is sent to the backend again.
            if (registrationId.isEmpty()) {
                registerForGcm();
            } else {
                sendRegistrationIdToBackend();
            }
        } else {
            Log.i("GCM Demo", "No valid Google Play Services APK found.");
        }

        // The suite code is set both as an event property and as a user property, so it is
        // attached to events and to the user profile.
        try {
            analytics.setProperties(new JSONObject().put("Domain", DomainConfig.getSuiteCode()));
            analytics.setUserProperties(new JSONObject().put("Domain", DomainConfig.getSuiteCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A restored instance never shows the session rating dialog again, because
        // showSessionRating checks this flag first.
        if (savedInstanceState != null) {
            ratingShown = true;
        }
        // Metadata kept in the application object is posted to the join endpoint; it is cleared
        // only after a successful join, so a failed attempt is retried on a later onCreate.
        String branchMetaData = appContext.getBranchMetaData();
        if (branchMetaData != null) {
            Log.d("Branch", "branchMetaData found " + branchMetaData);
            joinBranchSession(branchMetaData);
        } else {
            Log.d("Branch", "branchMetaData NOT found");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The Branch session starts on every onStart with the intent's data URI; when the
        // referring parameters contain an invite id, the referral login screen opens with the raw
        // JSON.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BranchReferral", "deep link data: " + referringParams.toString());
                    if (referringParams.has("invite_id")) {
                        Intent intent = new Intent(MainActivity.this, ReferralLoginActivity.class);
                        intent.putExtra("ParentReferral", referringParams.toString());
                        startActivity(intent);
                    }
                }
            }

        }, getIntent().getData(), this);
    }


    private void joinBranchSession(String branchMetaData) {

        // Gson turns the stored JSON object into a map, which is sent nested under the single
        // "metadata" key.
        HashMap<String, Object> hashMap = new Gson()
                .fromJson(branchMetaData, new TypeToken<HashMap<String, Object>>() {}.getType());
        HashMap<String, Object> params = new HashMap<>();
        params.put("metadata", hashMap);

        // The user is read again here rather than trusted from the field, and the join is skipped
        // when no user is signed in.
        user = getCurrentUser();
        if (user != null) {
            getWebService().join(user.getSecurityToken(), user.getUserId(), params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful HTTP status clears the stored metadata; a non-2xx reply is
                    // dropped without logging.
                    if (response.isSuccessful()) {
                        Log.d("Branch", "join success");
                        appContext.setBranchMetaData(null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Branch", "join failed");
                    Fabric.getLogger().e(this.getClass().getSimpleName(), "join", t);
                }
            });
        }
    }

    /**
     * Guards the session rating so it opens at most once per activity instance.
     */
    private boolean ratingShown;

    /**
     * The first call shows the rating dialog for the given action, and later calls do nothing
     * because the flag is set before the dialog is shown.
     */
    @Override
    public void showSessionRating(SBAction ratingAction) {
        if (!ratingShown) {
            ratingShown = true;
            showDialogFragment(SessionRatingFragment.newInstance(ratingAction));
        }
    }

    /**
     * Uses preference flags written around the test screen to spot a test that started after this
     * main screen was created but never finished.
     */
    private void checkTestCrash(long mainCreationTime) {
        if (mainCreationTime > 0) {
            SharedPreferences preferences = SBApplication.getCoreComponent().getPreferences();

            boolean testOnGoing = preferences.getBoolean("UnCompletedTest", false);
            long testLaunchTime = preferences.getLong("AttemptToStartTest", 0);
            long now = System.currentTimeMillis();

            // Both conditions must hold: the test launch time is later than this screen's creation
            // and the unfinished flag is still set.
            if (testLaunchTime > mainCreationTime && testOnGoing) {
                try {
                    // Ages are in whole seconds. Example: main created at 1,000,000 ms, test
                    // started at 1,060,000, now 1,120,000 gives 60 and 120.
                    long timeTestAgo = (now - testLaunchTime) / 1000;
                    long timeMainAgo = (now - mainCreationTime) / 1000;
                    analytics.track("CX - Test Crash Possibility - 1", new JSONObject()
                            .put("Test Started Ago", timeTestAgo).put("Main Started Ago", timeMainAgo), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * OnActivityResult is delivered before onResume, so a workout result recorded there is acted
     * on here.
     */
    @Override
    protected void onResume() {
        user = getCurrentUser();
        // After a finished workout the resume handler runs, if one is set, and the practice tab
        // comes to the front.
        if (returnedFromWorkout) {
            if (resumeHandler != null) {
                resumeHandler.onComplete();
            }
            showPracticeTab();
        }
        // Cleared on every resume, so a flag that was not consumed cannot leak into a later
        // resume.
        returnedFromWorkout = false;
        super.onResume();
        WebServiceErrorReporter.checkPlayServices(this);
        SharedPreferences preferences = SBApplication.getCoreComponent().getPreferences();
        // A true value means the test activity set this flag and did not clear it; it is reported
        // once and then reset.
        boolean testActivityDidntEnd = preferences.getBoolean("TestActivity", false);
        if (testActivityDidntEnd) {
            analytics.track("CX - Test Crash Possibility - 2", null, 1);
            // Commit writes synchronously, so the reset is stored before the method returns.
            preferences.edit().putBoolean("TestActivity", false).commit();
        }
    }

    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Sends the app version with the user credentials; the reply's flag number selects between no
     * action, an optional update prompt and a forced update.
     */
    private void checkForUpdate() {
        Call<UpdateCheckResponse> versionCall = SBApplication.getCoreComponent().getUpdateChecker().checkVersion(getAppVersion(), user.getSecurityToken(), user.getUserId());

        versionCall.enqueue(new Callback<UpdateCheckResponse>() {
            @Override
            public void onResponse(Call<UpdateCheckResponse> call, Response<UpdateCheckResponse> response) {
                if (response.isSuccessful()) {
                    // The dialog or the new activity is created only while this screen is still
                    // active, because the reply may arrive after it has closed.
                    if (isActive()) {
                        // Each link of the chain is checked for null so a partial body is treated
                        // as no instruction.
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getFlag() != null) {
                            int flagValue = response.body().getResult().getFlag().getNumber();
                            final String flagMessage = response.body().getResult().getFlag().getMessage();

                            switch (flagValue) {
                                // Flag 1 is an optional update: a cancelable dialog whose button
                                // sends a "gotoappstore" action, which falls to the base class
                                // handler.
                                case 1:
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this, R.style.Theme_AppCompat_Light_Dialog);
                                    dialog.setTitle("New Update Available");
                                    dialog.setMessage(flagMessage);
                                    dialog.setPositiveButton("Open Play Store", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MainActivity.this.handleAction(new SBAction("gotoappstore"));
                                        }
                                    });
                                    dialog.setCancelable(true);
                                    dialog.show();
                                    break;
                                // Flag 2 is a forced update: the update screen opens with the
                                // server message and this activity finishes, so the user cannot go
                                // back to it.
                                case 2:
                                    Intent intent = new Intent(MainActivity.this, NeedToUpdateActivity.class);
                                    intent.putExtra("UpdateDescription", flagMessage);
                                    startActivity(intent);
                                    finish();
                                    break;
                                // Any other flag value, including 0, is ignored.
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    WebServiceErrorReporter.logWebServiceError("UpdateCheck", response);
                }
            }

            @Override
            public void onFailure(Call<UpdateCheckResponse> call, Throwable t) {
                Fabric.getLogger().e(this.getClass().getSimpleName(), "checkVersionAndTakeAction", t);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /** The tutoring tab's phone button shows here. */
    @Override
    public boolean isPhoneButtonEnabled() {
        return true;
    }

    /**
     * Clears the title and hides Up; in test mode the navigation icon becomes the domain switch
     * control.
     */
    @Override
    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(false);
            if (DomainConfig.isTestMode()) {
                toolbar.setNavigationIcon(DomainConfig.getSwitchDomainImage());

                // A tap counts as a confirmed switch, so trackDomainSwitch records a completed
                // switch and sends the "change_domain" action.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        domainSwitchConfirmed = true;
                        trackDomainSwitch();
                    }
                });
            }
        }
    }

    /**
     * Wires the premium menu item so that it tracks the profile view and opens the profile
     * overlay.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem profileItem = menu.findItem(R.id.action_premium);
        profileItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    SBApplication.getCoreComponent().getAnalytics().track("Seen Profile", new JSONObject().put("launched_from", "top_right"), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showProfile();
                // Returning false leaves the click unconsumed, so normal menu item handling can
                // still run after the listener.
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Records a screen view under the given name; used for overlay titles.
     */
    private void trackEvent(String eventName) {
        analytics.trackScreen(eventName);
    }

    /**
     * Back has three steps: pop an overlay if any is stacked, otherwise return to the first tab,
     * and only from the first tab leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            super.onBackPressed();
        } else if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    public void showTab(String tabName) {
        showOverlayFragment(tabName, null);
    }

    /**
     * The title doubles as the fragment tag. A tagged fragment that exists is shown again in the
     * overlay container; otherwise a known tab name clears the overlays and switches the pager.
     */
    private void showOverlayFragment(String title, SBAction actionData) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(title);

        // The three tab names map to pager positions 0, 1 and 2; an unknown title with no tagged
        // fragment leaves the screen unchanged.
        if (fragment == null) {
            switch (title) {
                case "practice":
                    popAllFragments();
                    mViewPager.setCurrentItem(0);
                    break;
                case "identify":
                    popAllFragments();
                    mViewPager.setCurrentItem(1);
                    break;
                case "learn":
                    Toast.makeText(this, "Instant Run rocks!", Toast.LENGTH_SHORT).show();
                    popAllFragments();
                    mViewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }

        // The fragment must be a BaseFragment, because its title is read through that cast for
        // screen tracking.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment, title);
            transaction.addToBackStack(null);
            transaction.commit();
            trackEvent(((BaseFragment) fragment).getTitle());
        }
    }

    /**
     * Removes every stacked overlay so the chosen pager tab is visible underneath.
     */
    private void popAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // PopBackStack only queues the pop, so the count stays the same during the loop and one
        // pop is queued for each entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    public void showIdentifyTab() {
        showTab("identify");
    }

    public void showPracticeTab() {
        showTab("practice");
    }

    /**
     * Each show method replaces the overlay content and adds the change to the back stack, so Back
     * removes it through onBackPressed.
     */
    public void showSelectPractice() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SelectPracticeFragment fragment = SelectPracticeFragment.newInstance();

        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Opens the profile overlay; the premium menu item and the "open_profile" action both lead
     * here.
     */
    public void showProfile() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ProfileFragment fragment = new ProfileFragment();

        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /** Settings are added over the profile, whose view and cards stay beneath for Back to show. */
    public void showSettings() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.overlay_fragment_container, new SettingsFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The action is passed to the fragment, which gets its workout data from it.
     */
    public void showWorkout(SBAction actionData) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WorkoutFragment fragment = WorkoutFragment.newInstance(actionData);

        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Used when the action already carries its cards, so the fragment receives the cards and title
     * but no action.
     */
    public void showCardsFragment(Card[] cardData, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CardDetailFragment fragment = CardDetailFragment.newInstance(null, cardData, title);

        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    /**
     * Used for the API variant: the fragment receives only the action and no card list.
     */
    public void showCardDetail(SBAction action) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CardDetailFragment fragment = CardDetailFragment.newInstance(action, null, null);

        if (fragment != null) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.overlay_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    /**
     * Shows an indeterminate progress dialog while a new workout is requested; on failure it
     * closes right away and the error is logged.
     */
    private void requestNewWorkout2() {
        final MaterialDialog dialog = new MaterialDialog.Builder(new ContextThemeWrapper(this, R.style.MaterialDialogTheme))
                .title("Getting New Workout")
                .content("Requesting your next personalized workout for today...")
                .progress(true, 0)
                .theme(Theme.LIGHT)
                .show();
        Call<ResponseBody> requestCall = getWebService().requestNewWorkout(getAppVersion(), user.getSecurityToken(), user.getUserId());
        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // On success: at 3 s the progress dialog closes, the ready dialog opens and a
                    // stats update is posted; at 6 s that dialog closes and a second update is
                    // posted.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dialog.dismiss();
                            final MaterialDialog dialog2 = new MaterialDialog.Builder(MainActivity.this)
                                    .title("Got New Workout")
                                    .content("New workout is ready")
                                    .theme(Theme.LIGHT)
                                    .show();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    dialog2.dismiss();
                                    BusHolder.getBus().post(new MainStatsUpdateEvent());

                                }
                            }, 3000);
                            BusHolder.getBus().post(new MainStatsUpdateEvent());
                        }
                    }, 3000);
                } else {
                    dialog.dismiss();
                    WebServiceErrorReporter.logWebServiceError("NewWorkout", response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable cause) {
                dialog.dismiss();
                Fabric.getLogger().e(this.getClass().getSimpleName(), "requestNewWorkout", cause);
            }
        });
    }

    /**
     * Passes the tab list to the engine, then posts LoginCompletedEvent so subscribers reload with
     * it.
     */
    private void updateTabs(TabList tabList) {
        SBApplication.getCoreComponent().getEngine().setTabs(this, tabList);
        BusHolder.getBus().post(new LoginCompletedEvent());
    }

    /**
     * The single quota type is wrapped in a one-element array for the request; success posts
     * QuotaRefreshEvent so quota views reload.
     */
    @Override
    public void updateQuota(String quotaType) {

        String[] quoteTypeArray = {quotaType};
        Call<ResponseBody> call = getWebService().updateQuota(getAppVersion(), user.getSecurityToken(), user.getUserId(), quoteTypeArray);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    BusHolder.getBus().post(new QuotaRefreshEvent());
                } else {
                    WebServiceErrorReporter.logWebServiceError("UpdateQuota", response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable cause) {
                Fabric.getLogger().e(this.getClass().getSimpleName(), "updateQuota", cause);
            }
        });
    }

    private void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Routes an action by its type string. Types handled here end in onActionHandled, unknown
     * types go to the base class, and a null action is ignored.
     */
    @Override
    public void handleAction(SBAction action) {
        if (action != null) {
            // Stays true for the cases handled in this class, even when a listener-based case
            // finds no live listener and does nothing.
            boolean handled = true;
            switch (action.getType()) {
                case "daily_routine":
                    showWorkout(action);
                    break;
                case "progress":
                    showIdentifyTab();
                    break;
                case "continue_workout":
                    // Both listener cases depend on the overlay fragment registered through
                    // setOverlayListener still being alive.
                    if (overlayListener != null && overlayListener.get() != null) {
                        overlayListener.get().selectTab(action.getWorkoutIndex());
                    }
                    break;
                case "show_cards":
                    if (overlayListener != null && overlayListener.get() != null)
                        overlayListener.get().executeCardAction(action);
                    break;
                case "detail_cards":
                    showCardsFragment(action.getCards(), action.getTitle());
                    break;
                case "detail_cards_api":
                    showCardDetail(action);
                    break;
                case "video":
                    launchVideo(action);
                    break;
                case "past_test":
                    launchTest(action);
                    break;
                case "customize_test":
                    showSelectPractice();
                    break;
                case "request_next_workout":
                    requestNewWorkout2();
                    break;
                case "call_api":
                    callApi(action);
                    break;
                case "open_tab_with_name":
                    navigateToTab(action.getTab());
                    break;
                // A short path opens the overlay tagged "gopremium"; otherwise the base class
                // handles the subscription and onActionHandled is not called here.
                case "subscribe":
                    if (action.isShortPathToSubsriction()) {
                        showTab("gopremium");
                    } else {
                        // Set false because the base handler deals with this action.
                        handled = false;
                        super.handleAction(action);
                    }
                    break;
                case "open_profile":
                    showProfile();
                    break;
                case "settings":
                    showSettings();
                    break;
                default:
                    handled = false;
                    super.handleAction(action);
                    break;
            }

            if (handled) {
                onActionHandled(action);
            }
        }
    }

    /**
     * Names are compared exactly and are capitalized, unlike the lowercase tags that showTab
     * takes; other names are ignored.
     */
    private void navigateToTab(String name) {
        if (name.equals("Practice")) {
            showTab("practice");
        } else if (name.equals("Identify")) {
            showTab("identify");
        } else if (name.equals("Learn")) {
            showTab("learn");
        }
    }

    /**
     * Opens the test screen in its finished state to replay a past test with its stored answers,
     * stamped with the launch time.
     */
    private void launchTest(SBAction action) {
        Intent testIntent = new Intent(this, TestActivity.class);
        testIntent.putExtra(TestKeys.testTypeKey, TestKeys.STATE_FINISHED);
        testIntent.putExtra(TestKeys.testIdKey, action.getTestId());
        testIntent.putExtra(TestKeys.answersKey, action.getAnswers());
        testIntent.putExtra("CreationTime", System.currentTimeMillis());
        startActivity(testIntent);
    }

    /**
     * Starts the video player with the id and disclaimer taken from the action, and logs the
     * launch labelled with the video id.
     */
    private void launchVideo(SBAction action) {
        Intent videoIntet = new Intent(MainActivity.this, YoutubePlayerActivity.class);
        videoIntet.putExtra("VideoID", action.getVideoId());
        videoIntet.putExtra("VideoDisclaimer", action.getDisclaimer());
        startActivity(videoIntet);
        analytics.trackWithLabel("Video Launched", action.getVideoId(), null);
    }

    /**
     * Codes 0 or 1 with result 1 mean a workout was completed, and 99 with result 100 asks for a
     * recreate; every other result goes to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 0 || requestCode == 1) && resultCode == 1) {
            Apptentive.engage(this, "Workout Completed and Return Back to Main Screen");
            returnedFromWorkout = true;
        } else if (requestCode == 99 && resultCode == 100) {
            // The recreate is posted to the handler, so it runs after onActivityResult returns
            // instead of inside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // FreshUser is cleared first so the recreated activity does not show the
                    // welcome dialog or run the switch explanation check again.
                    getIntent().putExtra("FreshUser", false);
                    recreate();
                }
            }, 1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared by onCreate, registerForGcm and sendRegistrationIdToBackend; the registration task
     * updates registrationId before it is sent.
     */
    GoogleCloudMessaging gcm;
    String registrationId;

    /**
     * Gets the current registration ID for application on GCM service.
     *
     * @return registration ID, or empty string if there is no valid registration ID.
     */
    private String getRegistrationId(Context context) {
        SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("GCM Demo", "Registration not found.");
            return "";
        }
        // Check if app was updated since the ID was stored
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A missing stored version reads as Integer.MIN_VALUE, which never matches the current
        // version, so the device registers again.
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.i("GCM Demo", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerForGcm() {
        // The blocking register call runs in doInBackground, and the resulting message is logged
        // in onPostExecute.
        new TaskCallback<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(appContext);
                    }
                    registrationId = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + registrationId;

                    // The new id is sent to the backend before it is saved. On IOException neither
                    // step runs, so the next onCreate finds no id and tries again.
                    sendRegistrationIdToBackend();

                    // Store the registration id in shared preference
                    saveRegistrationId(appContext, registrationId);
                } catch (IOException ex) {
                    // A failure only changes the logged message; nothing is stored and no error is
                    // shown to the user.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Log.d("GCM Register", msg);
            }

        }.execute(new Void[]{null, null, null});
    }

    /**
     * Stores the registration ID and the app versionCode in the application's {@code SharedPreferences}.
     */
    private void saveRegistrationId(Context context, String regId) {
        SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersionCode(context);
        Log.i("GCM Demo", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        // The version code is saved with the id so getRegistrationId can detect an app update and
        // force a new registration.
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersionCode(Context context) {
        // The app's own package is always installed, so a lookup failure is rethrown unchecked
        // instead of being returned as a value.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        // The file is named after FirstScreen's simple class name, so any code that opens a file
        // by that name reads the same GCM keys.
        return getSharedPreferences(FirstScreen.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Sends the registration ID together with the device time zone to the backend.
     */
    final void sendRegistrationIdToBackend() {
        // The offset is taken for the current instant, so daylight saving time is included.
        TimeZone timeZone = TimeZone.getDefault();
        // Converted from milliseconds to seconds. Example: UTC+05:30 gives 19,800,000 ms, which is
        // 19800.
        int zoneOffset = timeZone.getOffset(System.currentTimeMillis()) / 1000;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", registrationId);
        hashMap.put("type", "android");
        hashMap.put("time_offset", zoneOffset);
        hashMap.put("timezone", timeZone.getID());
        Call<ResponseBody> updateCall = getWebService().updateProfile(getAppVersion(), user.getSecurityToken(), user.getUserId(), hashMap);
        updateCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    WebServiceErrorReporter.logWebServiceError("UpdateProfile", response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable cause) {
                Fabric.getLogger().e(this.getClass().getSimpleName(), "sendRegistrationIdToBackend", cause);
            }
        });

        Log.d("GCM Registration ID", registrationId);
        analytics.setPushRegistrationId(registrationId);
    }


    /**
     * Stores the listener that the continue_workout and show_cards actions call.
     */
    public void setOverlayListener(WeakReference<CardActionListener> cardActionListener) {
        overlayListener = cardActionListener;
    }

    /**
     * In test mode, the first call shows the domain switch explanation and marks it seen, so later
     * calls skip it.
     */
    final void showRatingDialogIfNeeded() {
        if (DomainConfig.isTestMode() && !DomainConfig.isSwitchInfoSeen()) {
            NewSatDialog explainInfo = new NewSatDialog();
            showDialogFragment(explainInfo);
            DomainConfig.setSwitchInfoSeen(true);
        }
    }

    /**
     * The label depends on whether the alternate domain is active. A confirmed switch sends
     * "change_domain"; otherwise the pending action is passed on.
     */
    final void trackDomainSwitch() {
        String domain = "current sat";
        if (DomainConfig.isAlternateDomain()) {
            domain = "new sat";
        }
        if (domainSwitchConfirmed) {
            try {
                analytics.track("Domain Switch Completed", new JSONObject().put("new domain", domain), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handleAction(new SBAction("change_domain"));
        } else {
            try {
                analytics.track("Domain Switch Attempted", new JSONObject().put("new domain", domain), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handleAction(pendingAction);
        }
    }

    /**
     * The Startable hook only clears the pending refresh flag.
     */
    @Override
    public void startTimer() {
        pendingRefresh = false;
    }

    /**
     * Otto subscriber that reacts only while the screen is active; when the network returns,
     * LoginCompletedEvent is posted before the base recovery hook runs.
     */
    @Subscribe
    public void networkStateChange(ToggleState state) {
        if (isActive()) {
            if (state.enabled) {
                BusHolder.getBus().post(new LoginCompletedEvent());
                onNetworkAvailable();
            } else {
                onNetworkLost();
            }
        }
    }

    /**
     * Only the first quota card after creation or restore refreshes the tabs, with a null list;
     * every card refreshes the options menu.
     */
    @Subscribe
    public void onQuotaUpdated(QuotaCard card) {
        if (!tabUpdateNeeded) {
            tabUpdateNeeded = true;
            updateTabs(null);
        }
        refreshOptionsMenu();
    }

    /**
     * Saves the tab refresh flag so a recreated instance does not refresh the tabs again on its
     * first quota update.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isTabUpdateNeed", tabUpdateNeeded);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to false when the key is absent, so the next quota update refreshes the tabs.
        tabUpdateNeeded = savedInstanceState.getBoolean("isTabUpdateNeed", false);
    }
}
