package com.valrevan.satup.webservice.datamodel.vocabularygame;

import java.util.List;

/**
 * Outcome of one matching game: the score, the seconds played and the per-word results.
 */
public class VocabularyGameResult {
	private int score;
	private int totalTime;
	private List<Object> results;

	public VocabularyGameResult(int score, int totalTime, List<Object> results) {
		this.score = score;
		this.totalTime = totalTime;
		this.results = results;
	}

	public int getScore() {
		return score;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setResults(List<Object> results) {
		this.results = results;
	}
}
