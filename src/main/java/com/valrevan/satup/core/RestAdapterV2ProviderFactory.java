/*
 * Adapts AppModule2.provideRestAdapterV2 to a Factory: each get() calls the module again and
 * throws if it returns null. The component wraps this factory in DoubleCheck, so one client is
 * shared.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.common.RestAdapterV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestAdapterV2ProviderFactory implements Factory<RestAdapterV2> {
  private final AppModule2 module;

  public RestAdapterV2ProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapterV2 get() {
    return Preconditions.checkNotNull(module.provideRestAdapterV2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapterV2> create(AppModule2 module) {
    return new RestAdapterV2ProviderFactory(module);
  }
}
