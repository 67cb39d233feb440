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
import com.valrevan.satup.webservice.common.RestAdapterV1;
import com.valrevan.satup.webservice.common.RestAdapterV2;
import com.valrevan.satup.webservice.datamodel.cards.Card;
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

	/**
	 * Set when the first timeline page fails with an HTTP error or a network failure.
	 */
	boolean isTimeline;
	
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
		// method dereferences it. The rest loads once the quota is in the session (HomeRepository$1),
		// since workout cards read it while they are drawn.
		user = SBApplication.getCoreComponent().getUser();
		if (user != null) {
			loadQuota(true);
		}
	}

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

	private void refreshStats() {
		// Passing false resets retryCount, so a stats refresh starts with a fresh retry budget.
		loadTimeline(false);
		loadProgressList();
		loadFullWorkout();
	}

	private void loadQuota(boolean thenFeeds) {
		getAdapterV2().getQuota(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new HomeRepository$1(this, thenFeeds));
	}

	private void loadProgressList() {
		// Tab 1 is the Progress tab built by NavTabBuilder. Without that tab no request is made.
		if (isTabEnabled(1)) {
			getAdapterV2().getProgressList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new HomeRepository$3(this));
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
			.enqueue(new HomeRepository$4(this));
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
			.enqueue(new HomeRepository$5(this));
	}

	private void loadProfileList() {
			// There is no tab check and no session update here, so profile cards live only in this
			// field.
			getAdapterV2().getProfileList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new HomeRepository$6(this));
	}

	private void loadPastTests() {
		// Tab 7 is Past Tests in NavTabBuilder.
		if (isTabEnabled(7)) {
			getAdapterV2().getPastTestList(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
				.enqueue(new HomeRepository$7(this));
		}
	}

	/**
	 * The categories are stored in the session, where the practice screens read them. No event is
	 * posted.
	 */
	public void loadTestCategories() {
		getAdapterV2().getTestCategory(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
			.enqueue(new HomeRepository$8(this));
	}

	private void loadTutor() {
        // Tab 10 is Tutor in NavTabBuilder. This loader, loadProfile and loadFullWorkout use the
        // core component's adapter, not the injected adapterV2.
        if (isTabEnabled(10)) {
            SBApplication.getCoreComponent().getRestAdapterV2()
                    .getTutor(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new HomeRepository$9(this));
        }
	}

	private void loadProfile() {
		SBApplication.getCoreComponent().getRestAdapterV2()
                .getProfile(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId())
                .enqueue(new HomeRepository$10(this));
	}

	private void loadFullWorkout() {
		// Tab 2 is Full Test in NavTabBuilder. The workout is not cached.
		if (isTabEnabled(2)) {
			SBApplication.getCoreComponent().getRestAdapterV2()
                    .getFullWorkout(DomainConfig.getSuiteName(), user.getSecurityToken(), user.getUserId(), true)
                    .enqueue(new HomeRepository$2(this));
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
		loadQuota(false);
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
	public void onTestFinishedEventReceived(FltEvent fltEvent) {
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
		SBApplication.getCoreComponent().getSession().setCards((Card[]) null);
		SBApplication.getCoreComponent().getSession().setProfile((Profile) null);
	}
	
	private boolean isTabEnabled(int tabId) {
		// Ids match the ones NavTabBuilder stores in the session: 1 Progress, 2 Full Test, 7 Past
		// Tests, 10 Tutor.
		return SBApplication.getCoreComponent().getSession().canAccessQuest(tabId);
	}

}
