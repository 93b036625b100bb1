/*
 * Carries the RSA public key text and its version between storage, the key request and encryption.
 */
package com.drabenia.relaypix.login.auth.oauth;

/**
 * Authentication RSA VO
 */
public class RsaKeyInfo {

	/**
	 * Both fields start empty, which hasStoredKey reads as no key.
	 */
	private String commonRsaPublicKey = "";
	private String keyVersion = "";

	public String getCommonRsaPublicKey() {
		return this.commonRsaPublicKey;
	}

	public void setCommonRsaPublicKey(String rsaPublicKey) {
		this.commonRsaPublicKey = rsaPublicKey;
	}

	public String getKeyVersion() {
		return this.keyVersion;
	}

	public void setKeyVersion(String version) {
		this.keyVersion = version;
	}

	@Override
	public String toString() {
		return "RSAPublicKey [commonRsaPublicKey=" + commonRsaPublicKey + ", keyVersion=" + keyVersion + "]";
	}

}
