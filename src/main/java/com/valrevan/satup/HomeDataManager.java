package com.valrevan.satup;

import com.valrevan.satup.AppRefreshEvent;
import com.valrevan.satup.CardListEvent;
import com.valrevan.satup.b.CoachCardList;
import com.valrevan.satup.DismissCardDetailEvent;
import com.valrevan.satup.FltCardList;
import com.valrevan.satup.IdentifyCardList;
import com.valrevan.satup.LearnCardList;
import com.valrevan.satup.LoadMoreEvent;
import com.valrevan.satup.LoginCompletedEvent;
import com.valrevan.satup.MainStatsUpdateEvent;
import com.valrevan.satup.PastTestCardList;
import com.valrevan.satup.ProfileCardList;
import com.valrevan.satup.ProfileUpdatedEvent;
import com.valrevan.satup.ProgressListUpdateEvent;
import com.valrevan.satup.QuotaCard;
import com.valrevan.satup.QuotaRefreshEvent;
import com.valrevan.satup.TestCategoryRequestEvent;
import com.valrevan.satup.TimelineRequestEvent;
import com.valrevan.satup.config.DomainConfig;
import com.valrevan.satup.core.AppComponent;
import com.valrevan.satup.core.BusHolder;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackWithInfoResult;
import com.valrevan.satup.webservice.datamodel.quota.Quota;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDataManager {
	RestAdapterV1 adapterV1;
	RestAdapterV2 adapterV2;
	
	/**
	 * Counts timeline retries after a server timeout. Every loadTimeline(false) call sets it back
	 * to zero.
	 */
	private int retryCount = 0;
	
	SBGeneralCardWrapper practiceCards;
	
	SBGeneralCardWrapper identifyCards;
	
	SBGeneralCardWrapper learnCards;
	
	SBGeneralCardWrapper pastTestCards;
	
	SBGeneralCardWrapper profileCards;
	
	SBGeneralCardWrapper fltCards;
	
	private SBGeneralCardWrapper coachCards;

	SBNewCardCallBackWithInfoResult newCardResult;
	
	Quota quota;
	
	User user;
	

	public HomeDataManager() {
		// Injection runs first because the load methods reach adapterV2 through getAdapterV2.
		AppComponent c = SBApplication.getCoreComponent();
		c.injectSettings(this);
		this.user = c.getUser();
		BusHolder.getBus().register(this);
	}

	public RestAdapterV2 getAdapterV2() {
		return adapterV2;
	}

	private void reloadMain() {
		// The user is read again on every reload. With no user nothing is loaded, since every load
		// method dereferences it.
		user = SBApplication.getCoreComponent().getUser();
		if (user != null) {
			loadQuota();
			loadTimeline(false);
			loadProgressList();
			loadTutor();
			loadTestCategories();
			loadPastTests();
			loadProfileList();
			loadProfile();
			loadFullWorkout();
		}
	}

	private void refreshStats() {
		// Passing false resets retryCount, so a stats refresh starts with a fresh retry budget.
		loadTimeline(false);
		loadProgressList();
	}

	private void loadQuota() {
		getAdapterV2().getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new Callback<Quota>() {

				@Override
				public void onFailure(Call<Quota> call, Throwable t) {
                    //do nothing, maintain cached data if any
				}

				@Override
				public void onResponse(Call<Quota> call, Response<Quota> response) {
                    // Non-2xx responses and empty bodies are ignored like failures, so the
                    // previous quota stays.
                    if (response.isSuccessful()) {
                        Quota pQuota = response.body();
                        if (pQuota != null) {
                            // The field and the session are both updated before the bus call, so
                            // produceQuota returns the new value from here on.
                            quota = pQuota;
                            SBApplication.getCoreComponent().getSession().setQuota(quota);
                            BusHolder.getBus().post(new QuotaCard(quota));
                        }
                    }
				}

			});
	}

	private void loadProgressList() {
		// Tab 1 is the Progress tab built by NavTabBuilder. Without that tab no request is made.
		if (isTabEnabled(1)) {
			getAdapterV2().getProgressList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new Callback<SBGeneralCardWrapper>() {

					@Override
					public void onFailure(Call<SBGeneralCardWrapper> call, Throwable t) {
						// Unlike the other loaders, a failure here clears the session cards,
						// including any the timeline set.
						SBApplication.getCoreComponent().getSession().setCards((ArrayList) null);
					}

					@Override
					public void onResponse(Call<SBGeneralCardWrapper> call, Response<SBGeneralCardWrapper> response) {
						if (response.isSuccessful()) {
							SBGeneralCardWrapper newWrapper = response.body();
							if (newWrapper != null) {
								learnCards = newWrapper;
								// The session cards are shared with the timeline loaders, so
								// whichever response arrives last wins.
								SBApplication.getCoreComponent().getSession().setCards(
										learnCards.getCards());
								BusHolder.getBus().post(
										new LearnCardList(learnCards));
							}
						}
					}

				});
		}
	}


	/**
	 * won is true only for a retry after a server timeout. Any other call resets the count.
	 */
	private void loadTimeline(boolean won) {
		// a retry is dropped once more than three retries were made
		if (won) {
			if (retryCount > 3) {
				retryCount = 0;
				return;
			} else {
				retryCount++;
			}
		} else {
			retryCount = 0;
		}		
		BusHolder.getBus().post(new TimelineRequestEvent());
		// offset of the default time zone from UTC in seconds
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		getAdapterV2().getTimelineResult(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), offset, true)
			.enqueue(new Callback<SBNewCardCallBackWithInfoResult>() {

				@Override
				public void onFailure(Call<SBNewCardCallBackWithInfoResult> call, Throwable t) {
                    //do nothing, maintain cached data if any
				}

				@Override
				public void onResponse(Call<SBNewCardCallBackWithInfoResult> call, Response<SBNewCardCallBackWithInfoResult> response) {
					if (response.isSuccessful()) {
						SBNewCardCallBackWithInfoResult newResult = response.body();
						 if (newResult != null) {
							newCardResult = newResult;
							
							// The first call leaves retryCount at 0. Each timeout retries and
							// raises it to 1, 2, 3, then 4, where this check stops, so at most
							// four retries follow the first request.
							if (newResult.isServerTimedOut() && HomeDataManager.this.retryCount <= 3) {
								loadTimeline(true);
							}
			
							// A timed-out result's cards are still stored and sent, even while a
							// retry is pending.
							SBGeneralCardWrapper practiceCards = newResult.getCards();
							if (practiceCards != null) {
								HomeDataManager.this.practiceCards = practiceCards;
                                SBApplication.getCoreComponent().getSession().setCards(
                                        HomeDataManager.this.practiceCards.getCards());
								BusHolder.getBus().post(
										new CardListEvent(HomeDataManager.this.practiceCards));
							}
						}
					}
				}

			});
	}
	
	/**
	 * Loads the timeline page for timestamp. It neither retries nor touches retryCount.
	 */
	private void loadTimelineWithTimestamp(long timestamp) {
		BusHolder.getBus().post(new TimelineRequestEvent());
		// The offset is taken at the current instant, so daylight saving is included. UTC+2 gives
		// 7200000 / 1000 = 7200.
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		getAdapterV2().getTimelineWithTimestampResult(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), offset, timestamp, true)
			.enqueue(new Callback<SBNewCardCallBackWithInfoResult>() {

				@Override
				public void onFailure(Call<SBNewCardCallBackWithInfoResult> call, Throwable t) {
                    //do nothing, maintain cached data if any
				}

				@Override
				public void onResponse(Call<SBNewCardCallBackWithInfoResult> call, Response<SBNewCardCallBackWithInfoResult> response) {
					if (response.isSuccessful()) {
						SBNewCardCallBackWithInfoResult newResult = response.body();
						if (newResult != null) {
							newCardResult = newResult;
			
							SBGeneralCardWrapper practiceCards = newResult.getCards();
							if (practiceCards != null) {
								// The page replaces practiceCards and the session cards rather
								// than being appended to them.
								HomeDataManager.this.practiceCards = practiceCards;
                                SBApplication.getCoreComponent().getSession().setCards(
                                        HomeDataManager.this.practiceCards.getCards());
								BusHolder.getBus().post(
										new CardListEvent(
												HomeDataManager.this.practiceCards));
							}
						}
					}
				}

			});
	}

	private void loadProfileList() {
			// There is no tab check and no session update here, so profile cards live only in this
			// field.
			getAdapterV2().getProfileList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new Callback<SBGeneralCardWrapper>() {

					@Override
					public void onFailure(Call<SBGeneralCardWrapper> call, Throwable t) {
                        //do nothing, maintain cached data if any
					}

					@Override
					public void onResponse(Call<SBGeneralCardWrapper> call, Response<SBGeneralCardWrapper> response) {
						if (response.isSuccessful()) {
							SBGeneralCardWrapper newWrapper = response.body();
							if (newWrapper != null) {
								profileCards = newWrapper;
								BusHolder.getBus().post(
										new ProfileCardList(profileCards));
							}
						}
					}

				});
	}

	private void loadPastTests() {
		// Tab 7 is Past Tests in NavTabBuilder.
		if (isTabEnabled(7)) {
			getAdapterV2().getPastTestList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new Callback<SBGeneralCardWrapper>() {

					@Override
					public void onFailure(Call<SBGeneralCardWrapper> call, Throwable t) {
                        //do nothing, maintain cached data if any
					}

					@Override
					public void onResponse(Call<SBGeneralCardWrapper> call, Response<SBGeneralCardWrapper> response) {
						if (response.isSuccessful()) {
							SBGeneralCardWrapper newWrapper = response.body();
							if (newWrapper != null) {
								pastTestCards = newWrapper;
								BusHolder.getBus().post(
										new PastTestCardList(pastTestCards));
							}
						}
					}

				});
		}
	}

	/**
	 * The result is not cached, so no producer returns it. A subscriber only sees categories from
	 * a response that arrives after it subscribed.
	 */
	public void loadTestCategories() {
		getAdapterV2().getTestCategory(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new Callback<TestCategory>() {

				@Override
				public void onFailure(Call<TestCategory> call, Throwable t) {
                    //do nothing, maintain cached data if any
				}

				@Override
				public void onResponse(Call<TestCategory> call, Response<TestCategory> response) {
					if (response.isSuccessful()) {
						TestCategory newCategory = response.body();
						if (newCategory != null) {
							BusHolder.getBus().post(newCategory);
						}
					}
				}

			});
	}

	private void loadTutor() {
        // Tab 10 is Tutor in NavTabBuilder. This loader, loadProfile and loadFullWorkout use the
        // core component's adapter, not the injected adapterV2.
        if (isTabEnabled(10)) {
            SBApplication.getCoreComponent().getRestAdapterV2()
                    .getTutor(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new Callback<TutorWrapper>() {

                        @Override
                        public void onFailure(Call<TutorWrapper> call, Throwable t) {
                            //do nothing, maintain cached data if any
                        }

                        @Override
                        public void onResponse(Call<TutorWrapper> call, Response<TutorWrapper> response) {
                            if (response.isSuccessful()) {
                                TutorWrapper pTutor = response.body();
                                if (pTutor != null) {
                                    // Coach cards are cached only for subscribed users. Otherwise
                                    // coachCards keeps its previous value and the getCtasPremium
                                    // result is passed instead.
                                    if (pTutor.isSubscribed()) {
                                        BusHolder.getBus().post(coachCards = pTutor.getCards());
                                    } else {
                                        BusHolder.getBus().post(pTutor.getCtasPremium());
                                    }
                                }
                            }
                        }
                    });
        }
	}

	private void loadProfile() {
		SBApplication.getCoreComponent().getRestAdapterV2()
                .getProfile(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
                .enqueue(new Callback<Profile>() {

			@Override
			public void onFailure(Call<Profile> call, Throwable t) {
                //do nothing, maintain cached data if any
			}

			@Override
			public void onResponse(Call<Profile> call, Response<Profile> response) {
				if (response.isSuccessful()) {
					Profile newProfile = response.body();
					if (newProfile != null) {
						BusHolder.getBus().post(newProfile);
						SBApplication.getCoreComponent().getSession().setProfile(newProfile);
					}
				}
			}

		});
	}

	private void loadFullWorkout() {
		// Tab 2 is Full Test in NavTabBuilder. The workout is not cached.
		if (isTabEnabled(2)) {
			SBApplication.getCoreComponent().getRestAdapterV2()
                    .getFullWorkout(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new Callback<FullWorkout>() {

				@Override
				public void onFailure(Call<FullWorkout> call, Throwable t) {
                    //do nothing, maintain cached data if any
				}

				@Override
				public void onResponse(Call<FullWorkout> call, Response<FullWorkout> response) {
					if (response.isSuccessful()) {
						FullWorkout newFullWorkout = response.body();
						if (newFullWorkout != null) {
							BusHolder.getBus().post(newFullWorkout);
						}
					}
				}

			});
		}
	}

	/**
	 * Otto calls producers for newly registered subscribers. Each producer wraps the current
	 * field, which is null before the first successful load and after clearCachedData.
	 */
	@Produce
	public IdentifyCardList produceIdentifyList() {
		return new IdentifyCardList(identifyCards);
	}
	
	@Produce
	public CardListEvent producePracticeCardList() {
		return new CardListEvent(practiceCards);
	}
	
	@Produce
	public QuotaCard produceQuota() {
		return new QuotaCard(quota);
	}
	
	@Produce
	public ProfileCardList produceProfileCards() {
		return new ProfileCardList(profileCards);
	}
	
	@Produce
	public PastTestCardList producePastTestCards() {
		return new PastTestCardList(pastTestCards);
	}
	
	@Produce
	public CoachCardList produceCoachCards() {
		return new CoachCardList(coachCards);
	}
	
	@Produce
	public LearnCardList produceLearnCardList() {
		return new LearnCardList(learnCards);
	}
	
	@Produce
	public FltCardList produceFLTCards() {
		return new FltCardList(fltCards);
	}


	@Subscribe
	public void onUpdateScreenReceived(ProfileUpdatedEvent profileUpdatedEvent) {
		// Only the profile list, progress, tutor, workout and profile are reloaded here; quota and
		// timeline are not.
		user = SBApplication.getCoreComponent().getUser();
		if (user != null) {
			loadProfileList();
			loadProgressList();
			loadTutor();
            loadFullWorkout();
			loadProfile();
		}
	}

	@Subscribe
	public void onResreshQuota(QuotaRefreshEvent quotaRefreshEvent) {
		loadQuota();
	}	


	@Subscribe
	public void onReloadMainReqReceived(LoginCompletedEvent loginCompledtedEvent) {
		reloadMain();
	}


	@Subscribe
	public void onMainAndStatsUpdateReqReceived(MainStatsUpdateEvent mainStatsUpdateEvent) {
		refreshStats();
	}


	@Subscribe
	public void onTestCategoryUpdateReqReceived(TestCategoryRequestEvent testCategoryUpdateEvent) {
		loadTestCategories();
	}


	@Subscribe
	public void onProgressListUpdateReqReceived(ProgressListUpdateEvent progressListUpdateEvent) {
		loadProgressList();
	}

	@Subscribe
	public void onRefreshAppEventReceived(AppRefreshEvent appRefreshEvent) {
		// This only clears the cache. Nothing is reloaded until another event asks for it.
		clearCachedData();
	}

	@Subscribe
	public void onShowMoreTimelineEventReceived(LoadMoreEvent loadMoreTimelineRequestEvent) {
		loadTimelineWithTimestamp(loadMoreTimelineRequestEvent.timestamp);
	}

	@Subscribe
	public void onTestFinishedEventReceived(FltCardList fltCardList) {
        BusHolder.getBus().post(new DismissCardDetailEvent());
	}
	
	private void clearCachedData() {
		// retryCount is not reset here. The session quota, cards and profile are cleared along
		// with the fields.
		practiceCards = null;
		identifyCards = null;
		learnCards = null;
		pastTestCards = null;
		profileCards = null;
		coachCards = null;
		fltCards = null;
		quota = null;
		SBApplication.getCoreComponent().getSession().setQuota((Quota) null);
		SBApplication.getCoreComponent().getSession().setCards((ArrayList) null);
		SBApplication.getCoreComponent().getSession().setProfile((Profile) null);
	}
	
	private boolean isTabEnabled(int tabId) {
		// Ids match the ones NavTabBuilder stores in the session: 1 Progress, 2 Full Test, 7 Past
		// Tests, 10 Tutor.
		return SBApplication.getCoreComponent().getSession().hasTab(tabId);
	}

}
