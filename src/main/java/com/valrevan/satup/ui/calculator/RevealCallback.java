package com.valrevan.satup.ui.calculator;

/**
 * Told when a reveal animation has covered the display, so the content under it can change.
 */
public interface RevealCallback {
    void onRevealComplete();
}
