package com.valrevan.satup;

/**
 * Posted after the profile has changed on the server: it is reloaded.
 */
public class ProfileUpdatedEvent {
}
