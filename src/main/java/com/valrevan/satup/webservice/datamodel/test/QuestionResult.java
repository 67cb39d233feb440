/*
 * Records one answered question: test, question and user ids, time spent, timestamp, a result
 * code, and an info object whose flags start at zero.
 */
package com.valrevan.satup.webservice.datamodel.test;

import java.util.ArrayList;

public class QuestionResult {
    String test_id;
    String question_id;
    ArrayList<String> answer = new ArrayList<>();
    String user_id;
    int time_spent;
    long time_stamp;
    int result;
    QuestionResultInfo info;

    public QuestionResult(String test_id, String question_id, String user_id, int time_spent, long time_stamp, String answer, int result) {
        this.test_id = test_id;
        this.question_id = question_id;
        this.user_id = user_id;
        this.time_spent = time_spent;
        this.time_stamp = time_stamp;
        // A null answer leaves the list empty; otherwise the list holds exactly that one answer.
        if(answer != null) {
            this.answer.add(answer);
        }
        this.result = result;
        this.info = new QuestionResultInfo();
    }
}
