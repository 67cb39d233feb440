/*
 * Supplies the User by passing the current SessionData from its provider to AppModule2.provideUser
 * on each get. Unlike the other factories in this package it makes no null check, so get returns
 * null whenever provideUser does.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.webservice.datamodel.userrelated.User;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserFactory implements Factory<User> {
  private final AppModule2 module;
  private final Provider<SessionData> sessionDataProvider;

  public UserFactory(AppModule2 module, Provider<SessionData> sessionDataProvider) {
    assert module != null;
    this.module = module;
    assert sessionDataProvider != null;
    this.sessionDataProvider = sessionDataProvider;
  }

  @Override public User get() {
    return provideUser();
  }

  public User provideUser() {
    // Session data is fetched again on every call, so the user always reflects the session the
    // provider yields at that moment.
    return module.provideUser(sessionDataProvider.get());
  }

  public static Factory<User> create(AppModule2 module, Provider<SessionData> sessionDataProvider) {
    return new UserFactory(module, sessionDataProvider);
  }
}
