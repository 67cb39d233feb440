package com.valrevan.satup.webservice.datamodel.test;

import com.valrevan.satup.webservice.datamodel.cards.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Response of test/get/{id}/stats: {"status", "result": {"cards": [Card], "questions":
 * [Question]}}. The questions are the server's graded copy of the test: their answers carry the
 * correct flags the review shows.
 */
public class SBPracticeStatResult {
	private String status;
	private Result result;

	public Card[] getCards() {
		return result == null ? null : result.cards;
	}

	/**
	 * Copies the graded correct flags onto the test's answers, matching questions and answers by
	 * id. Answers the graded copy does not name keep their flag.
	 */
	public void adjustTestAnswers(Test test) {
		if (result == null || result.questions == null) {
			return;
		}
		Map<String, Map<String, Boolean>> graded = new HashMap<>();
		for (Question question : result.questions) {
			Map<String, Boolean> answers = new HashMap<>();
			if (question.getAnswers() != null) {
				for (Answer answer : question.getAnswers()) {
					answers.put(answer.getId(), answer.getCorrect());
				}
			}
			graded.put(question.getId(), answers);
		}
		for (Question question : test.getQuestions()) {
			Map<String, Boolean> answers = graded.get(question.getId());
			if (answers == null) {
				continue;
			}
			for (Answer answer : question.getAnswers()) {
				Boolean correct = answers.get(answer.getId());
				if (correct != null) {
					answer.setCorrect(correct);
				}
			}
		}
	}

	static class Result {
		private Card[] cards;
		private ArrayList<Question> questions;
	}
}
