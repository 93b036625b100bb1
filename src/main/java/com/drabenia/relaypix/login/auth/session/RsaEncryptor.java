package com.drabenia.relaypix.login.auth.session;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) with the server's public key, given as a hex modulus (exponent 65537); the
 * cipher text is returned as hex.
 */
public final class RsaEncryptor {
	private RsaEncryptor() {
	}

	public static String encrypt(String hexModulus, String plain) {
		try {
			RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(hexModulus, 16), BigInteger.valueOf(65537));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(spec));
			// PKCS#1 v1.5 limits the input to the modulus size in bytes minus 11; a 1024-bit key
			// takes at most 117 bytes of UTF-8.
			byte[] out = cipher.doFinal(plain.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : out) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, such as a modulus that is not hex or an input that is too long, becomes
			// an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
