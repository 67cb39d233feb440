/*
 * Request body holding a test id and a list of answer strings, serialized by Gson under the keys
 * test_id and answers. The fields are set only through the setters.
 */
package com.valrevan.satup.webservice.datamodel.test;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QDNARequest {

    @SerializedName("test_id")
    private String test_id;
    @SerializedName("answers")
    private ArrayList<String> answers;

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }
}
