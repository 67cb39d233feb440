package com.valrevan.satup.webservice.datamodel.flashcardgame;

/**
 * One flash card: a word on the front, its synonyms on the back.
 */
public class FlashCardGameItem {
	private String name;
	private String[] synonyms;

	public String getName() {
		return name;
	}

	public String[] getSynonyms() {
		return synonyms;
	}
}
