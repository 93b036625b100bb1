/*
 * Failure outcome of an authentication, carrying a message string.
 */
package com.drabenia.relaypix.login;

public final class AuthErrorResult extends AuthResult {

    public final  String message;

    public AuthErrorResult(String message) {
        this.message = message;
    }

}
