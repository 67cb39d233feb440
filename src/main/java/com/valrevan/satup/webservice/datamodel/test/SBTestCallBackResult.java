package com.valrevan.satup.webservice.datamodel.test;

import com.valrevan.satup.webservice.datamodel.cards.Card;

import java.util.List;

public class SBTestCallBackResult {
	/*
	 * Result Field
	 */
	private String status;
	private Test result;
	/**
	 * The result cards of a finished test (test/finish): {"content": {"cards": [Card]}}.
	 */
	private Content content;


	public Test getTest() {
		return result;
	}


	/**
	 * Replaces the held result. null is accepted, and getTest will then return it.
	 */
	public void setTest(Test result) {
		this.result = result;
	}

	public Content getContent() {
		return content;
	}

	public static class Content {
		private List<Card> cards;

		public List<Card> getCards() {
			return cards;
		}
	}
}
