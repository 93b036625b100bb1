// Stand-in for Google Play services' UserRecoverableAuthException: a token request the user could
// fix (never thrown here).
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {

    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
