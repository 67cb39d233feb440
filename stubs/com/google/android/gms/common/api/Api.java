// Stand-in for a Google Play services API key (Plus, AppInvite, Auth): says whether connecting to
// it needs a signed-in Google account.
package com.google.android.gms.common.api;

public final class Api {
    final boolean needsAccount;

    public Api(boolean needsAccount) {
        this.needsAccount = needsAccount;
    }
}
