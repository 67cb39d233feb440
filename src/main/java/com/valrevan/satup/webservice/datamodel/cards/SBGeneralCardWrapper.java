/*
 * Normalises several card response shapes into one object. Each static generateCardWrapper
 * overload copies only the fields its source type has and leaves the rest at their defaults.
 * Callers can then read cards, workout data, the paging flag, the last timestamp or the status
 * from one place, whichever response type produced them.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class SBGeneralCardWrapper {

	private Card[] cards;
	private WorkoutData[] workoutData;

	private boolean hasMore;

	private long lastTimestamp;

	private String status;

	/**
	 * Stamped once, with the wall-clock time in milliseconds, when the wrapper is constructed. It
	 * records when the response was wrapped, not when it was sent.
	 */
	private final long receivedTimeStamp = System.currentTimeMillis();



	public static SBGeneralCardWrapper generateCardWrapper(SBCardResult callBackResult) {
		SBGeneralCardWrapper sbGeneralCardWrapper = new SBGeneralCardWrapper();

		sbGeneralCardWrapper.setCards(callBackResult.getCards());
		sbGeneralCardWrapper.setWorkoutData(callBackResult.getWorkoutData());
		return sbGeneralCardWrapper;
	}


	/**
	 * Copies only cards and status, so workoutData stays null, hasMore stays false and
	 * lastTimestamp stays 0.
	 */
	public static SBGeneralCardWrapper generateCardWrapper(SBNewCardCallBackResult callBackResult) {
		SBGeneralCardWrapper sbGeneralCardWrapper = new SBGeneralCardWrapper();

		sbGeneralCardWrapper.setCards(callBackResult.getCardList());

		sbGeneralCardWrapper.setStatus(callBackResult.getStatus());
		return sbGeneralCardWrapper;
	}

	public static SBGeneralCardWrapper generateCardWrapper(SBNewCardCallBackWithInfoResult callBackResult) {
		SBGeneralCardWrapper sbGeneralCardWrapper = new SBGeneralCardWrapper();

		sbGeneralCardWrapper.setCards(callBackResult.getCards());

		sbGeneralCardWrapper.setHasMore(callBackResult.isHasMore());

		sbGeneralCardWrapper.setLastTimestamp(callBackResult.getLastTimestamp());
		return sbGeneralCardWrapper;
	}

	/**
	 * Wraps a bare card array, so hasMore stays false, lastTimestamp stays 0, and status and
	 * workoutData stay null.
	 */
	public static SBGeneralCardWrapper generateCardWrapper(Card[] cards) {
		SBGeneralCardWrapper sbGeneralCardWrapper = new SBGeneralCardWrapper();

		sbGeneralCardWrapper.setCards(cards);
		return sbGeneralCardWrapper;
	}

	public WorkoutData[] getWorkoutData() {
		return workoutData;
	}

	public void setWorkoutData(WorkoutData[] workoutData) {
		this.workoutData = workoutData;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public long getLastTimestamp() {
		return lastTimestamp;
	}

	public void setCards(Card[] cards) {
		this.cards = cards;
	}

	public Card[] getCards() {
		return cards;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setLastTimestamp(long lastTimestamp) {
		this.lastTimestamp = lastTimestamp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public long getReceivedTimeStamp() {
		return receivedTimeStamp;
	}
}
