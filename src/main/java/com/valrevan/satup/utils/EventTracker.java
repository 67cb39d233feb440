package com.valrevan.satup.utils;

import com.valrevan.satup.analtics.AnalyticsTracker;

/**
 * Another name of AnalyticsTracker: its callers reach AnalyticsTracker.trackEvent through it.
 */
public class EventTracker extends AnalyticsTracker {
}
