// Stand-in for the Facebook Login SDK's login manager (a sign-in service). A login succeeds only
// with the account a test gave through AccessToken.setCurrentAccessToken; otherwise it fails.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null)
            return;
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null)
            callback.onSuccess(new LoginResult(token));
        else
            callback.onError(new FacebookException("No Facebook account on this device"));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
