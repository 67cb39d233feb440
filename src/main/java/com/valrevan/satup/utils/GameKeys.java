package com.valrevan.satup.utils;

/**
 * Intent extras of the flash card game, and its two modes.
 */
public class GameKeys {
    public static final String cardCountKey = "CardCount";
    public static final String gameModeKey = "GameMode";

    public static final String randomKey = "random";
    public static final String troubleKey = "trouble";
}
