/*
 * Maps a server error text to a user-facing string resource plus a "Y"/"N" flag, and launches an
 * activity with FLAG_ACTIVITY_CLEAR_TOP. getErrorMessage checks the keywords inherited from
 * AuthMessages as case-sensitive substrings in a fixed order, and the first match decides.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabenia.relaypix.R;

/**
 * Auth Error Resolver
 */
public class AuthErrorResolver implements AuthMessages  {
	
	/**
	 * 에러메시지 처리 - Error 메시지 추출
	 * 
	 * @param context
	 * @param msg
	 * @return Array of Error Messages
	 */
	public static String[] getErrorMessage(Context context, String msg) {
		
		// Slot 0 holds the localized message and slot 1 the flag; only the invalid-access-token
		// case sets "Y".
		String[] result = new String[2];
		
		// A null msg throws NullPointerException here. Example: ERROR_BFA_USER contains
		// "BFA_USER", so it yields the BFA message with "N".
		if (msg.indexOf(BFA_USER_KEYWORD) != -1) {
			
			result[0] = context.getResources().getString(R.string.str_oauth_bfa_message);
			result[1] = "N";
			
		} else if (msg.indexOf(INVALID_CONSUMER_KEYWORD) != -1) {
			
			result[0] = context.getResources().getString(R.string.str_oauth_invalid_consumer_message);
			result[1] = "N";
			
		} else if (msg.indexOf(INVALID_KEY_VERSION_KEYWORD) != -1) {
			
			result[0] = context.getResources().getString(R.string.str_oauth_invalid_key_message);
			result[1] = "N";
			
		} else if (msg.indexOf(INVALID_ACCESS_TOKEN_KEYWORD) != -1) {
			
			result[0] = context.getResources().getString(R.string.str_oauth_invalid_token_message);
			result[1] = "Y";
			
		} else if (msg.indexOf(WRONG_ID_PWD_KEYWORD) != -1) {
			
			result[0] = context.getResources().getString(R.string.str_oauth_wrong_id_pwd_message);
			result[1] = "N";
			
		} else {
			
			result[0] = context.getResources().getString(R.string.str_oauth_error_message);
			result[1] = "N";
			
		}
		
		return result;
	}
	
	/**
	 * Intent의 명시적 호출 (FLAG_ACTIVITY_CLEAR_TOP)
	 * 
	 * @param context
	 * @param cls
	 */
	public static void startActivityClearTop(Context context, Class<?> cls) {
	
		// The context must be an Activity, since it is cast for startActivityForResult with
		// request code 0; any other Context throws ClassCastException.
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((Activity)context).startActivityForResult(intent, 0);
	}
	
}
