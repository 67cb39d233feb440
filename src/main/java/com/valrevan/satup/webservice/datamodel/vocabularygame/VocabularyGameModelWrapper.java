/*
 * Unwraps the game key of a vocabulary quest result, which Gson maps onto gameModel.
 */
package com.valrevan.satup.webservice.datamodel.vocabularygame;

import com.google.gson.annotations.SerializedName;

public class VocabularyGameModelWrapper {
	@SerializedName("game")
	private VocabularyGameModel gameModel;

	public VocabularyGameModel getGameModel() {
		return gameModel;
	}
}
