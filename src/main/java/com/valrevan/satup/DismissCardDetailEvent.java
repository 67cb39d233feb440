package com.valrevan.satup;

/**
 * Closes an open card detail page.
 */
public class DismissCardDetailEvent {
}
