/*
 * Declares what the application's dependency graph hands out, in two kinds of method. Getters
 * return shared objects such as the rest adapters, the update checker, the user, session data,
 * preferences and the analytics tracker. Inject methods fill the injectable fields of an object
 * passed in. Callers reach it through SBApplication.getCoreComponent; BaseFragment calls
 * injectFragment on itself from onCreate.
 */
package com.valrevan.satup.core;

import android.content.SharedPreferences;

import com.valrevan.satup.HomeDataManager;
import com.valrevan.satup.NavTabBuilder;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.common.HiddenRestAdapter;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.common.TutorOpsRestAdapter;
import com.valrevan.satup.webservice.common.UpdateCheckerService;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

/**
 * Provides all the standard things you need to load into activity or fragment.
 */
public interface AppComponent {
    RestAdapterV2 getRestAdapterV2();

    void injectEventTracker(DomainConfig tracker);

    void injectAnalytics(AnalyticsTracker analytics);

    void injectSettings(HomeDataManager settings);

    void injectActivity(BaseActivity activity);

    /**
     * BaseFragment calls this before getBaseActivity().init(), so the fragment's fields are
     * already filled when the activity's init runs.
     */
    void injectFragment(BaseFragment fragment);

    void injectSession(SessionData session);

    HiddenRestAdapter getHiddenRestAdapter();

    UpdateCheckerService getUpdateChecker();

    CardViewFactory getCardsManager();

    User getUser();

    AnalyticsTracker getAnalytics();

    SessionData getSession();

    SharedPreferences getPreferences();

    DomainConfig getEventTracker();

    HomeDataManager getSettings();

    NavTabBuilder getEngine();

    TutorOpsRestAdapter getTutorOpsRestAdapter();
}
