/*
 * Fills the six injectable fields of a BaseActivity from six providers: the two rest adapters, the
 * card view factory, the application object, the action handler and the analytics tracker. The
 * constructor and create only store the providers. Nothing is fetched until injectMembers, which
 * asks each provider once per call, so each injected activity gets whatever the providers return
 * at that moment. BaseActivity's fields are assigned directly, so they must not be private.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.ActionHandler;
import com.valrevan.satup.SBApplication;
import com.valrevan.satup.analtics.AnalyticsTracker;
import com.valrevan.satup.cards.CardViewFactory;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RestAdapterV1> restAdapterV1Provider;
  private final Provider<RestAdapterV2> restAdapterV2Provider;
  private final Provider<CardViewFactory> cardsManagerProvider;
  private final Provider<SBApplication> sbApplicationProvider;
  private final Provider<ActionHandler> satupServiceProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public BaseActivityMembersInjector(
      Provider<RestAdapterV1> restAdapterV1Provider,
      Provider<RestAdapterV2> restAdapterV2Provider,
      Provider<CardViewFactory> cardsManagerProvider,
      Provider<SBApplication> sbApplicationProvider,
      Provider<ActionHandler> satupServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // These asserts run only when assertions are enabled. If they don't run, a null provider is
    // stored and fails later, inside injectMembers.
    assert restAdapterV1Provider != null;
    this.restAdapterV1Provider = restAdapterV1Provider;
    assert restAdapterV2Provider != null;
    this.restAdapterV2Provider = restAdapterV2Provider;
    assert cardsManagerProvider != null;
    this.cardsManagerProvider = cardsManagerProvider;
    assert sbApplicationProvider != null;
    this.sbApplicationProvider = sbApplicationProvider;
    assert satupServiceProvider != null;
    this.satupServiceProvider = satupServiceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<RestAdapterV1> restAdapterV1Provider,
      Provider<RestAdapterV2> restAdapterV2Provider,
      Provider<CardViewFactory> cardsManagerProvider,
      Provider<SBApplication> sbApplicationProvider,
      Provider<ActionHandler> satupServiceProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new BaseActivityMembersInjector(
        restAdapterV1Provider,
        restAdapterV2Provider,
        cardsManagerProvider,
        sbApplicationProvider,
        satupServiceProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target fails here with its own message rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order. If a provider throws partway through, the fields before
    // it stay set and the ones after it keep their old values.
    instance.restAdapterV1 = restAdapterV1Provider.get();
    instance.restAdapterV2 = restAdapterV2Provider.get();
    instance.cardsManager = cardsManagerProvider.get();
    instance.sbApplication = sbApplicationProvider.get();
    instance.satupService = satupServiceProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
