package com.valrevan.satup.webservice.datamodel.test;

import com.valrevan.satup.webservice.datamodel.cards.SBCardResult;

/**
 * Response of workout/complete: {"status", "content": {"cards": [Card]}}, the result cards of the
 * graded quest.
 */
public class SBWorkoutQuestResult {
	private String status;
	private SBCardResult content;

	public SBCardResult getContent() {
		return content;
	}
}
