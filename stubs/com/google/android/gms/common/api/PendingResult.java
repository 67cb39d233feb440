// Stand-in for a Google Play services pending call (sign-in services): the stand-ins answer at
// once, so the result is handed to the callback as soon as it is set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
