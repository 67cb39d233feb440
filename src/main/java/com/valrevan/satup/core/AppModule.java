/*
 * Builds the application-wide objects, and each method here has a matching factory in this package
 * that wraps it with a null check. provideApplication, provideSBApplication and provideContext all
 * return SBApplication.getInstance(), each under a different type. The card view factory, action
 * handler and DomainConfig are created anew on each call.
 */
package com.valrevan.satup.core;

import android.app.Application;
import android.content.Context;

import com.valrevan.satup.ActionHandler;
import com.valrevan.satup.IncentiveActionHandler;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.config.DomainConfig;

/**
 * Provides application-wide dependencies.
 */
public class AppModule {

    Application provideApplication() {
        return SBApplication.getInstance();
    }

    SBApplication provideSBApplication() {
        return SBApplication.getInstance();
    }

    Context provideContext() {
        return SBApplication.getInstance();
    }

    /**
     * The application comes in as an argument, and CardsManagerFactory passes whatever its
     * Application provider yields.
     */
    CardViewFactory provideCardsManager(Application application) {
        return new CardViewFactory(application);
    }

    AnalyticsTracker provideAnalytics() {
        return AnalyticsTracker.getInstance();
    }

    ActionHandler provideSatupService() {
        return new IncentiveActionHandler();
    }

    DomainConfig provideEventTracker() {
        return new DomainConfig();
    }

}
