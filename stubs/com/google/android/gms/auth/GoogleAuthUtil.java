// Stand-in for Google Play services' GoogleAuthUtil: hands out the OAuth token of the fixed local
// Google identity (see Plus); a test may set the token below.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    /** The OAuth token getToken returns. */
    public static String token = "ya29.local-google-token";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) {
            throw new GoogleAuthException("BadUsername");
        }
        // Any account and scope get this one token, unlike Play services.
        return token;
    }
}
