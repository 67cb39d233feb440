/*
 * Holds the requested test length and subject list. The constructor stores the list reference
 * itself, not a copy.
 */
package com.valrevan.satup.webservice.datamodel.test;

import java.util.ArrayList;

public class TestRequest {

    ArrayList<String> subjects;
    int length;

    public TestRequest(int length, ArrayList<String> subjects) {
        this.length = length;
        this.subjects = subjects;
    }
}
