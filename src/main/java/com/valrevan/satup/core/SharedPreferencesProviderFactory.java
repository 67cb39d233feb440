/*
 * Turns AppModule2.providePreferences into a Factory: it first resolves the Application from its
 * provider, then opens preferences with it, and throws if the module returns null.
 */
package com.valrevan.satup.core;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesProviderFactory implements Factory<SharedPreferences> {
  private final AppModule2 module;
  private final Provider<Application> applicationProvider;

  public SharedPreferencesProviderFactory(
      AppModule2 module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providePreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule2 module, Provider<Application> applicationProvider) {
    return new SharedPreferencesProviderFactory(module, applicationProvider);
  }
}
