package com.valrevan.satup.config;

/**
 * Another name of ShortStrings: its callers reach the same Adjust event tokens through it.
 */
public class CatchStrings extends ShortStrings {
}
