package com.valrevan.satup;

/**
 * Asks the home data manager to load the test categories.
 */
public class TestCategoryRequestEvent {
}
