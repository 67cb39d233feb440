/*
 * Outer JSON wrapper whose "result" field holds a full SBCardResult with its cards and workout
 * data.
 */
package com.valrevan.satup.webservice.datamodel.cards;

public class SBFullWorkoutCallBackResult {

	private SBCardResult result;

	public SBCardResult getResult() {
		return result;
	}
}
