package com.valrevan.satup.webservice.datamodel.vocabularygame;

/**
 * A synonym matching game as the server deals it. Its id names the game in the result and stats
 * calls.
 */
public class VocabularyGameModel {
	private String id;

	public String getId() {
		return id;
	}
}
