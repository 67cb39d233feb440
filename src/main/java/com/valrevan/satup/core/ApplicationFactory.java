/*
 * Supplies the Application by calling AppModule.provideApplication on every get, and throws
 * NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    // A null here would come from SBApplication.getInstance() returning null, because
    // provideApplication returns only that.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
