/*
 * Holds an error reply. getErrorReason reads the nested reason and falls back to fixed text
 * whenever the reason cannot be used.
 */
package com.valrevan.satup.webservice.common;

public class SBCallBackError {
    private String status;
    private SBError error;

    public SBError getError() {
        return error;
    }

    public static class SBError {
        private String Reason;

        public String getReason() {
            return Reason;
        }
    }

    public String getErrorReason(){

        // The default stays unless a non-empty reason exists, so a null error, a null reason or a
        // reason of "" all yield "Unknown Error".
        String returnValue = "Unknown Error";
        if (getError() != null){
            if (getError().getReason() != null && !getError().getReason().equals("")) returnValue = getError().getReason();
        }
        return returnValue;
    }
}
