/*
 * Stores the signed-in account in a private SharedPreferences file (mode 0, which is MODE_PRIVATE)
 * and keeps a process-wide cached UserData beside it. getInstance creates the cache and the
 * singleton. saveUserData writes five fields and then copies them into the cache, and loadUserData
 * refills that same cached object from the file. The single-key getters and setters each reopen
 * the file and write with a synchronous commit. All of them swallow exceptions: a setter that
 * fails writes nothing, and a getter that fails returns null, or "" when the key is absent. logout
 * blanks the account keys and then clears other app stores.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.main.CollectionManager;

public class AccountPreferences {
	/**
	 * Every accessor opens this one file name, so changing it leaves all previously stored values
	 * unreadable.
	 */
	public static final String PREFS_NAME = "SKCOMMS_ACCOUNTDATA"; // 파일명을정한다
	public static final String KEY_USER_PHONE = "USER_PHONE";
	public static final String KEY_SHOW_LOGOUT_BUTTON = "USER_SHOW_LOGOUTBTN";
	/**
	 * This key holds a boolean. Read it through isPasswordSet or loadUserData, because getValue
	 * calls getString on it, hits a type mismatch that is caught, and returns null.
	 */
	public static final String KEY_PASSWORD_SET = "USER_PASSWORD_YN";
	/**
	 * saveUserData and loadUserData keep the email in this slot and the name in the next one.
	 * saveAccessToken and saveAccessTokenSecret therefore overwrite the values that come back as
	 * email and name.
	 */
	public static final String KEY_ACCESS_TOKEN = "AUTHED_ACCESS_TOKEN";
	public static final String KEY_ACCESS_TOKEN_SECRET = "AUTHED_ACCESS_TOKEN_SECRET";
	/**
	 * In the same way, saveUserData puts the token here and the refresh token under
	 * KEY_COUNTRY_COLLECT_TYPE, so saveCountryCode and saveCountryCollectType share those slots.
	 */
	public static final String KEY_COUNTRY_CODE = "STATS_COUNTRY_CD";
	public static final String KEY_COUNTRY_COLLECT_TYPE = "STATS_COUNTRY_COLLECT_TYPE";

	/**
	 * isSocialLogin treats exactly "FB" or "GP" stored here as a social login.
	 */
	public static final String KEY_SOCIAL_AUTH_TYPE = "SOCIAL_AUTHED_TYPE";
	public static final String KEY_FB_INFO = "SOCIAL_FB_INFO";
	/**
	 * logout still blanks this deprecated key.
	 */
	@Deprecated
	public static final String KEY_GOOGLE_INFO = "SOCIAL_GOOGLE_INFO";

	// Singleton 구현 부분
	private static volatile AccountPreferences instance = null;
	/**
	 * Cached UserData handed to every loadUserData caller. Callers share it and see later loads
	 * and saves mutate it.
	 */
	private static volatile UserData userData = null;

	private AccountPreferences() {}

	/**
	 * Each field gets its own double-checked lock. The cache is created first because every
	 * instance method dereferences userData directly.
	 */
	public static AccountPreferences getInstance() {
		if (userData == null) {
			synchronized (AccountPreferences.class) {
				if (userData == null) {
					userData = new UserData();
				}
			}
		}
		if (instance == null) {
			synchronized (AccountPreferences.class) {
				if (instance == null) {
					instance = new AccountPreferences();
				}
			}
		}
		return instance;
	}

	/**
	 * SharedPreference에 사용자 정보를 저장하는 메서드
	 * 
	 * @param context
	 *            컨텍스트
	 * @param userData2
	 *            사용자 정보를 담은 UserData 객체
	 */
	public void saveUserData(Context context, UserData userData2) {
		// If userData2 is null, the first getter throws before commit and the exception is
		// swallowed, so neither the file nor the cache changes.
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();

			editor.putString(KEY_ACCESS_TOKEN, userData2.getEmail());
			editor.putString(KEY_ACCESS_TOKEN_SECRET, userData2.getName());
			editor.putBoolean(KEY_PASSWORD_SET, userData2.getAutoLogin());
			editor.putString(KEY_COUNTRY_CODE, userData2.getToken());
			editor.putString(KEY_COUNTRY_COLLECT_TYPE, userData2.getRefreshToken());

			// The cache is updated only after commit returns. If anything throws earlier, the file
			// and the cache stay as they were.
			editor.commit();
			// The cache receives four fields. Its auto-login flag is refreshed only by the next
			// loadUserData.
			userData.setEmail(userData2.getEmail());
			userData.setName(userData2.getName());
			userData.setToken(userData2.getToken());
			userData.setRefreshToken(userData2.getRefreshToken());

		} catch (Exception e) {
		}
	}

	/**
	 * Missing keys load as "" and false. If opening the file throws, the cached object is returned
	 * unchanged.
	 */
	public UserData loadUserData(Context context) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			// 정해놓은 이름의 파일에서 데이터를 읽어온다
			userData.setEmail(pref.getString(KEY_ACCESS_TOKEN, ""));
			userData.setName(pref.getString(KEY_ACCESS_TOKEN_SECRET, ""));
			userData.setAutoLogin(pref.getBoolean(KEY_PASSWORD_SET, false));
			userData.setToken(pref.getString(KEY_COUNTRY_CODE, ""));
			userData.setRefreshToken(pref.getString(KEY_COUNTRY_COLLECT_TYPE, ""));

		} catch (Exception e) {
		}
		return userData;
	}

	/**
	 * Writes any string key into the same file, so passing one of the named keys overwrites that
	 * slot.
	 */
	public void putValue(Context context, String key, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Returns "" for an absent key and null only when the read throws.
	 */
	public String getValue(Context context, String key) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(key, "");
		} catch (Exception e) {
		}
		return ret;
	}

	public void savePasswordFlag(Context context, boolean flag) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(KEY_PASSWORD_SET, flag);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public void saveAccessToken(Context context, String accessToken) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_ACCESS_TOKEN, accessToken);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getAccessToken(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_ACCESS_TOKEN, "");
		} catch (Exception e) {
		}
		return ret;
	}

	public void saveAccessTokenSecret(Context context, String accessTokenSecret) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_ACCESS_TOKEN_SECRET, accessTokenSecret);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getAccessTokenSecret(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_ACCESS_TOKEN_SECRET, "");
		} catch (Exception e) {
		}
		return ret;
	}

	public void saveCountryCode(Context context, String code) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_COUNTRY_CODE, code);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getCountryCode(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_COUNTRY_CODE, "");
		} catch (Exception e) {
		}
		return ret;
	}

	public void saveCountryCollectType(Context context, String type) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_COUNTRY_COLLECT_TYPE, type);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getCountryCollectType(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_COUNTRY_COLLECT_TYPE, "");
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Both the email slot and the name slot must be non-empty. After logout both hold "", so the
	 * result is false. Each call also reloads the shared cache.
	 */
	public boolean isLoggedIn(Context context) {
		UserData userData2 = loadUserData(context);
		return (userData2 != null && userData2.getEmail() != null && !"".equals(userData2.getEmail()) && userData2.getName() != null && !""
				.equals(userData2.getName()));
	}

	/**
	 * Goes through a full loadUserData, so calling this also refreshes every cached field.
	 */
	public boolean isPasswordSet(Context context) {
		UserData userData2 = loadUserData(context);
		return userData2.getAutoLogin();
	}

	/**
	 * Preferences are committed first, then the cache, Realm, collections and the stored UserId
	 * are cleared in that order. An exception at any step skips the remaining steps. The token and
	 * refresh-token slots and their cached fields keep their values.
	 */
	public void logout(Context context) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_ACCESS_TOKEN, "");
			editor.putString(KEY_ACCESS_TOKEN_SECRET, "");
			editor.putBoolean(KEY_PASSWORD_SET, false);

			editor.putString(KEY_SOCIAL_AUTH_TYPE, "");
			editor.putString(KEY_FB_INFO, "");
			editor.putString(KEY_GOOGLE_INFO, "");
			editor.commit();
			userData.setEmail("");
			userData.setName("");
			userData.setAutoLogin(false);

			RealmManager.getInstance();
			RealmManager.clearAll(context);

			CollectionManager.getInstance(context).clear();

			// 계정 로그아웃 시에 유저 아이디 삭제
			AppPreferences.getInstance(context).saveString("UserId", "");
		} catch (Exception e) {
		}
	}

	/**
	 * Writes "" instead of removing the key, so getValue returns "" either way. Do not use it on
	 * the boolean key.
	 */
	public void clearValue(Context context, String key) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, "");
			editor.commit();
		} catch (Exception e) {
		}
	}

	public void saveSocialAuthType(Context context, String type) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_SOCIAL_AUTH_TYPE, type);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * The comparison is case-sensitive, and "" or null yields false.
	 */
	public boolean isSocialLogin(Context context) {
		String type = getSocialAuthType(context);
		return "FB".equals(type) || "GP".equals(type);
	}

	public String getSocialAuthType(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_SOCIAL_AUTH_TYPE, "");
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Clearing stores "" under KEY_FB_INFO rather than removing it.
	 */
	public void clearFacebookInfo(Context context) { saveFacebookInfo(context, ""); }

	public void saveFacebookInfo(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_FB_INFO, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getFacebookInfo(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_FB_INFO, "");
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * The deprecated Google helpers still read and write the same file.
	 */
	@Deprecated
	public void clearGoogleInfo(Context context) { saveGoogleInfo(context, ""); }

	@Deprecated
	public void saveGoogleInfo(Context context, String value) {
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(KEY_GOOGLE_INFO, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	@Deprecated
	public String getGoogleInfo(Context context) {
		String ret = null;
		try {
			SharedPreferences pref = context.getSharedPreferences(PREFS_NAME, 0);
			ret = pref.getString(KEY_GOOGLE_INFO, "");
		} catch (Exception e) {
		}
		return ret;
	}
}
