// Stand-in for the Branch deep-link/referral SDK (an attribution service): link data lives on
// Branch's servers, so every session reports no referring parameters.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null)
            callback.onInitFinished(new JSONObject(), null);
        return true;
    }
}
