/*
 * Success outcome of an authentication, carrying a token string.
 */
package com.drabenia.relaypix.login;

public final class AuthSuccessResult extends AuthResult {

    public final  String token;

    public AuthSuccessResult(String token) {
        this.token = token;
    }

}
