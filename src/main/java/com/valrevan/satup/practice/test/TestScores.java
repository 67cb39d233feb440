/*
 * Holds a test's result counts and score; nothing in this class computes or checks them.
 */
package com.valrevan.satup.practice.test;

public class TestScores {
    public int correctCount;
    public int wrongCount;
    public int skippedCount;
    public int totalCount;
    public int score;
}
