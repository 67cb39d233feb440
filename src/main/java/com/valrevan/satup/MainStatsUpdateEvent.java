package com.valrevan.satup;

/**
 * Asks the home data manager to reload the main lists and the stats.
 */
public class MainStatsUpdateEvent {
}
