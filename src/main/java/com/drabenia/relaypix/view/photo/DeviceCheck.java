package com.drabenia.relaypix.view.photo;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;

/**
 * Static checks of the device model and camera count.
 */
public final class DeviceCheck {
	
	private static final String[] blacklistedModels = {
		"WM8880-MID",
		"SK-Mtek GT7301",
		"SK-Mtek GT7302",
		"SK-Mtek GT7303",
		"SK-Mtek GT7305",
		"SK-Mtek GT8320",
		"SK-Mtek GT9320",
	};
	
	
	/**
	 * カメラ機能が悪いタブレット端末の判別
	 * @return true カメラの機能が悪いようだよ
	 */
	public static final boolean isBlacklistedModel() {
		
		boolean result = false;		
		for (String model : blacklistedModels) {
			// Model names must match Build.MODEL exactly, including case.
			if (Build.MODEL.equals(model)) {
				result = true;
				break;
			}
		}	
		return result;
	}
	
	
	/**
	 * Nexus7 のカメラ、単数か複数かをチェック
	 * API Level 9以上のみ対応
	 * @return true 単数、false 複数 (API on 9)
	 */
	@TargetApi(9)
	public static final boolean isNexus7SingleCamera() {
		
		boolean result = false;		
		// Camera.getNumberOfCameras needs API level 9, hence the SDK_INT > 8 guard.
		if (Build.VERSION.SDK_INT > 8) {
			// Returns false on other models and on older API levels, so false alone does not mean
			// a Nexus 7 has several cameras.
			if (Build.MODEL.equals("Nexus 7") && 1 == Camera.getNumberOfCameras()) {
				result = true;
			}
		}
		return result;
	}
	
	
	/**
	 * Nexus7 のカメラ、単数か複数かをチェック
	 * API Level 9以上のみ対応
	 * @return true 複数、false 単数 (API on 9)
	 */
	@TargetApi(9)
	public static final boolean isNexus7DualCamera() {
		
		boolean result = false;
		
		if (Build.VERSION.SDK_INT > 8) {
			// Returns false for any camera count other than 2.
			if (Build.MODEL.equals("Nexus 7") && 2 == Camera.getNumberOfCameras()) {
				result = true;
			}
		}
		return result;
	}	
	
	
	/**
	 * Nexus 7 判別
	 * 
	 * @return trueを返した時Nexus7
	 */
	public static final boolean isNexus7() {
		return Build.MODEL.equals("Nexus 7");
	}
}
