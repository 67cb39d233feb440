/*
 * Adapts AppModule2.provideSessionData to a Factory, throwing if the module returns null. Each
 * get() would build a new SessionData; the component's DoubleCheck wrapper keeps it to one.
 */
package com.valrevan.satup.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionDataProviderFactory implements Factory<SessionData> {
  private final AppModule2 module;

  public SessionDataProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionData get() {
    return Preconditions.checkNotNull(module.provideSessionData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionData> create(AppModule2 module) {
    return new SessionDataProviderFactory(module);
  }
}
