/*
 * Supplies a CardViewFactory by passing the application from its provider to
 * AppModule.provideCardsManager on each get. It throws NullPointerException with the given message
 * if the module returns null.
 */
package com.valrevan.satup.core;

import android.app.Application;

import com.valrevan.satup.cards.CardViewFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardsManagerFactory implements Factory<CardViewFactory> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;

  public CardsManagerFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public CardViewFactory get() {
    return provideCardsManager();
  }

  public CardViewFactory provideCardsManager() {
    // The application is fetched anew on each call, and provideCardsManager builds a new
    // CardViewFactory every time, so no instance is reused.
    return Preconditions.checkNotNull(
        module.provideCardsManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardViewFactory> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new CardsManagerFactory(module, applicationProvider);
  }
}
