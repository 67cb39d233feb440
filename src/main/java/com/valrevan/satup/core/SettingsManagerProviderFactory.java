/*
 * Adapts AppModule2.provideSettingsManager to a Factory, throwing on null. Each get() creates a
 * new NavTabBuilder; the component's DoubleCheck wrapper keeps it to one shared instance.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.NavTabBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsManagerProviderFactory implements Factory<NavTabBuilder> {
  private final AppModule2 module;

  public SettingsManagerProviderFactory(AppModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NavTabBuilder get() {
    return Preconditions.checkNotNull(module.provideSettingsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavTabBuilder> create(AppModule2 module) {
    return new SettingsManagerProviderFactory(module);
  }
}
