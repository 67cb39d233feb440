// Stand-in for the Facebook Login SDK's activity-result router (a sign-in service): the login
// stand-in answers at once, so no result ever waits here.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
