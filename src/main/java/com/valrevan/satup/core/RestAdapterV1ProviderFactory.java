/*
 * Adapts AppModule2.provideRestAdapterV1 to a Factory: each get() calls the module again and
 * throws if it returns null. The component wraps this factory in DoubleCheck, so one client is
 * shared.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.common.RestAdapterV1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestAdapterV1ProviderFactory implements Factory<RestAdapterV1> {
  private final AppModule2 module;

  public RestAdapterV1ProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RestAdapterV1 get() {
    return Preconditions.checkNotNull(module.provideRestAdapterV1(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestAdapterV1> create(AppModule2 module) {
    return new RestAdapterV1ProviderFactory(module);
  }
}
