/*
 * Supplies a DomainConfig by calling AppModule.provideEventTracker on each get, and throws
 * NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.config.DomainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventTrackerFactory implements Factory<DomainConfig> {
  private final AppModule module;

  public EventTrackerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public DomainConfig get() {
    return provideEventTracker();
  }

  public DomainConfig provideEventTracker() {
    // The module creates a new DomainConfig on each call, so every get returns a fresh instance.
    return Preconditions.checkNotNull(
        module.provideEventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainConfig> create(AppModule module) {
    return new EventTrackerFactory(module);
  }
}
