package com.valrevan.satup.events;

/**
 * Posted when a full-length test has been finished.
 */
public class FltEvent {
}
