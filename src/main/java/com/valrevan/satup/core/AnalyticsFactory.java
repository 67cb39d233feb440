/*
 * Supplies the analytics tracker by calling AppModule.provideAnalytics on every get, and throws
 * NullPointerException with the given message if that returns null. create binds a new instance to
 * one module.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.analtics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;

  public AnalyticsFactory(AppModule module) {
    // This check runs only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
  }

  @Override public AnalyticsTracker get() {
    return provideAnalytics();
  }

  public AnalyticsTracker provideAnalytics() {
    return Preconditions.checkNotNull(
        module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(AppModule module) {
    return new AnalyticsFactory(module);
  }
}
