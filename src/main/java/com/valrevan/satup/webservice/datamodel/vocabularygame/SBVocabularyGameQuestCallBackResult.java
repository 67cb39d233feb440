package com.valrevan.satup.webservice.datamodel.vocabularygame;

/**
 * Response of workout/content for a vocabulary quest: {"status", "result": {"game":
 * VocabularyGameModel}}.
 */
public class SBVocabularyGameQuestCallBackResult {
	private String status;
	private VocabularyGameModelWrapper result;

	public VocabularyGameModelWrapper getResult() {
		return result;
	}
}
