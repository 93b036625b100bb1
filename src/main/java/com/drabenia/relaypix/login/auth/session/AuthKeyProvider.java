package com.drabenia.relaypix.login.auth.session;

/**
 * The app's auth key, which the social sign-in and sign-up requests join with the user's ids
 * ("key;id;email") before RSA-encrypting it as the authkey field.
 */
public final class AuthKeyProvider {

	private static final String AUTH_KEY = "RELAYPIX_ANDROID_AUTHKEY";

	private AuthKeyProvider() {}

	/**
	 * Returns the same constant on every call.
	 */
	public static String getKey() {
		return AUTH_KEY;
	}
}
