/*
 * Collects QuestionResult entries in the order they are added; test_completed starts as true.
 */
package com.valrevan.satup.webservice.datamodel.test;

import java.util.ArrayList;
import java.util.List;

public class QuestionResultList {
    boolean test_completed = true;
    List<QuestionResult> results = new ArrayList<>();

    public void addQuestionResult(QuestionResult result) {
        results.add(result);
    }
}
