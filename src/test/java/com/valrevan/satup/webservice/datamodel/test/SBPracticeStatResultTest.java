package com.valrevan.satup.webservice.datamodel.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class SBPracticeStatResultTest {

    /**
     * The review grades the test the user took with the server's stats: each answer takes the
     * correct flag of the answer with the same id in the same question, whatever its position.
     */
    @Test
    public void adjustTestAnswersCopiesGradedFlagsById() {
        Gson gson = new Gson();
        com.valrevan.satup.webservice.datamodel.test.Test test = gson.fromJson(
                "{\"id\":\"t1\",\"questions\":["
                        + "{\"id\":\"q1\",\"type\":\"mc\",\"answers\":[{\"id\":\"a\",\"correct\":true},{\"id\":\"b\"}]},"
                        + "{\"id\":\"q2\",\"type\":\"mc\",\"answers\":[{\"id\":\"c\"},{\"id\":\"d\"}]}]}",
                com.valrevan.satup.webservice.datamodel.test.Test.class);
        SBPracticeStatResult stats = gson.fromJson(
                "{\"status\":\"ok\",\"result\":{\"cards\":[],\"questions\":["
                        + "{\"id\":\"q1\",\"answers\":[{\"id\":\"b\",\"correct\":true},{\"id\":\"a\",\"correct\":false}]}]}}",
                SBPracticeStatResult.class);

        stats.adjustTestAnswers(test);

        Question q1 = test.getQuestions().get(0);
        assertFalse(q1.getAnswers().get(0).getCorrect());
        assertTrue(q1.getAnswers().get(1).getCorrect());
        assertTrue(q1.getCorrectAnswer() == q1.getAnswers().get(1));
        // A question the stats do not name keeps its answers as they were.
        assertFalse(test.getQuestions().get(1).getAnswers().get(0).getCorrect());
    }
}
