package com.valrevan.satup;

/**
 * Asks the home data manager to reload the progress list.
 */
public class ProgressListUpdateEvent {
}
