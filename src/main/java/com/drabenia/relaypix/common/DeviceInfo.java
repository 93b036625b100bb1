package com.drabenia.relaypix.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 앱 실행 환경에 대한 각종 정보를 제공한다.
 */
public final class DeviceInfo {

	private static final String TAG = DeviceInfo.class.getSimpleName();


	static public String getOsVersion() {
		// SDK_INT 10000 is the platform's CUR_DEVELOPMENT value, so preview builds report "DEV"
		// instead of a release string.
		return Build.VERSION.SDK_INT == 10000 ? "DEV" : Build.VERSION.RELEASE;
	}


	static public String getAppVersionName(Context context) {
		// Returned unchanged if the package lookup fails, so callers always get a non-empty
		// version name.
		String versionName = "1.0.0";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.error(TAG, e);
		}
		return versionName;
	}
	
	static public int getAppVersionCode(Context context) {
		// Zero is returned when the package lookup fails, so callers should treat 0 as unknown.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.error(TAG, e);
		}
		return versionCode;
	}


	static public String getDoneMarker() {
		return "DODODODONE";
	}


	static public String getPlatformCode() {
		return Constants.PLATFORM_CODE_ONE;
	}


	static public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;

		// Avoids doubled names when the model already begins with the maker, e.g. "Samsung" +
		// "Samsung SM-X" becomes just "Samsung SM-X".
		if (model.startsWith(manufacturer))
			return capitalize(model);
		else
			return capitalize(manufacturer) + " " + model;
	}


	static private String capitalize(String s) {
		// Null or empty input yields "", so getDeviceName never throws here on a missing build
		// field.
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		}
		else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
	
	/**
	 * 앱의 다음 시퀀스 얻어오기
	 * 
	 * @param applicationContext
	 * @param regId
	 */
	static public int nextGcmSequence(Context applicationContext, String regId) {
		// If an exception is thrown before the stored value is read, this 1 is returned and
		// nothing is saved.
		int sequence = 1;
		try {
			AppPreferences appPrefs = AppPreferences.getInstance(applicationContext);
			String lastRegId = appPrefs.readStringOrDefault(Constants.GCM_LAST_REG_ID_KEY, "none");
			
			// -1 is the sentinel for "never stored", which only happens on the first call after
			// install.
			sequence = appPrefs.readIntOrDefault(Constants.GCM_LAST_SEQ_KEY, -1);
			LogUtil.debug("Relaypix", "nextSequence(), lastRegId : ", lastRegId);
			LogUtil.debug("Relaypix", "nextSequence(), seq : ", sequence);
			if (sequence == -1) { // 설치 후 최초 진입시 new register ID 검증을 건너뜀.
				sequence = 0;
			} else {
				// The same registration ID continues the count, e.g. 3 becomes 4; a new ID
				// restarts at 1.
				if (lastRegId.equals(regId)) {
					sequence += 1;
				} else {
					sequence = 1;
				}
			}
			LogUtil.error("Relaypix", "nextSequence(), last seq : ", sequence);
			// The sequence and the ID are saved together so the next call compares against this
			// ID.
			appPrefs.saveInt(Constants.GCM_LAST_SEQ_KEY, sequence);
			appPrefs.saveString(Constants.GCM_LAST_REG_ID_KEY, regId);
		} catch (Exception e) {
			LogUtil.debug("Relaypix", e);
		}
		
		return sequence;
	}
	
	
	/**
	 * Return true only if arg2 is newer version than arg1 <br>
	 * ex.) isVersionNewer(2.1.1, 2.2.1) => true
	 * @param oldVer: exist version
	 * @param newVer: target version
	 * @return true if 'newVer' is newer than 'oldVer', false otherwise.
	 */
	static public boolean isVersionNewer(String oldVer, String newVer) {
		boolean ret = false;
		
		// A null newVer always gives false, even when oldVer is also null.
		if (newVer != null) {
			if (oldVer == null) { // oldVer is null.
				if (newVer != null) // if newVer is not null, it is newer version always.
					ret = true;
			} else {
				String[] oldArr = oldVer.split("\\.");
				String[] newArr = newVer.split("\\.");
				if (oldArr != null && newArr != null) {
					// Missing trailing parts count as 0, so "2.1" and "2.1.0" compare equal and
					// give false.
					int maxLm = Math.max(oldArr.length, newArr.length);
					for (int i = 0; i < maxLm; i++) {
						// set current version
						int major;
						try {
							// Non-numeric parts and indexes past the array's end both fall into
							// the catch and count as 0, e.g. "2.a" compares like "2.0".
							major = Integer.parseInt(oldArr[i]);
						} catch (Exception e) {
							major = 0;
							LogUtil.verbose(TAG, e.toString());
						}
						// set target version
						int target;
						try {
							target = Integer.parseInt(newArr[i]);
						} catch (Exception e) {
							target = 0;
							LogUtil.verbose(TAG, e.toString());
						}
						
						// The first differing part decides the result; "2.1.1" vs "2.2.1" returns
						// true at the second part.
						if (target > major) // target is bigger than current
							ret = true;
						else if (target < major) // target is smaller than current
							ret = false;
						else
							continue;
						
						return ret;
					}
				}
			}
		}
		
		// This is reached only when every part is equal, so equal versions return false.
		return ret;
	}
	
}
