package com.valrevan.satup;

/**
 * Asks the home data manager to drop its cached data and reload.
 */
public class AppRefreshEvent {
}
