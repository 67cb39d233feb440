/*
 * Outer JSON wrapper whose "result" object holds a card array together with paging information.
 */
package com.valrevan.satup.webservice.datamodel.cards;

import com.google.gson.annotations.SerializedName;

public class SBCardWrapperCallBackResult {

	@SerializedName("result")
	private SBNewCardCallBackWithInfoResult cardsWithInfo;

	/**
	 * Returns null when the "result" object is absent; otherwise returns the inner card array,
	 * which may itself be null.
	 */
	public Card[] getCardList() {
		return cardsWithInfo == null ? null : cardsWithInfo.getCards() == null ? null : cardsWithInfo.getCards();
	}

	public SBNewCardCallBackWithInfoResult getCardsWithInfo() {
		return cardsWithInfo;
	}

	public void setCardsWithInfo(SBNewCardCallBackWithInfoResult cardsWithInfo) {
		this.cardsWithInfo = cardsWithInfo;
	}
}
