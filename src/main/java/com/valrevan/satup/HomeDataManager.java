/*
 * Loads the home screen data from the REST service for the current user and hands it to the rest
 * of the app through the Otto bus. A LoginCompletedEvent runs reloadMain, which fetches the quota
 * first. QuotaCallback stores the quota and only then calls loadFeeds, which enqueues the other
 * requests at once, so their responses arrive in any order. Each request has its own static
 * Callback. Most callbacks store their result in a field here and post the event that their
 * matching @Produce method builds, while the category and profile callbacks only write to the
 * session. Other bus events reload a subset, fetch another timeline page or clear the cached data.
 * Every load method dereferences user, so it must be non-null.
 */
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
import com.valrevan.satup.events.FltEvent;
import com.valrevan.satup.utils.WebServiceErrorReporter;
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.cards.Card;
import com.valrevan.satup.webservice.datamodel.cards.SBCardResult;
import com.valrevan.satup.webservice.datamodel.cards.SBCardWrapperCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBFullWorkoutCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBGeneralCardWrapper;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackResult;
import com.valrevan.satup.webservice.datamodel.cards.SBNewCardCallBackWithInfoResult;
import com.valrevan.satup.webservice.datamodel.quota.Quota;
import com.valrevan.satup.webservice.datamodel.quota.SBQuotaCallBackResult;
import com.valrevan.satup.webservice.datamodel.testcategory.SBTestCategoryResult;
import com.valrevan.satup.webservice.datamodel.testcategory.TestCategory;
import com.valrevan.satup.webservice.datamodel.userrelated.Profile;
import com.valrevan.satup.webservice.datamodel.userrelated.SBProfileCallBackResult;
import com.valrevan.satup.webservice.datamodel.userrelated.User;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDataManager {
	/**
	 * Set by HomeDataManagerMembersInjector, which is why these fields are package-private;
	 * adapterV2 serves the quota, timeline, progress, profile-list, past-test and category
	 * requests.
	 */
	RestAdapterV1 adapterV1;
	RestAdapterV2 adapterV2;
	
	/**
	 * Counts consecutive timeline retries; any load that is not a retry resets it to zero.
	 */
	private int retryCount = 0;
	
	/**
	 * Timeline cards, rebuilt from newCardResult after the first page and after each extra page.
	 */
	SBGeneralCardWrapper practiceCards;
	
	/**
	 * The card wrappers start null and are set only by their callbacks; the produce methods wrap
	 * them as they are, so an event can carry null before the first load or after clearCachedData.
	 */
	SBGeneralCardWrapper identifyCards;
	
	SBGeneralCardWrapper learnCards;
	
	SBGeneralCardWrapper pastTestCards;
	
	SBGeneralCardWrapper profileCards;
	
	SBGeneralCardWrapper fltCards;
	
	private SBGeneralCardWrapper coachCards;

	/**
	 * The first timeline page as returned; MoreTimelineCallback merges later pages into this
	 * object, so paging needs a first page to have loaded.
	 */
	SBNewCardCallBackWithInfoResult newCardResult;

	/**
	 * Set when the first timeline page fails with an HTTP error or a network failure.
	 */
	boolean isTimeline;
	
	/**
	 * Last fetched quota, also copied to the session by QuotaCallback.
	 */
	Quota quota;
	
	/**
	 * Taken from the core component; reloadMain and the profile handler read it again, and a null
	 * value stops them from loading.
	 */
	User user;
	

	public HomeDataManager() {
		AppComponent c = SBApplication.getCoreComponent();
		// Injection comes first, so the adapters are set before any handler can enqueue a request.
		c.injectSettings(this);
		this.user = c.getUser();
		BusHolder.getBus().register(this);
	}

	/**
	 * Only some loads go through this injected adapter; loadTutor, loadProfile and loadFullWorkout
	 * take theirs from the core component.
	 */
	public RestAdapterV2 getAdapterV2() {
		return adapterV2;
	}

	private void reloadMain() {
		// The user is read again on every reload. With no user nothing is loaded, since every load
		// method dereferences it. The rest loads once the quota is in the session (QuotaCallback),
		// since workout cards read it while they are drawn.
		user = SBApplication.getCoreComponent().getUser();
		if (user != null) {
			loadQuota(true);
		}
	}

	/**
	 * Enqueues eight requests without waiting; four of them are skipped when their tab is not
	 * enabled, and each response is handled on its own.
	 */
	void loadFeeds() {
		loadTimeline(false);
		loadProgressList();
		loadTutor();
		loadTestCategories();
		loadPastTests();
		loadProfileList();
		loadProfile();
		loadFullWorkout();
	}

	/**
	 * Reloads only the timeline, progress list and full workout; the quota and the other feeds
	 * keep their cached values.
	 */
	private void refreshStats() {
		loadTimeline(false);
		loadProgressList();
		loadFullWorkout();
	}

	/**
	 * thenFeeds is true only from reloadMain; a QuotaRefreshEvent passes false, so only the quota
	 * is refreshed.
	 */
	private void loadQuota(boolean thenFeeds) {
		getAdapterV2().getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new QuotaCallback(this, thenFeeds));
	}

	private void loadProgressList() {
		// The tab ids 1, 2, 7 and 10 used by the load methods match NavTabBuilder's ids for
		// Progress, Full Test, Past Tests and Tutor; access is decided by the session.
		if (isTabEnabled(1)) {
			getAdapterV2().getProgressList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new IdentifyCardsCallback(this));
		}
	}


	/**
	 * won marks a retry. Example: after a normal load sets retryCount to 0, four retries raise it
	 * to 1, 2, 3 and 4 and each one loads; a fifth sees 4 > 3, resets the count to 0 and returns
	 * without loading.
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
		// The request event is posted before the request is enqueued, both here and for later
		// pages.
		BusHolder.getBus().post(new TimelineRequestEvent());
		// offset of the default time zone from UTC in seconds
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		// Example: for a zone two hours ahead of UTC, getOffset returns 7,200,000 ms, so 7200 is
		// sent; passing the current time makes daylight saving count.
		getAdapterV2().getTimelineResult(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), offset, true)
			.enqueue(new TimelineCallback(this));
	}
	
	/**
	 * Fetches the page identified by timestamp, which comes from a LoadMoreEvent;
	 * MoreTimelineCallback merges it into newCardResult. retryCount is left unchanged.
	 */
	private void loadTimelineWithTimestamp(long timestamp) {
		BusHolder.getBus().post(new TimelineRequestEvent());
		int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		getAdapterV2().getTimelineWithTimestampResult(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), offset, timestamp, true)
			.enqueue(new MoreTimelineCallback(this));
	}

	/**
	 * Unlike most loads, the profile list is fetched with no tab check.
	 */
	private void loadProfileList() {
			getAdapterV2().getProfileList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new ProfileCardsCallback(this));
	}

	private void loadPastTests() {
		if (isTabEnabled(7)) {
			getAdapterV2().getPastTestList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new PastTestCardsCallback(this));
		}
	}

	/**
	 * The categories are stored in the session, where the practice screens read them. No event is
	 * posted.
	 */
	public void loadTestCategories() {
		getAdapterV2().getTestCategory(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new TestCategoriesCallback(this));
	}

	private void loadTutor() {
        if (isTabEnabled(10)) {
            // Uses the core component's adapter rather than the injected adapterV2 field.
            SBApplication.getCoreComponent().getRestAdapterV2()
                    .getTutor(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new LearnCardsCallback(this));
        }
	}

	private void loadProfile() {
		SBApplication.getCoreComponent().getRestAdapterV2()
                .getProfile(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
                .enqueue(new ProfileCallback(this));
	}

	private void loadFullWorkout() {
		if (isTabEnabled(2)) {
			SBApplication.getCoreComponent().getRestAdapterV2()
                    .getFullWorkout(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new FltCardsCallback(this));
		}
	}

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


	/**
	 * Reloads profile cards, progress, tutor, full workout and profile, but not the quota,
	 * timeline, categories or past tests; the user is read again and a null user stops the reload.
	 */
	@Subscribe
	public void onUpdateScreenReceived(ProfileUpdatedEvent profileUpdatedEvent) {
		user = SBApplication.getCoreComponent().getUser();
		if (user != null) {
			loadProfileList();
			loadProgressList();
			loadTutor();
            loadFullWorkout();
			loadProfile();
		}
	}

	/**
	 * Refreshes the quota alone and posts it; the feeds are not reloaded.
	 */
	@Subscribe
	public void onResreshQuota(QuotaRefreshEvent quotaRefreshEvent) {
		loadQuota(false);
	}	


	/**
	 * A login reruns the full quota-then-feeds load.
	 */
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

	/**
	 * Clears the cached data without loading anything; new data arrives only when another event
	 * triggers a load.
	 */
	@Subscribe
	public void onRefreshAppEventReceived(AppRefreshEvent appRefreshEvent) {
		clearCachedData();
	}

	@Subscribe
	public void onShowMoreTimelineEventReceived(LoadMoreEvent loadMoreTimelineRequestEvent) {
		loadTimelineWithTimestamp(loadMoreTimelineRequestEvent.timestamp);
	}

	/**
	 * Only posts a DismissCardDetailEvent; nothing is reloaded.
	 */
	@Subscribe
	public void onTestFinishedEventReceived(FltEvent fltEvent) {
        BusHolder.getBus().post(new DismissCardDetailEvent());
	}
	
	/**
	 * Drops every card wrapper and the quota, and clears the quota, cards and profile in the
	 * session; newCardResult, isTimeline, retryCount, user and the session's test categories are
	 * kept.
	 */
	private void clearCachedData() {
		practiceCards = null;
		identifyCards = null;
		learnCards = null;
		pastTestCards = null;
		profileCards = null;
		coachCards = null;
		fltCards = null;
		quota = null;
		SBApplication.getCoreComponent().getSession().setQuota((Quota) null);
		SBApplication.getCoreComponent().getSession().setCards((Card[]) null);
		SBApplication.getCoreComponent().getSession().setProfile((Profile) null);
	}
	
	private boolean isTabEnabled(int tabId) {
		return SBApplication.getCoreComponent().getSession().canAccessQuest(tabId);
	}

	/**
	 * Stores the fetched quota on the repository and in the data store, then posts it on the bus; for a
	 * reload of the main screen it then loads the feeds. An HTTP error, a null body or a null quota is
	 * reported separately, and the earlier quota is left untouched.
	 */
	static class QuotaCallback implements Callback<SBQuotaCallBackResult> {
		final HomeDataManager homeRepository;
		/**
		 * Copied from loadQuota; decides whether the feeds load after the quota is stored.
		 */
		final boolean thenFeeds;

		QuotaCallback(HomeDataManager homeRepository, boolean thenFeeds) {
			this.homeRepository = homeRepository;
			this.thenFeeds = thenFeeds;
		}

		@Override
		public void onResponse(Call<SBQuotaCallBackResult> call, Response<SBQuotaCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					// A null quota is reported, and the feeds are not loaded either.
					if (response.body().getQuota() != null) {
						this.homeRepository.quota = response.body().getQuota();
						// Order matters: the session and the field are set before the event is
						// posted and before loadFeeds runs, so anything those trigger finds the
						// new quota.
						SBApplication.getCoreComponent().getSession().setQuota(this.homeRepository.quota);
						BusHolder.getBus().post(this.homeRepository.produceQuota());
						if (thenFeeds)
							this.homeRepository.loadFeeds();
					} else {
						WebServiceErrorReporter.reportError("Quota", "Quota is null");
					}
				} else {
					WebServiceErrorReporter.reportError("Quota", "Quota call back is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("Quota", response);
			}
		}

		@Override
		public void onFailure(Call<SBQuotaCallBackResult> call, Throwable t) {
			// A network failure is only logged, so when it happens during reloadMain none of the
			// feeds load.
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getQuotaResult", t);
		}
	}

	/**
	 * Unlike the list callbacks, this one takes a single SBCardResult rather than a Card array and
	 * does not check for emptiness; on any error fltCards keeps its earlier value.
	 */
	static class FltCardsCallback implements Callback<SBFullWorkoutCallBackResult> {
		final HomeDataManager homeRepository;

		FltCardsCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBFullWorkoutCallBackResult> call, Response<SBFullWorkoutCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					SBCardResult fltCardResult = response.body().getResult();
					if (fltCardResult != null) {
						this.homeRepository.fltCards = SBGeneralCardWrapper.generateCardWrapper(fltCardResult);
						BusHolder.getBus().post(this.homeRepository.produceFLTCards());
					} else {
						WebServiceErrorReporter.reportError("GetFullWorkout", "FLT card result is null");
					}
				} else {
					WebServiceErrorReporter.reportError("GetFullWorkout", "Callback is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("GetFullWorkout", response);
			}
		}

		@Override
		public void onFailure(Call<SBFullWorkoutCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getFullWorkout", t);
		}
	}

	/**
	 * An empty or null list is reported and identifyCards keeps its earlier value; a null body is
	 * dropped with no report at all.
	 */
	static class IdentifyCardsCallback implements Callback<SBNewCardCallBackResult> {
		final HomeDataManager homeRepository;

		IdentifyCardsCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					Card[] progress = response.body().getCardList();
					if (progress != null && progress.length > 0) {
						this.homeRepository.identifyCards = SBGeneralCardWrapper.generateCardWrapper(progress);
						BusHolder.getBus().post(this.homeRepository.produceIdentifyList());
					} else {
						WebServiceErrorReporter.reportError("Progress", "Progress list null or empty");
					}
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("Quota", response);
			}
		}

		@Override
		public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getQuotaResult", t);
		}
	}

	static class TimelineCallback implements Callback<SBCardWrapperCallBackResult> {
		final HomeDataManager homeRepository;

		TimelineCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBCardWrapperCallBackResult> call, Response<SBCardWrapperCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					// The field is written before the null check, so a null result replaces the
					// earlier first page while practiceCards keeps its old wrapper.
					this.homeRepository.newCardResult = response.body().getCardsWithInfo();
					if (this.homeRepository.newCardResult != null) {
						this.homeRepository.practiceCards = SBGeneralCardWrapper.generateCardWrapper(this.homeRepository.newCardResult);
						BusHolder.getBus().post(this.homeRepository.producePracticeCardList());
					} else {
						WebServiceErrorReporter.reportError("Timeline", "Timeline card list null or empty");
					}
				} else {
					WebServiceErrorReporter.reportError("Timeline", "Timeline callback is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("Timeline", response);
				// isTimeline is set only on an HTTP error or a network failure, not for a null
				// body or result, and nothing here clears it.
				this.homeRepository.isTimeline = true;
			}
		}

		@Override
		public void onFailure(Call<SBCardWrapperCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPracticeCardList", t);
			this.homeRepository.isTimeline = true;
		}
	}

	/**
	 * Merges one more timeline page into newCardResult and republishes the whole list; errors
	 * leave the cached timeline as it was and do not set isTimeline.
	 */
	static class MoreTimelineCallback implements Callback<SBCardWrapperCallBackResult> {
		final HomeDataManager homeRepository;

		MoreTimelineCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBCardWrapperCallBackResult> call, Response<SBCardWrapperCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					SBNewCardCallBackWithInfoResult result = response.body().getCardsWithInfo();
					if (result != null) {
						// hasMore and lastTimestamp are replaced by the new page's values while
						// its cards are appended, then the wrapper is rebuilt from the merged
						// result; a null newCardResult makes this throw.
						this.homeRepository.newCardResult.setHasMore(result.isHasMore());
						this.homeRepository.newCardResult.setLastTimestamp(result.getLastTimestamp());
						this.homeRepository.newCardResult.addNewCards(result.getCards());
						this.homeRepository.practiceCards = SBGeneralCardWrapper.generateCardWrapper(this.homeRepository.newCardResult);
						BusHolder.getBus().post(this.homeRepository.producePracticeCardList());
					} else {
						WebServiceErrorReporter.reportError("Timeline", "Timeline card list null or empty");
					}
				} else {
					WebServiceErrorReporter.reportError("Timeline", "Timeline callback is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("Timeline", response);
			}
		}

		@Override
		public void onFailure(Call<SBCardWrapperCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPracticeCardList", t);
		}
	}

	/**
	 * Empty or null lists are reported, and profileCards keeps its earlier value.
	 */
	static class ProfileCardsCallback implements Callback<SBNewCardCallBackResult> {
		final HomeDataManager homeRepository;

		ProfileCardsCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					Card[] cards = response.body().getCardList();
					if (cards != null && cards.length > 0) {
						this.homeRepository.profileCards = SBGeneralCardWrapper.generateCardWrapper(cards);
						BusHolder.getBus().post(this.homeRepository.produceProfileCards());
					} else {
						WebServiceErrorReporter.reportError("GetProfile", "Profile card list is null or empty");
					}
				} else {
					WebServiceErrorReporter.reportError("GetProfile", "Profile callback is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("GetProfile", response);
			}
		}

		@Override
		public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getProfileList", t);
		}
	}

	/**
	 * Same pattern as the profile list callback, for pastTestCards.
	 */
	static class PastTestCardsCallback implements Callback<SBNewCardCallBackResult> {
		final HomeDataManager homeRepository;

		PastTestCardsCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					Card[] cards = response.body().getCardList();
					if (cards != null && cards.length > 0) {
						this.homeRepository.pastTestCards = SBGeneralCardWrapper.generateCardWrapper(cards);
						BusHolder.getBus().post(this.homeRepository.producePastTestCards());
					} else {
						WebServiceErrorReporter.reportError("PastTests", "Card list null or empty");
					}
				} else {
					WebServiceErrorReporter.reportError("PastTests", "Call back is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("PastTests", response);
			}
		}

		@Override
		public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getPastTestList", t);
		}
	}

	/**
	 * Stores the categories only in the session; no field here is set, no event is posted, and an
	 * empty list is stored as is.
	 */
	static class TestCategoriesCallback implements Callback<SBTestCategoryResult> {
		final HomeDataManager homeRepository;

		TestCategoriesCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBTestCategoryResult> call, Response<SBTestCategoryResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					if (response.body().getResult() != null) {
						ArrayList<TestCategory> categories = response.body().getResult();
						if (categories != null) {
							SBApplication.getCoreComponent().getSession().setTestCategories(categories);
						} else {
							WebServiceErrorReporter.reportError("GetTestCategory", "Category list is null");
						}
					} else {
						WebServiceErrorReporter.reportError("GetTestCategory", "Result is null");
					}
				} else {
					WebServiceErrorReporter.reportError("GetTestCategory", "Call back is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("GetTestCategory", response);
			}
		}

		@Override
		public void onFailure(Call<SBTestCategoryResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getTestCategoryList", t);
		}
	}

	/**
	 * Same pattern again, for learnCards under the Tutor label.
	 */
	static class LearnCardsCallback implements Callback<SBNewCardCallBackResult> {
		final HomeDataManager homeRepository;

		LearnCardsCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBNewCardCallBackResult> call, Response<SBNewCardCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					Card[] cards = response.body().getCardList();
					if (cards != null && cards.length > 0) {
						this.homeRepository.learnCards = SBGeneralCardWrapper.generateCardWrapper(cards);
						BusHolder.getBus().post(this.homeRepository.produceLearnCardList());
					} else {
						WebServiceErrorReporter.reportError("Tutor", "Card list is null or empty");
					}
				} else {
					WebServiceErrorReporter.reportError("Tutor", "Call back is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("Tutor", response);
			}
		}

		@Override
		public void onFailure(Call<SBNewCardCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getLearnCardList", t);
		}
	}

	/**
	 * Stores the profile only in the session, without posting an event; clearCachedData resets it
	 * there.
	 */
	static class ProfileCallback implements Callback<SBProfileCallBackResult> {
		final HomeDataManager homeRepository;

		ProfileCallback(HomeDataManager homeRepository) {
			this.homeRepository = homeRepository;
		}

		@Override
		public void onResponse(Call<SBProfileCallBackResult> call, Response<SBProfileCallBackResult> response) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					Profile profile = response.body().getProfile();
					if (profile != null) {
						SBApplication.getCoreComponent().getSession().setProfile(profile);
					} else {
						WebServiceErrorReporter.reportError("GetProfileApi2", "Profile is null");
					}
				} else {
					WebServiceErrorReporter.reportError("GetProfileApi2", "Profile callback is null");
				}
			} else {
				WebServiceErrorReporter.logWebServiceError("GetProfileApi2", response);
			}
		}

		@Override
		public void onFailure(Call<SBProfileCallBackResult> call, Throwable t) {
			io.fabric.sdk.android.Fabric.getLogger().e(this.getClass().getSimpleName(), "getProfile", t);
		}
	}

}
