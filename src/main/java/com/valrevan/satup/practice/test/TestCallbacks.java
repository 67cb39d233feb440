/*
 * Callbacks a test screen reports through: answer results with timing, checks, typed text,
 * readiness and finish.
 */
package com.valrevan.satup.practice.test;

public interface TestCallbacks {
    void onResult(int position, int duration, boolean isCorrect);

    boolean isReady();

    void onChecked(int position, boolean correct);

    void onTextEntered(int position, String text);

    void onFinish();
}
