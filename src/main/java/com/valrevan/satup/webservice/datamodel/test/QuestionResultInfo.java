/*
 * Three int flags for one question result, all starting at 0.
 */
package com.valrevan.satup.webservice.datamodel.test;

public class QuestionResultInfo {
    int bookmarked = 0;
    int calculator = 0;
    int scratchpad = 0;
}
