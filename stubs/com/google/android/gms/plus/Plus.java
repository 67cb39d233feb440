// Stand-in for Google Play services' Google+ API (a sign-in service): the signed-in person is the
// account a test gave through GoogleAuthUtil.setAccount, if any.
package com.google.android.gms.plus;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api(true);

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected())
            throw new IllegalStateException("GoogleApiClient must be connected.");
    }

    public static final class AccountApi {
        /**
         * Only checks the connection and clears nothing, unlike Play services, which drops the
         * default account.
         */
        public static void clearDefaultAccount(GoogleApiClient client) {
            checkConnected(client);
        }

        public static String getAccountName(GoogleApiClient client) {
            checkConnected(client);
            return GoogleAuthUtil.getAccountName();
        }
    }

    public static final class PeopleApi {
        public static Person getCurrentPerson(GoogleApiClient client) {
            checkConnected(client);
            String name = GoogleAuthUtil.getAccountName();
            return name != null ? new Person(name) : null;
        }
    }
}
