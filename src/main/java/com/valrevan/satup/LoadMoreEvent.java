package com.valrevan.satup;

/**
 * Asks for the timeline cards older than the given timestamp.
 */
public class LoadMoreEvent {
    public final long timestamp;

    public LoadMoreEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
