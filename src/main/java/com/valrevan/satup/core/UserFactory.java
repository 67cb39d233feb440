package com.valrevan.satup.core;

import com.valrevan.satup.webservice.datamodel.userrelated.User;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the user from the current SessionData on every get().
 */
public final class UserFactory implements Factory<User> {
  private final AppModule2 module;
  private final Provider<SessionData> userProvider;

  public UserFactory(AppModule2 module, Provider<SessionData> userProvider) {
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override public User get() {
    return provideUser();
  }

  /**
   * Unlike the other factories, there is no null check here, so a null from provideUser reaches
   * the caller.
   */
  public User provideUser() {
    return module.provideUser(userProvider.get());
  }

  public static Factory<User> create(AppModule2 module, Provider<SessionData> userProvider) {
    return new UserFactory(module, userProvider);
  }
}
