/*
 * Base for the app's signed HTTP requests, using OAuth 1.0 with HMAC-SHA1. Subclasses add fields
 * with putParam and supply getRequestUrl. buildAuthorizationHeader signs "POST", that URL and
 * every parameter, and buildBodyString form-encodes the non-OAuth fields for the body. The
 * constructor loads the consumer keys, a fresh nonce and timestamp and any saved access token;
 * when offline, it then marks the request in progress and posts an error toast. The parse methods
 * read ampersand-separated key=value responses and persist a received token and secret.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.BuildInfo;
import com.drabenia.relaypix.login.auth.oauth.NetworkUtil;
import com.drabenia.relaypix.login.auth.util.OAuthUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public abstract class OAuthRequest {
	
	public static final String COMMON_DATA_NAME = "SKCOMMS_COMMONDATA";
	
	public static final String ACCESS_TOKEN_KEY = "AUTHED_ACCESS_TOKEN";
	public static final String ACCESS_TOKEN_SECRET_KEY = "AUTHED_ACCESS_TOKEN_SECRET";

	private static final String TOKEN_PARAM = "oauth_token";
	private static final String TOKEN_SECRET_PARAM = "oauth_token_secret";
	private static final String PHONE_REGIST_PARAM = "phone_regist_yn";
	private static final String RETURN_PARAM = "return";

	private static Random random = new Random();

	private BuildInfo consumer;

	private String consumerKey;
	private String consumerSecret;
	private String nonce;
	private String signatureMethod;
	private String timestamp;
	private String version;
	private String token;
	private String tokenSecret;

	/**
	 * headerParams receives every putParam value plus the oauth_* entries added during signing,
	 * while bodyParams receives only putParam values. The signature therefore covers the body, but
	 * the body never carries OAuth fields.
	 */
	private HashMap<String, String> headerParams = new HashMap<String, String>();
	private HashMap<String, String> bodyParams = new HashMap<String, String>();

	private String signature;
	
	/**
	 * Starts false; handleOffline sets it through beginProgress when there is no connection.
	 */
	private boolean inProgress = false;

	Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context
	 */
	public OAuthRequest(Context context) {
		this.context = context;
		consumer = BuildInfo.getInstance(context);
		this.consumerKey = consumer.getConsumerKey();
		this.consumerSecret = consumer.getConsumerSecret();
		// These empty defaults stay in place if the token load below fails.
		this.nonce = "";
		this.signatureMethod = "HMAC-SHA1";
		this.timestamp = "";
		this.version = "1.0";
		this.token = "";
		this.tokenSecret = "";

		refreshNonceAndTimestamp();
		loadSavedToken();
		handleOffline();
	}
	
	/**
	 * Handle offline situation.
	 * 
	 * Without network connection, marks the request as in progress and shows
	 * a network error toast on the UI thread.
	 */
	private void handleOffline(){
		if(!NetworkUtil.isNetworkConnected(context)){
			beginProgress();
			// UiThreadErrorPoster casts the context to Activity, so a request built offline with a
			// non-Activity context ends that thread with ClassCastException.
			Thread errorToastThread = new Thread(new UiThreadErrorPoster(this));
			errorToastThread.start();
		}
	}

	/**
	 * Build OAuth Authorization Header.
	 * 
	 * The signature is computed from http method "POST", request url,
	 * parameter string, consumer secret and token secret, and added to the
	 * header parameters.
	 * 
	 * @return OAuth Authorization String
	 */
	public String buildAuthorizationHeader() {
		// Signing runs first so it picks up the current URL, parameters, nonce and timestamp. The
		// header then lists seven percent-encoded, quoted oauth values in a fixed order.
		this.computeSignature();

		StringBuilder sb = new StringBuilder();
		sb.append("OAuth ");
		try {
			sb.append(OAuthUtils.encode("oauth_version") + "=\"");
			sb.append(OAuthUtils.encode(this.version) + "\",");
			sb.append(OAuthUtils.encode("oauth_nonce") + "=\"");
			sb.append(OAuthUtils.encode(this.nonce) + "\",");
			sb.append(OAuthUtils.encode("oauth_timestamp") + "=\"");
			sb.append(OAuthUtils.encode(this.timestamp) + "\",");

			sb.append(OAuthUtils.encode("oauth_consumer_key") + "=\"");
			sb.append(OAuthUtils.encode(this.consumerKey) + "\",");

			sb.append(OAuthUtils.encode("oauth_token") + "=\"");
			sb.append(OAuthUtils.encode(this.token) + "\",");

			sb.append(OAuthUtils.encode("oauth_signature_method") + "=\"");
			sb.append(OAuthUtils.encode(this.signatureMethod) + "\",");

			sb.append(OAuthUtils.encode("oauth_signature") + "=\"");
			sb.append(OAuthUtils.encode(this.signature) + "\"");
		} catch (UnsupportedEncodingException e) {
			LogUtil.verbose("AccessToken", e.getMessage());
		}

		return sb.toString();
	}

	/**
	 * Compute signature.
	 */
	private void computeSignature() {
		try {
			// An encoding failure is logged and leaves the previous signature value in place.
			String baseString = OAuthUtils.buildBaseString("POST", this.getRequestUrl(),
				buildParameterString());
			this.signature = OAuthUtils.hmacSha1Signature(baseString, this.consumerSecret,
				this.tokenSecret);
		} catch (UnsupportedEncodingException e) {
			LogUtil.verbose("AccessToken", e.getMessage());
		}
	}

	/**
	 * Build parameter string for base string
	 * 
	 * @return parameter String
	 */
	public String buildParameterString() {
		String paramString = "";
		try {
			// getOAuthParams writes into headerParams, so the normalized string covers application
			// and oauth_* parameters alike; an encoding failure yields "".
			paramString = OAuthUtils.buildNormalizedParams(getOAuthParams());
		} catch (UnsupportedEncodingException e) {
			LogUtil.verbose("AccessToken", e.getMessage());
		}
		return paramString;
	}

	/**
	 * Get OAuth parameters
	 * 
	 */
	private HashMap<String, String> getOAuthParams() {
		// These are re-put on every signing, so a refreshed nonce or timestamp, or a newly parsed
		// token, replaces the old entries.
		this.headerParams.put("oauth_consumer_key", consumerKey);
		this.headerParams.put("oauth_nonce", nonce);
		this.headerParams.put("oauth_signature_method", signatureMethod);
		this.headerParams.put("oauth_timestamp", timestamp);
		this.headerParams.put("oauth_token", token);
		this.headerParams.put("oauth_version", version);

		return this.headerParams;
	}

	/**
	 * Build body string
	 * 
	 * @return body string
	 */
	public String buildBodyString() {

		StringBuilder sb = new StringBuilder();
		// HashMap order is unspecified, so the pairs appear in no fixed order. URLEncoder
		// form-encodes each key and value, and a null value makes it throw NullPointerException.
		Iterator<String> iterator = this.bodyParams.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = this.bodyParams.get(key);

			if (sb.length() > 0) {
				sb.append("&");
			}

			try {
				sb.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				LogUtil.verbose("AccessToken", e.getMessage());
			}
		}

		return sb.toString();
	}

	/**
	 * Add parameter for body and parameter string
	 * 
	 * @param key
	 *            param key
	 * @param value
	 *            param value
	 * @return count of params
	 */
	public int putParam(String key, String value) {
		// A repeated key replaces its earlier value in both maps. The returned count is of
		// headerParams, which also includes the oauth_* keys once signing has run.
		this.headerParams.put(key, value);
		this.bodyParams.put(key, value);

		return this.headerParams.size();
	}

	/**
	 * Subclass must implement this method
	 */
	public abstract String getRequestUrl();

	/**
	 * Refresh nonce and timestamp
	 */
	public void refreshNonceAndTimestamp() {
		// The timestamp is in seconds since the epoch. The nonce is the MD5 hex of that number
		// plus a random int; for example, 1000 and -5 hash the string "995".
		long timestamp = System.currentTimeMillis() / 1000;
		this.nonce = this.md5Hex(String.valueOf(timestamp + random.nextInt()));
		this.timestamp= String.valueOf(timestamp);
	}

	/**
	 * Parse and set access token and token secret
	 * 
	 * @param response
	 */
	public boolean parseTokenResponse(String response) {
		boolean retValue = false;

		String retToken = "";
		String retTokenSecret = "";
		// Only two or three pairs pass; any other count returns false without touching the token.
		String[] tokens = response.split("&");

		if (tokens.length > 3 || tokens.length < 2) {
			return retValue;
		}

		for (int i = 0; i < tokens.length; i++) {
			String item = tokens[i].trim();

			if (item.length() == 0)
				continue;

			// The value is the text between the first and second '=', so "oauth_token=a=b" yields
			// "a"; other keys are ignored.
			String[] keyValue = item.split("=");
			String key = keyValue[0].trim();

			if (key.equals(TOKEN_PARAM)) {
				retToken = keyValue[1].trim();
			} else if (key.equals(TOKEN_SECRET_PARAM)) {
				retTokenSecret = keyValue[1].trim();
			}
		}

		retValue = saveTokenAndSecret(retToken, retTokenSecret);

		return retValue;
	}

	/**
	 * Save token and secret as attribute and preference
	 */
	private boolean saveTokenAndSecret(String token, String tokenSecret) {
		boolean ok = false;
		// The fields are replaced before the check, so a parse missing either value clears the
		// in-memory pair. Preferences are written only when both values are non-empty, and an
		// exception there returns false.
		this.token = token;
		this.tokenSecret = tokenSecret;

		if (this.token.length() > 0 && this.tokenSecret.length() > 0) {
			try {
				AccountPreferences.getInstance().saveAccessToken(this.context, this.token);
				AccountPreferences.getInstance().saveAccessTokenSecret(this.context,
					this.tokenSecret);
				ok = true;
			} catch (Exception e) {
				LogUtil.verbose("setTokenNSecret", e.toString());
			}
		}
		return ok;
	}

	/**
	 * Load saved token and secret
	 */
	public void loadSavedToken() {
		
		try {
			this.token = AccountPreferences.getInstance().getAccessToken(this.context);
			this.tokenSecret = AccountPreferences.getInstance().getAccessTokenSecret(this.context);
		} catch (Exception e) {
			LogUtil.verbose("loadTokenNSecret", e.toString());
		}	
	}

	/**
	 * Returns true when the response contains return=true
	 */
	public boolean parseReturnResult(String response) {
		boolean retValue = false;

		// A lone pair like "return=true" is a single token and fails the count check, while
		// "a=1&return=true" returns true. Any value other than exactly "true" gives false.
		String[] tokens = response.split("&");

		if (tokens.length > 3 || tokens.length < 2) {
			return retValue;
		}

		for (int i = 0; i < tokens.length; i++) {
			String item = tokens[i].trim();

			if (item.length() == 0)
				continue;

			String[] keyValue = item.split("=");
			String key = keyValue[0].trim();

			if (key.equals(RETURN_PARAM)) {
				String returnString = keyValue[1].trim();
				if ("true".equals(returnString)) {
					retValue = true;
				}
			}
		}
		return retValue;
	}

	/**
	 * Parse and set access token and token secret
	 * 
	 * @param response
	 * @return phone registration value, or "F" on failure
	 */
	public String parseRegistrationStatus(String response) {
		String retToken = "";
		String retTokenSecret = "";
		String retPhoneRegistration = "";

		String[] tokens = response.split("&");

		// Unlike the other parsers, this one sets no upper limit on the pair count.
		if (tokens.length < 2) {
			return "F";
		}

		for (int i = 0; i < tokens.length; i++) {
			String item = tokens[i].trim();

			if (item.length() == 0) {
				continue;
			}

			String[] keyValue = item.split("=");

			// split drops trailing empty strings, so "key=" yields one element and is skipped.
			if (keyValue.length < 2) {
				continue;
			}

			String key = keyValue[0].trim();

			if (key.equals(TOKEN_PARAM)) {
				retToken = keyValue[1].trim();
			} else if (key.equals(TOKEN_SECRET_PARAM)) {
				retTokenSecret = keyValue[1].trim();
			} else if (key.equals(PHONE_REGIST_PARAM)) {
				retPhoneRegistration = keyValue[1].trim();
			}
		}

		boolean ok = saveTokenAndSecret(retToken, retTokenSecret);
		
		// The phone registration value, empty if absent, is returned only when the token and
		// secret were saved; otherwise the result is "F".
		if(!ok){//FAIL
			retPhoneRegistration = "F";
		}

		return retPhoneRegistration;
	}

	// md5 hash
	private String md5Hex(String message) {
		if (message == null) {
			return message;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(message.getBytes());
			// BigInteger drops leading zeros, so the loop pads back to 32 hex digits. For example,
			// a digest starting with 0x0a prints 31 digits and gets one "0" added.
			String signature = new BigInteger(1, md.digest()).toString(16);

			while (signature.length() < 32) {
				signature = "0" + signature;
			}
			return signature;
		} catch (NoSuchAlgorithmException e) {
			// Without MD5, the raw input becomes the nonce.
			return message;
		}
	}
	
	public boolean getInProgress(){
		return inProgress;
	}
	
	public void  beginProgress(){
		inProgress = true;
	}
	
	public void  endProgress(){
		inProgress = false;
	}
	
}
