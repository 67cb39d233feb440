/*
 * Fills BaseFragment's analytics and cardsManager fields from two providers. Each call to
 * injectMembers asks both providers again, so the fragment gets whatever they yield at that
 * moment. The fields are assigned directly and so must not be private.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<CardViewFactory> cardsManagerProvider;

  public BaseFragmentMembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CardViewFactory> cardsManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert cardsManagerProvider != null;
    this.cardsManagerProvider = cardsManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CardViewFactory> cardsManagerProvider) {
    return new BaseFragmentMembersInjector(analyticsProvider, cardsManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null target fails here with this message rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the analytics provider throws, cardsManager is left unchanged.
    instance.analytics = analyticsProvider.get();
    instance.cardsManager = cardsManagerProvider.get();
  }
}
