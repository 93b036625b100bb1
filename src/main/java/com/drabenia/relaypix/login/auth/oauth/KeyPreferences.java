/*
 * Stores the server's RSA public key and its version in one private SharedPreferences file, and
 * fetches them from the API server. A single lazily created instance is shared, and KeyRepository
 * calls it for each operation. requestKey sends a random check number through PublicKeyRequest and
 * HttpClient, parses the XML reply with XmlParser, and takes the key only when the server reports
 * success and echoes the same number.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenia.relaypix.common.LogUtil;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * RSA 세션 정보
 */
public class KeyPreferences {

	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	static private volatile KeyPreferences instance = null;

	private static final SecureRandom RANDOM = new SecureRandom();
	
	private static String PREFS_NAME = "SKCOMMS_COMMONDATA";
	public static final String KEY_PUBLIC_KEY = "commonRsaPublicKey";
	public static final String KEY_VERSION = "version";

	static public KeyPreferences getInstance() {

		if (instance == null) {
			synchronized (KeyPreferences.class) {
				if (instance == null) {
					instance = new KeyPreferences();
				}
			}
		}
		return instance;
	}

	/**
	 * 사용자 암호키 조회
	 * 
	 * @param context
	 * @return RsaKeyInfo
	 */
	public RsaKeyInfo loadStoredKey(Context context) {

		RsaKeyInfo keyInfo = new RsaKeyInfo();
		
		try {
			// Mode 0 is MODE_PRIVATE; absent entries read as empty strings, and a storage failure
			// returns the blank defaults of RsaKeyInfo.
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
			keyInfo.setCommonRsaPublicKey(prefs.getString(KEY_PUBLIC_KEY, ""));
			keyInfo.setKeyVersion(prefs.getString(KEY_VERSION, ""));
		} catch (Exception e) {
			/* Storage 잠재적 에러 방어 코드 */ 
		}
		return keyInfo;
	}

	/**
	 * 세션정보 삭제
	 * 
	 * @param context
	 */
	public void clearStoredKey(Context context) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
			// Clearing writes empty strings instead of removing the entries; hasStoredKey treats
			// empty as absent.
			editor.putString(KEY_PUBLIC_KEY, "");
			editor.putString(KEY_VERSION, "");

			editor.commit();
		} catch (Exception e) {
			 /* 
			  * Storage 잠재적 에러 방어 코드 
			  */
		}
	}

	/**
	 * 세션 정보에 사용자 암호키를 저장
	 * 
	 * @param context
	 * @param keyInfo
	 */
	public void saveStoredKey(Context context, RsaKeyInfo keyInfo) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
			// A null keyInfo throws here and the exception is swallowed, so nothing is written.
			editor.putString(KEY_PUBLIC_KEY, keyInfo.getCommonRsaPublicKey());
			editor.putString(KEY_VERSION, keyInfo.getKeyVersion());
			editor.commit();
		} catch (Exception e) {
			/*
			 * Storage 잠재적 에러 방어 코드
			 */
		}
	}

	/**
	 * 세션 정보에 사용자 암호키가 존재하는지 여부 확인
	 * 
	 * @param context
	 * @return true - 존재 / false - 없음
	 */
	public boolean hasStoredKey(Context context) {

		RsaKeyInfo keyInfo = loadStoredKey(context);

		// Both the key and the version must be non-empty to count as stored.
		return keyInfo.getCommonRsaPublicKey() != null && keyInfo.getCommonRsaPublicKey().length() > 0
				&& keyInfo.getKeyVersion() != null && keyInfo.getKeyVersion().length() > 0;
	}

	/**
	 * API 서버에 사용자 암호키를 요청
	 * 
	 * @param context
	 * @return RsaKeyInfo
	 */
	public RsaKeyInfo requestKey(Context context, DeviceInfo authConfig) {
		
		XmlParser parser = new XmlParser();
		RsaKeyInfo keyInfo = new RsaKeyInfo();
		// These blanks are returned unchanged when the reply status is not 200.
		keyInfo.setCommonRsaPublicKey("");
		keyInfo.setKeyVersion("");
		
		String chk_num = generateCheckMsg();
		
		try {
			PublicKeyRequest keyRequest = new PublicKeyRequest(authConfig, context, chk_num);
			
			HttpClient realClient = new HttpClient();
			HttpResponse response = realClient.execute(keyRequest);
			
			LogUtil.verbose("clResponse=========", "["+response.getStatusCode()+"]");
			LogUtil.verbose("clResponse=========", "["+response.getBody()+"]");

			if (HttpStatus.HTTP_OK == response.getStatusCode()) {
				HashMap<String, String> resultMap = parser.parse(response.getBody());

				// Success needs result "000" and the check number echoed back; any other parsed
				// reply falls back to a built-in key with version "1". A missing key or ver entry
				// throws NullPointerException on toString.
				if ("000".equals(resultMap.get("result")) && chk_num.equals(resultMap.get("chk"))) {
					keyInfo.setCommonRsaPublicKey(resultMap.get("key").toString());
					keyInfo.setKeyVersion(resultMap.get("ver").toString());
				} else {
					// API 서버 장애 시 설정

					keyInfo.setCommonRsaPublicKey("C2017DD5F67A465343C95172F778F2601321469A0835AC6084C9EC6A37E58E46E09129B603B6E34BA495E040E216AD67606789045DB9B9F3201491B78679FE229B9734EF2645895CCDF0155AA649C229A699A805EDDD208419AF4FB7FAF60BA6F0A89CB6260321703ED2F506541D860A1B97C4C2939A7D3E98107C6D394CF053C3AC5566025B72E2C1F4650A247F52DE61B827F8AA4A01C48386E66BB04B59DCB9ABDDD4352B9628FF73729D0387310F5C21416DA567CB64AB3F8E88AF44A7CF6D7B177E885954D7201D8343F7D2542ED93861C6837A088121498CB6F19750BA17F4BA064B917B1F482BC20B22DCADBD2B12563EAD09E0420A46B85A2AFCDE81");
					keyInfo.setKeyVersion("1");
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return keyInfo;
	}

	/**
	 * 8자리 난수 생성
	 * 
	 * @return nonce
	 */
	private String generateCheckMsg() {

		// The value runs from 0 to 99999999, and at most one leading zero is added: 1234567
		// becomes "01234567".
		String testChk_num = Integer.toString(RANDOM.nextInt(100000000));
		if (testChk_num.length() < 8) {
			testChk_num = "0" + testChk_num;
		}
		return testChk_num;
	}
}
