package com.valrevan.satup.webservice.datamodel.vocabularygame;

import com.valrevan.satup.webservice.datamodel.flashcardgame.FlashCardGameItem;

import java.util.List;

/**
 * A synonym matching game as the server deals it. Its id names the game in the result and stats
 * calls; its words, each with its synonyms, make the board.
 */
public class VocabularyGameModel {
	private String id;
	private List<FlashCardGameItem> words;

	public String getId() {
		return id;
	}

	public List<FlashCardGameItem> getWords() {
		return words;
	}
}
