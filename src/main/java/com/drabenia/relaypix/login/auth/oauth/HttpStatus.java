/*
 * Named HTTP status codes. AuthService.encryptPassword also compares its own key-status result
 * with HTTP_OK, since resolveKeyStatus returns 200 on success and otherwise 400, 501 or 502.
 */
package com.drabenia.relaypix.login.auth.oauth;

/**
 * HTTP 상태 정보
 */
public interface HttpStatus {
	
	/**
	 * HTTP status codes compared against HttpResponse.getStatusCode(), for example HTTP_OK in
	 * KeyPreferences.requestKey.
	 */
	public static final int HTTP_OK = 200;

	public static final int HTTP_NO_CONTENT = 204;

	public static final int HTTP_MULTIPLE_CHOICES = 300;

	public static final int HTTP_NOT_MODIFIED = 304;

	public static final int HTTP_BAD_REQUEST = 400;

	public static final int HTTP_UNAUTHORIZED = 401;

	public static final int HTTP_FORBIDDEN = 403;

	public static final int HTTP_NOT_FOUND = 404;

	public static final int HTTP_NOT_ACCEPTABLE = 406;

	public static final int HTTP_INTERNAL_ERROR = 500;

	public static final int HTTP_BAD_GATEWAY = 502;

	public static final int HTTP_UNAVAILABLE = 503;

}
