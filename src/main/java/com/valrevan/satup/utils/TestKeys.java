package com.valrevan.satup.utils;

/**
 * Intent extras of a practice test, and the states a test is started in.
 */
public class TestKeys {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_CONTINUE = 1;
    public static final int STATE_FINISHED = 2;

    public static final String testTypeKey = "TestType";
    public static final String testIdKey = "TestId";
    public static final String testContentKey = "TestContent";
    public static final String questionNumberKey = "QuestionNumber";
    public static final String answersKey = "Answers";
    public static final String isFltKey = "IsFlt";
    public static final String difficultyKey = "Difficulty";
}
