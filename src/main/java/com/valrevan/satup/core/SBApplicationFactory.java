/*
 * Supplies the SBApplication by calling AppModule.provideSBApplication on each get, and throws
 * NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.SBApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SBApplicationFactory implements Factory<SBApplication> {
  private final AppModule module;

  public SBApplicationFactory(AppModule module) {
    // This check runs only when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override public SBApplication get() {
    return provideSBApplication();
  }

  public SBApplication provideSBApplication() {
    return Preconditions.checkNotNull(
        module.provideSBApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SBApplication> create(AppModule module) {
    return new SBApplicationFactory(module);
  }
}
