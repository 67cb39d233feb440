/*
 * Fills the three @Inject fields of SessionData from the component's providers. SessionData's own
 * constructor calls this through injectSession, so the fields are set before that constructor
 * returns.
 */
package com.valrevan.satup.core;

import android.content.SharedPreferences;

import com.valrevan.satup.NavTabBuilder;
import com.valrevan.satup.analtics.AnalyticsTracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SessionDataMembersInjector implements MembersInjector<SessionData> {
  private final Provider<NavTabBuilder> settingsManagerProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * The asserts run only when assertions are enabled.
   */
  public SessionDataMembersInjector(
      Provider<NavTabBuilder> settingsManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    assert settingsManagerProvider != null;
    this.settingsManagerProvider = settingsManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SessionData> create(Provider<NavTabBuilder> settingsManagerProvider, Provider<SharedPreferences> preferencesProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new SessionDataMembersInjector(settingsManagerProvider, preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SessionData instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsManager = settingsManagerProvider.get();
    instance.preferences = DoubleCheck.lazy(preferencesProvider);
    instance.analytics = DoubleCheck.lazy(analyticsProvider);
  }
}
