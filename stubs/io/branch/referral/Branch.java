// Stand-in for the Branch deep-link/referral SDK (an attribution service): link data lives on
// Branch's servers, so a session reports no referring parameters unless a test gives a link's
// parameters through setReferringParams.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();
    private static JSONObject referringParams;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void setReferringParams(JSONObject params) {
        referringParams = params;
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null)
            callback.onInitFinished(referringParams != null ? referringParams : new JSONObject(), null);
        return true;
    }
}
