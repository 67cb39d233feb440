/*
 * A page of cards with a has_more flag and a last_timestamp, read from JSON, which addNewCards can
 * grow in place.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SBNewCardCallBackWithInfoResult {

	@SerializedName("cards")
	private Card[] cards;

	@SerializedName("has_more")
	private boolean hasMore;

	@SerializedName("last_timestamp")
	private long lastTimestamp;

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

	/**
	 * Appends the given cards after the existing ones through a temporary list. Both arrays must
	 * be non-null, because Arrays.asList is called on each. For example, 3 held cards plus 2 given
	 * cards leaves 5, with the old ones first.
	 */
	public void addNewCards(Card[] cards) {
		List<Card> tempCardList = new ArrayList<>(Arrays.asList(this.cards));
		tempCardList.addAll(Arrays.asList(cards));
		this.cards = tempCardList.toArray(new Card[tempCardList.size()]);
	}
}
