/*
 * Holds only a base address constant and declares no endpoints.
 */
package com.valrevan.satup.webservice.common;

public interface RestAdapterV1 {

    String API_URL = "http://api.testprep.example";

}
