/*
 * Supplies the Context by calling AppModule.provideContext on each get, and throws
 * NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    // provideContext returns SBApplication.getInstance(), so the context given out is the
    // application object.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
