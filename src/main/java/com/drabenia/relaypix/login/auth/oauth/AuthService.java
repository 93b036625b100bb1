/*
 * Turns a password into an RSA-encrypted payload using a server public key cached in shared
 * preferences. buildPayload prefixes a timestamp, and encryptPassword makes sure a key is cached
 * through KeyRepository by loading it, or by fetching and saving it. It then encrypts with that
 * key and returns the result with the key version. Network and roaming checks only shape the
 * internal status code when getting the key fails.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.drabenia.relaypix.login.auth.session.RsaEncryptor;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * OAuth 비즈니스 로직 처리
 */
public class AuthService implements AuthMessages {

	private DeviceInfo authConfig = null;
	private Context context = null;
	
	public AuthService(DeviceInfo info, Context context) {
		this.authConfig = info;
		this.context = context;
	}
	
	/**
	 * 저장된 인증 키 정보 초기화
	 */
	public void clearSession() {
		KeyRepository keyRepository = new KeyRepository(context, this.authConfig);
		keyRepository.clearKey();
	}
	
	/**
	 * payload 생성 (현재시각 + 암호내용)
	 * 
	 * @param password
	 * @return
	 */
	public Map<String, String> buildPayload(String password) {	
		Date date = new Date();
		// java.util.Date getters give the year minus 1900 and a zero-based month, so these fields
		// are not calendar values; the text is joined to the password with "|^|".
		String timestamp = String.format("%dy%dm%dd %dh%dm%ds", date.getYear(), date.getMonth(), date.getDate(),
				date.getHours(), date.getMinutes(), date.getSeconds());
		String passwordWithTimestamp = timestamp + "|^|" + password;
		return this.encryptPassword(passwordWithTimestamp);
	}
	
	/**
	 * 암호화 처리
	 * 
	 * @param password
	 * @return
	 */
	public Map<String, String> encryptPassword(String password) {
		
		KeyRepository keyRepository = new KeyRepository(context, this.authConfig);
		Map<String, String> result = new HashMap<String, String>();
		
		int status = resolveKeyStatus(keyRepository);
		
		// Any status other than 200 leaves the map empty, so callers must check for missing
		// RSA_PASSWORD and KEY_VERSION entries.
		if (status == HttpStatus.HTTP_OK) {
			String commonRsaPublicKey = getRsaPublicKey(keyRepository);
			String keyVersion = getKeyVersion(keyRepository);
            String rsaPassword = RsaEncryptor.encrypt(commonRsaPublicKey, password);
            result.put("RSA_PASSWORD", rsaPassword);
            result.put("KEY_VERSION", keyVersion);
		}
		
		return result;
	}
	
	private int resolveKeyStatus(KeyRepository keyRepository) {
		
		// 502 stays when there is no network and the device is roaming; 501 means offline and not
		// roaming, and 400 means online but no key.
		int status = 502;
		
		try {
			
			RsaKeyInfo keyInfo;
			
			if (keyRepository.hasKey()) {
				keyInfo = keyRepository.loadKey();
			} else {
				keyInfo = keyRepository.fetchKey();
				// A freshly fetched key is saved before use, so getRsaPublicKey and getKeyVersion,
				// which reload from preferences, see it.
				keyRepository.saveKey(keyInfo);
			}
			
			if (keyInfo == null) {
				keyRepository.saveKey(null);
				if(!isNetworkConnected(context)) {
					if(!isRoaming(context)) {
						status = 501;
					}	
				} else {
					status = 400;
				}
			} else {
				status = 200;
			}
		} catch (Exception e) {
			// Any exception from loading, fetching or saving lands here and is classified the same
			// way as a null key.
			keyRepository.saveKey(null);
			if(!isNetworkConnected(context)) {
				if(!isRoaming(context)) {
					status = 501;
				}	
			} else {
				status = 400;
			}
		}
		
		return status;
	}
	
	/**
	 * RSA 공개키 조회
	 * @param keyRepository
	 * @return CommonRsaPublicKey
	 */
	private String getRsaPublicKey(KeyRepository keyRepository) {
		return keyRepository.loadKey().getCommonRsaPublicKey();
	}

	/**
	 * 키 버전 정보 조회
	 * @param keyRepository
	 * @return keyVersion
	 */
	private String getKeyVersion(KeyRepository keyRepository) {
		return keyRepository.loadKey().getKeyVersion();
	}

	/**
	 * App Context(데이터통신, Wifi 연결 여부 확인)
	 * 
	 * @param context Application context
	 * @return true - 네트웍 연결 / false - 미연결
	 */
	public boolean isNetworkConnected(Context context) {
	  if(context == null) return false;
	  
	  ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  if (connectivityManager != null) {
		  
		  NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		  if (info != null && info.isConnected()) {
			  return true;
		  }
	  }
	  return false;
	}

	/**
	 * App Context(로밍 상태 여부 확인)
	 * 
	 * @param context Application context
	 * @return true - 로밍 상태 / false - 로밍이 아닌 상태
	 */
	public boolean isRoaming(Context context) {
	    try {
	        // A missing telephony service or any other exception counts as not roaming.
	        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        if (tm.isNetworkRoaming()) {
	            return true;
	        }
	    } catch (Exception e) {
	    }
	    return false;
	}
	
}
