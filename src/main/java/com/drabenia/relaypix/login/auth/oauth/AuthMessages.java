/*
 * Shared string and int constants for the OAuth code: server error texts, HTTP status numbers and
 * the keywords AuthErrorResolver searches for inside error messages. Classes pick them up by
 * implementing this interface rather than by qualified names.
 */
package com.drabenia.relaypix.login.auth.oauth;

/**
 * AUTH 메시지 관련 상수문자열 정의
 */
public interface AuthMessages {
	
	/**
	 * Interface fields are implicitly public, static and final, so these constants declared
	 * without final cannot be reassigned either.
	 */
	public static String ERROR_BANNED_USERNAME = "OAuth Failed: [AUTH]BANNED_USERNAME";

	public static String ERROR_APP_SERVICE_TYPE_NULL = "Application Failed : [AUTH]APP_SERVICE_TYPE_IS_NULL";
	
	// HTTP Status for error check
	public static int STATUS_OK = 200;
	
	/**
	 * AuthService.resolveKeyStatus writes 400, 501 and 502 as literals with the same values as
	 * these constants.
	 */
	public static int STATUS_BAD_REQUEST = 400;
	
	public static int STATUS_SERVER_ERROR = 500;
	
	public static int STATUS_NOT_IMPLEMENTED = 501;
	
	public static int RESULT_BAD_GATEWAY = 502;

	// Keyword for error check 
	public final static String BFA_USER_KEYWORD = "BFA_USER";
	
	/**
	 * Keywords are matched by indexOf, so case and spacing must match exactly; "Invalid consumer"
	 * is found inside ERROR_INVALID_CONSUMER_KEY.
	 */
	public final static String INVALID_CONSUMER_KEYWORD = "Invalid consumer";
	
	public final static String INVALID_KEY_VERSION_KEYWORD = "INVALID Key Version";
	
	/**
	 * The trailing colon is part of the keyword, so a message lacking it falls through to the
	 * generic error message.
	 */
	public final static String INVALID_ACCESS_TOKEN_KEYWORD = "Invalid access token:";
	
	public final static String WRONG_ID_PWD_KEYWORD = "[AUTH]WRONG_ID_PWD";
	
	// Error messages
	public static String ERROR_INVALID_CONSUMER_KEY = "OAuth Failed: Invalid consumer key";
	
	public static String ERROR_OTP_USER = "OAuth Failed: [AUTH]OTP_USER";
	
	public static String ERROR_BFA_USER = "OAuth Failed: [AUTH]BFA_USER";
	
	public static String ERROR_ABUSE_USER = "OAuth Failed: [AUTH]ABUSE_USER";
	
	public static String ERROR_WAIT_USER = "OAuth Failed: [AUTH]WAIT_USER";
	
	public static String ERROR_STOP_USER = "OAuth Failed: [AUTH]STOP_USER";
	
	public static String ERROR_WRONG_PARAM = "OAuth Failed: [AUTH]WRONG_PARAM";
	
	public static String ERROR_OTP_KEY = "OAuth Failed: [AUTH]OTP_KEY_ERROR";
	
	public static String ERROR_OTP_KEY_LIMIT = "OAuth Failed: [AUTH]OTP_KEY_ERROR_LIMIT";
	
	public static String ERROR_EMAIL_NOT_AUTH_USER = "OAuth Failed: [AUTH]EMAIL_NOT_AUTH_USER";
	
	public static String ERROR_SERVICE_NOT_AGREE_USER = "OAuth Failed: [AUTH]SERVICE_NOT_AGREE_USER";
	
	public static String ERROR_INVALID_TICKET = "OAuth Failed: [AUTH]INVALID_TICKET";

	public static String ERROR_AUTHKEY_VERIFICATION_FAILED = "OAuth Failed: [AUTH]AUTHKEY_VERIFICATION_FAILED";

	public static String ERROR_SMS_VERIFY_LIMIT_EXCEEDED = "OAuth Failed: [AUTH]SMS_VERIFY_LIMIT_EXCEEDED";

	public static String ERROR_SMS_VERIFY_TIME_OVER = "OAuth Failed: [AUTH]SMS_VERIFY_TIME_OVER";

	public static String ERROR_INVALID_PHONE_INFO = "OAuth Failed: [AUTH]INVALID_PHONE_INFO";

}
