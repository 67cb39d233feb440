/*
 * JSON reply holding a "result" card array and a status string; getCardList exposes the array.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class SBNewCardCallBackResult {

	private Card[] result;
	private String status;

	public Card[] getCardList() {
		return result;
	}

	public String getStatus() {
		return status;
	}
}
