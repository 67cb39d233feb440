/*
 * Supplies the TutorOps rest adapter by calling AppModule2.provideTutorOpsRestAdapter on each get.
 * It throws NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.common.TutorOpsRestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorOpsRestAdapterFactory implements Factory<TutorOpsRestAdapter> {
  private final AppModule2 module;

  public TutorOpsRestAdapterFactory(AppModule2 module) {
    // This check runs only when assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override public TutorOpsRestAdapter get() {
    return provideTutorOpsRestAdapter();
  }

  public TutorOpsRestAdapter provideTutorOpsRestAdapter() {
    return Preconditions.checkNotNull(
        module.provideTutorOpsRestAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorOpsRestAdapter> create(AppModule2 module) {
    return new TutorOpsRestAdapterFactory(module);
  }
}
