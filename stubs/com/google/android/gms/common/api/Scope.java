// Stand-in for a Google Play services OAuth scope (a sign-in service).
package com.google.android.gms.common.api;

public final class Scope {
    public Scope(String scopeUri) {
    }
}
