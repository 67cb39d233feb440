package com.valrevan.satup;

/**
 * Asks for the practice timeline to be loaded again.
 */
public class TimelineRequestEvent {
}
