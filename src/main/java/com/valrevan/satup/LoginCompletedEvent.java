package com.valrevan.satup;

/**
 * Posted when a user has signed in: the home screens reload.
 */
public class LoginCompletedEvent {
}
