/*
 * Holds one Otto Bus, created at class load and shared by every caller.
 */
package com.valrevan.satup.core;

public class BusHolder {
    private static final com.squareup.otto.Bus bus = new com.squareup.otto.Bus();

    public static com.squareup.otto.Bus getBus() {
        return bus;
    }
}
