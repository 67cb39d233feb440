/*
 * Fills AnalyticsTracker's three injected fields from providers: the constructor stores one
 * provider for each field, create is a factory for the same, and injectMembers asks each provider
 * for a value at injection time and assigns it. A null target is rejected before any provider is
 * asked.
 */
package com.valrevan.satup.analtics;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrevan.satup.webservice.datamodel.userrelated.User;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AnalyticsTrackerMembersInjector implements MembersInjector<AnalyticsTracker> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<User> userProvider;

  public AnalyticsTrackerMembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<User> userProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException at the first injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<AnalyticsTracker> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<User> userProvider) {
    return new AnalyticsTrackerMembersInjector(contextProvider, preferencesProvider, userProvider);
  }

  @Override
  public void injectMembers(AnalyticsTracker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.user = userProvider.get();
  }
}
