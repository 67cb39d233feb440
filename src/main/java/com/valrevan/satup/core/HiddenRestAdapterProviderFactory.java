/*
 * Adapts AppModule2.provideHiddenRestAdapter to a Factory: each get() calls the module again and
 * throws if it returns null. The component wraps this factory in DoubleCheck, so the call happens
 * once.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.common.HiddenRestAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HiddenRestAdapterProviderFactory implements Factory<HiddenRestAdapter> {
  private final AppModule2 module;

  public HiddenRestAdapterProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HiddenRestAdapter get() {
    return Preconditions.checkNotNull(module.provideHiddenRestAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HiddenRestAdapter> create(AppModule2 module) {
    return new HiddenRestAdapterProviderFactory(module);
  }
}
