// Stand-in for Google Play services' result callback (sign-in services).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
