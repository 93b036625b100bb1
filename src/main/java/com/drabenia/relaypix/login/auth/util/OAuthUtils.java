/*
 * Builds the parts of an OAuth 1.0 HMAC-SHA1 signature. encode percent-encodes one value,
 * buildNormalizedParams turns a parameter map into one sorted string, buildBaseString joins the
 * method, the URL and that string, and hmacSha1Signature signs the result with the two secrets.
 * UnsupportedEncodingException from these steps goes to the caller.
 */
package com.drabenia.relaypix.login.auth.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * OAuth 1.0 signing helpers (RFC 5849): percent encoding, the normalized parameter string, the
 * signature base string and the HMAC-SHA1 signature.
 */
public final class OAuthUtils {
	private OAuthUtils() {
	}

	public static String encode(String value) throws UnsupportedEncodingException {
		if (value == null) {
			return "";
		}
		// URLEncoder does form encoding, so the replacements switch to percent style: "a b*~"
		// becomes "a+b*%7E" and then "a%20b%2A~".
		return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	/** The parameters encoded, sorted and joined as k=v&k=v. */
	public static String buildNormalizedParams(HashMap<String, String> params) throws UnsupportedEncodingException {
		List<String> pairs = new ArrayList<String>();
		for (String key : params.keySet()) {
			pairs.add(encode(key) + "=" + encode(params.get(key)));
		}
		// Sorts the joined "k=v" strings as whole strings; an empty map gives an empty string.
		Collections.sort(pairs);
		StringBuilder sb = new StringBuilder();
		for (String pair : pairs) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair);
		}
		return sb.toString();
	}

	public static String buildBaseString(String method, String url, String params) throws UnsupportedEncodingException {
		// The params string is encoded a second time here, so "a=b%20c" enters the base string as
		// "a%3Db%2520c".
		return method.toUpperCase() + "&" + encode(url) + "&" + encode(params);
	}

	public static String hmacSha1Signature(String baseString, String consumerSecret, String tokenSecret) throws UnsupportedEncodingException {
		// A null token secret encodes to an empty string, which gives a key that ends in "&".
		String key = encode(consumerSecret) + "&" + encode(tokenSecret);
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			return Base64.encodeToString(mac.doFinal(baseString.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
