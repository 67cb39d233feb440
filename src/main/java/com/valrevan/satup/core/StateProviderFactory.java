/*
 * Adapts AppModule2.provideState to a Factory, throwing on null. Each get() creates a new
 * HomeDataManager; the component's DoubleCheck wrapper keeps it to one shared instance.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.HomeDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateProviderFactory implements Factory<HomeDataManager> {
  private final AppModule2 module;

  public StateProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeDataManager get() {
    return Preconditions.checkNotNull(module.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeDataManager> create(AppModule2 module) {
    return new StateProviderFactory(module);
  }
}
