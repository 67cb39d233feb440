// Stand-in for Google Play services' GoogleAuthUtil (a sign-in service). The device has no Google
// account until a test gives one, with its token, through setAccount.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private static String accountName;
    private static String token;

    public static void setAccount(String name, String accountToken) {
        accountName = name;
        token = accountToken;
    }

    public static String getAccountName() {
        return accountName;
    }

    public static String getToken(Context context, Account account, String scope)
            throws IOException, GoogleAuthException {
        if (accountName == null || !accountName.equals(account.name))
            throw new GoogleAuthException("No such account: " + account.name);
        return token;
    }
}
