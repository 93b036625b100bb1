/*
 * Holds string constants for flags, parameters and OAuth response codes. Because the codes are
 * strings, compare them with equals on the exact text: "000" does not match "0". The API codes are
 * grouped by leading digits (9xx, 11xx, 12xx, 13xx, 14xx) without any stated meaning. The class is
 * final and only shares constants.
 */
package com.drabenia.relaypix.login.auth.oauth;

/**
 * OAuth REST API 응답 코드 상수 클래스
 *
 * OAuth 서버로부터 수신되는 각종 응답 코드 상수 정의.
 *
 */
public final class ResultCodes {

	/**
	 * A plain string, compared as text rather than parsed as a boolean.
	 */
	public static final String FLAG_TRUE = "true";
	public static final String COUNTRY_KR = "KR";
	public static final String RETURN_TRUE_PARAM = "return=true";
	public static final String CODE_000 = "000";
	public static final String CODE_404 = "404";  // not found
	public static final String CODE_500 = "500";  // internal server error

	////////////////////////////////////////////////////////
	///////////////// API 응답코드들
	public static final String CODE_901 = "901";
	public static final String CODE_902 = "902";
	public static final String CODE_903 = "903";
	public static final String CODE_904 = "904";
	public static final String CODE_998 = "998";
	public static final String CODE_999 = "999";

	public static final String CODE_1101 = "1101";
	public static final String CODE_1102 = "1102";
	public static final String CODE_1103 = "1103";
	public static final String CODE_1104 = "1104";
	public static final String CODE_1105 = "1105";

	public static final String CODE_1201 = "1201";
	public static final String CODE_1202 = "1202";

	public static final String CODE_1301 = "1301";
	public static final String CODE_1302 = "1302";
	public static final String CODE_1303 = "1303";
	public static final String CODE_1304 = "1304";
	public static final String CODE_1305 = "1305";
	public static final String CODE_1306 = "1306";
	public static final String CODE_1307 = "1307";

	public static final String CODE_1401 = "1401";
	public static final String CODE_1402 = "1402";
	public static final String CODE_1403 = "1403";
	public static final String CODE_1404 = "1404";
	public static final String CODE_1405 = "1405";
	public static final String CODE_1406 = "1406";
	public static final String CODE_1407 = "1407";
	public static final String CODE_1408 = "1408";
	public static final String CODE_1409 = "1409";
	public static final String CODE_1410 = "1410";
	public static final String CODE_1419 = "1419";

}
