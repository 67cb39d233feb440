/*
 * Supplies the UpdateCheckerService by calling AppModule2.provideUpdateChecker on each get. It
 * throws NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.common.UpdateCheckerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateCheckerServiceFactory implements Factory<UpdateCheckerService> {
  private final AppModule2 module;

  public UpdateCheckerServiceFactory(AppModule2 module) {
    // This check runs only when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override public UpdateCheckerService get() {
    return provideUpdateChecker();
  }

  public UpdateCheckerService provideUpdateChecker() {
    return Preconditions.checkNotNull(
        module.provideUpdateChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateCheckerService> create(AppModule2 module) {
    return new UpdateCheckerServiceFactory(module);
  }
}
