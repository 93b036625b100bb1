/*
 * Common base type for the success and error authentication outcomes.
 */
package com.drabenia.relaypix.login;

public abstract class AuthResult {
    public AuthResult() {
    }
}
