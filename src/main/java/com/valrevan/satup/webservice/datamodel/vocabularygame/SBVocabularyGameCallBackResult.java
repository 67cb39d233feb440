/*
 * Gson maps the result key onto vocabularyGame, which getVocabularyGame returns; status is parsed
 * but has no getter.
 */
package com.valrevan.satup.webservice.datamodel.vocabularygame;

import com.google.gson.annotations.SerializedName;

/**
 * Response of vocab/matchgame: {"status", "result": VocabularyGameModel}.
 */
public class SBVocabularyGameCallBackResult {
	private String status;
	@SerializedName("result")
	private VocabularyGameModel vocabularyGame;

	public VocabularyGameModel getVocabularyGame() {
		return vocabularyGame;
	}
}
