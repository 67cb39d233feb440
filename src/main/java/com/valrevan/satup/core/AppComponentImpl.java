/*
 * Wires the app's shared objects once, at construction, and then hands them out. The constructor
 * runs initialize, which turns each module method into a provider. Most providers are wrapped in
 * DoubleCheck, so the first get() builds the object and every later get() returns that same
 * instance. Members injectors are built from those providers; the inject methods use them to fill
 * fields of objects created elsewhere, while the getters return provider results directly.
 */
package com.valrevan.satup.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.valrevan.satup.ActionHandler;
import com.valrevan.satup.HomeDataManager;
import com.valrevan.satup.HomeDataManagerMembersInjector;
import com.valrevan.satup.NavTabBuilder;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.analtics.AnalyticsTrackerMembersInjector;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.webservice.common.HiddenRestAdapter;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.common.TutorOpsRestAdapter;
import com.valrevan.satup.webservice.common.UpdateCheckerService;
import com.valrevan.satup.webservice.datamodel.userrelated.User;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  private Provider<RestAdapterV1> restAdapterV1Provider;
  private Provider<RestAdapterV2> restAdapterV2Provider;
  private Provider<Application> applicationProvider;
  private Provider<CardViewFactory> cardManagerProvider;
  private Provider<SBApplication> sbApplicationProvider;
  private Provider<ActionHandler> appSettingsProvider;
  private Provider<AnalyticsTracker> analyticsProvider;

  private MembersInjector<BaseActivity> activityInjector;
  private MembersInjector<BaseFragment> fragmentInjector;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<SessionData> sessionDataProvider;
  private Provider<User> userProvider;
  private MembersInjector<AnalyticsTracker> analyticsInjector;
  private Provider<NavTabBuilder> settingsManagerProvider;
  private MembersInjector<SessionData> sessionDataInjector;
  private MembersInjector<HomeDataManager> stateInjector;
  private Provider<HiddenRestAdapter> hiddenRestAdapterProvider;
  private Provider<UpdateCheckerService> updateCheckerProvider;
  private Provider<DomainConfig> trackerProvider;
  private Provider<HomeDataManager> stateProvider;
  private Provider<TutorOpsRestAdapter> tutorOpsRestAdapterProvider;

  /**
   * The builder must come from build(), which has already replaced any null module with a default;
   * the assert is checked only when assertions are enabled.
   */
  AppComponentImpl(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Assignment order matters: any provider passed as an argument must already be assigned. For
   * example, applicationProvider comes before cardManagerProvider and sharedPreferencesProvider,
   * sessionDataProvider before userProvider, and analyticsProvider before both injectors that take
   * it. Moving a line above its inputs would hand null to the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    this.restAdapterV1Provider =
        DoubleCheck.<RestAdapterV1>provider(RestAdapterV1ProviderFactory.create(builder.appModule));
    this.restAdapterV2Provider =
        DoubleCheck.<RestAdapterV2>provider(RestAdapterV2ProviderFactory.create(builder.appModule));
    this.applicationProvider =
        DoubleCheck.<Application>provider(ApplicationFactory.create(builder.utilsModule));
    this.cardManagerProvider =
        DoubleCheck.<CardViewFactory>provider(
            CardsManagerFactory.create(builder.utilsModule, applicationProvider));
    this.sbApplicationProvider =
        DoubleCheck.<SBApplication>provider(SBApplicationFactory.create(builder.utilsModule));
    this.appSettingsProvider =
        DoubleCheck.<ActionHandler>provider(SatupServiceFactory.create(builder.utilsModule));
    this.analyticsProvider =
        DoubleCheck.<AnalyticsTracker>provider(AnalyticsFactory.create(builder.utilsModule));
    this.activityInjector =
        BaseActivityMembersInjector.create(
            restAdapterV1Provider,
            restAdapterV2Provider,
            cardManagerProvider,
            sbApplicationProvider,
            appSettingsProvider,
            analyticsProvider);
    this.fragmentInjector =
        BaseFragmentMembersInjector.create(analyticsProvider, cardManagerProvider);
    this.contextProvider =
        DoubleCheck.<Context>provider(ContextFactory.create(builder.utilsModule));
    // Not wrapped in DoubleCheck, so each get() calls providePreferences again with the cached
    // Application instead of reusing a stored preferences object.
    this.sharedPreferencesProvider =
        SharedPreferencesProviderFactory.create(builder.appModule, applicationProvider);
    // Cached, so the whole app shares one SessionData. Building it runs its constructor, which
    // asks SBApplication.getCoreComponent() to inject it through injectSession.
    this.sessionDataProvider =
        DoubleCheck.<SessionData>provider(SessionDataProviderFactory.create(builder.appModule));
    // Left unscoped, so each get() asks the shared SessionData again and sees a user set later
    // through setUser, not a value captured at first use.
    this.userProvider = UserFactory.create(builder.appModule, sessionDataProvider);
    this.analyticsInjector =
        AnalyticsTrackerMembersInjector.create(
            contextProvider, sharedPreferencesProvider, userProvider);
    // Cached, so the NavTabBuilder injected into SessionData and the one returned by getEngine are
    // the same instance.
    this.settingsManagerProvider =
        DoubleCheck.<NavTabBuilder>provider(
            SettingsManagerProviderFactory.create(builder.appModule));
    this.sessionDataInjector =
        SessionDataMembersInjector.create(
            settingsManagerProvider, sharedPreferencesProvider, analyticsProvider);
    // This injector only fills HomeDataManager fields from the two REST providers; it never
    // creates the object, which stateProvider does separately.
    this.stateInjector = HomeDataManagerMembersInjector.create(restAdapterV1Provider, restAdapterV2Provider);
    this.hiddenRestAdapterProvider =
        DoubleCheck.<HiddenRestAdapter>provider(
            HiddenRestAdapterProviderFactory.create(builder.appModule));
    this.updateCheckerProvider =
        DoubleCheck.<UpdateCheckerService>provider(
            UpdateCheckerServiceFactory.create(builder.appModule));
    this.trackerProvider =
        DoubleCheck.<DomainConfig>provider(EventTrackerFactory.create(builder.utilsModule));
    this.stateProvider = DoubleCheck.<HomeDataManager>provider(StateProviderFactory.create(builder.appModule));
    this.tutorOpsRestAdapterProvider =
        DoubleCheck.<TutorOpsRestAdapter>provider(
            TutorOpsRestAdapterFactory.create(builder.appModule));
  }

  @Override
  public void injectActivity(BaseActivity activity) {
    activityInjector.injectMembers(activity);
  }

  @Override
  public void injectFragment(BaseFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectAnalytics(AnalyticsTracker analyticsTracker) {
    analyticsInjector.injectMembers(analyticsTracker);
  }

  @Override
  public void injectSession(SessionData sessionData) {
    sessionDataInjector.injectMembers(sessionData);
  }

  @Override
  public void injectEventTracker(DomainConfig eventTracker) {
    // This type has no injectable members.
    MembersInjectors.noOp().injectMembers(eventTracker);
  }

  @Override
  public RestAdapterV2 getRestAdapterV2() {
    // The DoubleCheck-wrapped client is built on the first call here or in an injector, not during
    // initialize.
    return restAdapterV2Provider.get();
  }

  @Override
  public void injectSettings(HomeDataManager homeDataManager) {
    stateInjector.injectMembers(homeDataManager);
  }

  @Override
  public HiddenRestAdapter getHiddenRestAdapter() {
    return hiddenRestAdapterProvider.get();
  }

  @Override
  public UpdateCheckerService getUpdateChecker() {
    return updateCheckerProvider.get();
  }

  @Override
  public CardViewFactory getCardsManager() {
    return cardManagerProvider.get();
  }

  @Override
  public User getUser() {
    return userProvider.get();
  }

  @Override
  public AnalyticsTracker getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public SessionData getSession() {
    // The first call constructs the SessionData, which injects itself; later calls return that
    // instance.
    return sessionDataProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    // Unscoped: each call runs getSharedPreferences on the Application again for the "preferences"
    // file.
    return sharedPreferencesProvider.get();
  }

  @Override
  public DomainConfig getEventTracker() {
    return trackerProvider.get();
  }

  @Override
  public HomeDataManager getSettings() {
    return stateProvider.get();
  }

  @Override
  public NavTabBuilder getEngine() {
    return settingsManagerProvider.get();
  }

  @Override
  public TutorOpsRestAdapter getTutorOpsRestAdapter() {
    return tutorOpsRestAdapterProvider.get();
  }
}
