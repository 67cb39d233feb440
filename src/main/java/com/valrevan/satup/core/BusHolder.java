package com.valrevan.satup.core;

public class BusHolder {
    /**
     * One instance is created when BusHolder loads and is shared process-wide.
     */
    private static final com.d.b.b_2 bus = new com.d.b.b_2();

    public static com.d.b.b_2 getBus() {
        return bus;
    }
}
