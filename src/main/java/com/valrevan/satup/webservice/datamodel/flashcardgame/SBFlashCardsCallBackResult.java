/*
 * Response wrapper whose FlashCardGameItem array is returned by getFlashCardGameItems; status has
 * no getter.
 */
package com.valrevan.satup.webservice.datamodel.flashcardgame;

public class SBFlashCardsCallBackResult {
	/*
	    * Result Fields
	    * */
	private String status;
	private FlashCardGameItem[] result;
	
	public FlashCardGameItem[] getFlashCardGameItems() {
		return result;
	}
}
