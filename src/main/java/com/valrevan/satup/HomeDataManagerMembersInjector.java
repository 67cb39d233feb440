/*
 * Sets the adapterV1 and adapterV2 fields of a HomeDataManager from two providers, asking each
 * provider once per injectMembers call.
 */
package com.valrevan.satup;

import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomeDataManagerMembersInjector implements MembersInjector<HomeDataManager> {

	  private final Provider<RestAdapterV1> adapterV1Provider;

	  private final Provider<RestAdapterV2> adapterV2Provider;

	  public HomeDataManagerMembersInjector(Provider<RestAdapterV1> adapterV1Provider,
	      Provider<RestAdapterV2> adapterV2Provider) {
	    // These asserts run only when assertions are enabled; otherwise a null provider is stored
	    // and fails later inside injectMembers.
	    assert adapterV1Provider != null;
	    this.adapterV1Provider = adapterV1Provider;
	    assert adapterV2Provider != null;
	    this.adapterV2Provider = adapterV2Provider;
	  }

	  public static MembersInjector<HomeDataManager> create(Provider<RestAdapterV1> adapterV1Provider,
	      Provider<RestAdapterV2> adapterV2Provider) {
	    return new HomeDataManagerMembersInjector(adapterV1Provider, adapterV2Provider);
	  }

	  @Override
	  public void injectMembers(HomeDataManager instance) {
	    // A null instance fails at once with a clear message instead of at the first field write.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    instance.adapterV1 = adapterV1Provider.get();
	    instance.adapterV2 = adapterV2Provider.get();
	  }
}
