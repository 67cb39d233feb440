// Stand-in for Google Play services' App Invites referral reader (an attribution service): reads
// the deep link and invitation id that an invitation intent carries.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {
    public static String getDeepLink(Intent intent) {
        return intent.getDataString();
    }

    public static String getInvitationId(Intent intent) {
        return intent.getStringExtra("invitation_id");
    }
}
