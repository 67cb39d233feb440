// Stand-in for Google Play services' App Invites (an attribution service): invitations reach the
// app through Google's servers, so none is ever found.
package com.google.android.gms.appinvite;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInvite {
    public static final Api API = new Api(false);

    public static final class AppInviteApi {
        public static PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                                                                             boolean launchDeepLink) {
            // not a success: there is no invitation
            return new PendingResult<>(new AppInviteInvitationResult(new Status(16), null));
        }
    }
}
