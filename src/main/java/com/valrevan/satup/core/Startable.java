/*
 * Marks a type that can be told to start its timer through startTimer.
 */
package com.valrevan.satup.core;

public interface Startable {
    void startTimer();
}
