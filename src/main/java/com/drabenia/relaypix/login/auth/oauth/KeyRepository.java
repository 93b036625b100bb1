package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;

/**
 * 사용자 세션 정보 관리
 */
public class KeyRepository {

	private Context context = null;
	private KeyPreferences repository;
	private DeviceInfo authConfig;

	public KeyRepository(Context context, DeviceInfo authConfig) {
		this.context = context;
		this.authConfig = authConfig;
	}

	/**
	 * 세션 정보로부터 사용자 암호키 조회
	 * 
	 * @return RsaKeyInfo
	 */
	public RsaKeyInfo loadKey() {
		repository = KeyPreferences.getInstance();
		return repository.loadStoredKey(context);
	}
	
	/**
	 * 사용자 암호키 저장
	 * 
	 * @param keyInfo
	 */
	public void saveKey(RsaKeyInfo keyInfo) {
		repository = KeyPreferences.getInstance();
		repository.saveStoredKey(context, keyInfo);
	}

	/**
	 * 세션 정보 초기화
	 */
	public void clearKey() {
		repository = KeyPreferences.getInstance();
		repository.clearStoredKey(context);
	}
	
	/**
	 * 세션 정보에 사용자 암호키가 존재하는지 여부 확인
	 * 
	 * @return true - 존재 / false - 없음
	 */
	public boolean hasKey() {
		repository = KeyPreferences.getInstance();
		return repository.hasStoredKey(context);
	}

	/**
	 * Public Key를 요청하여 RsaKeyInfo 리턴
	 * 
	 * @return RsaKeyInfo
	 */
	public RsaKeyInfo fetchKey() {
		repository = KeyPreferences.getInstance();
		// Performs a network request and must not run on the main thread.
		return repository.requestKey(context, authConfig);
	}

	
}
