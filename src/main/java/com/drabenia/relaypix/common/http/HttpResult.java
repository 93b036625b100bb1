package com.drabenia.relaypix.common.http;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 
 * openAPI  네트워크 에러시에도 받는다.
 *
 */

public final class HttpResult {

	/**
	 * Holds either a real HTTP status or one of the negative internal codes from OpenApiClient,
	 * such as ERROR_OUT_OF_MEMORY at -8000.
	 */
	private int statusCode;
	private byte[] body;
	private Map<String,String> headers = null;

	/**
	 * 기본 생성자 <br>
	 * 
	 * @param status Http statusCode (응답에 따른 에러코드 등 정보 전달에 사용).
	 */
	public HttpResult(int status) {
		this.statusCode = status;
	}


	/**
	 * 텍스트 데이터를 받는 생성자 <br>
	 * 
	 * @param status Http statusCode
	 * @param body 텍스트 응답이 있는 경우 해당 데이터 설정.
	 */
	public HttpResult(int status, String body) {
		this.statusCode = status;
		// Encodes with the platform default charset, which may not match the UTF-8 used in
		// requests.
		this.body = (body != null) ? body.getBytes() : null;
	}

	/**
	 * 바이트 데이터를 받는 생성자 <br>
	 * 
	 * @param status Http statusCode
	 * @param body byte[] 바이트 배열로 응답 데이터가 있는 경우 해당 데이터 설정.
	 */	
	public HttpResult(int status, byte[] body) {
		this.statusCode = status;
		this.body = body;
	}


	/**
	 * Http Header를 사용하는 생성자 <br>
	 * 
	 * @param status Http statusCode
	 * @param body byte[] 바이트 배열로 응답 데이터가 있는 경우 해당 데이터 설정.
	 * @param headers Http Header
	 */		
	public HttpResult(int status, byte[] body, Header[] headers) {
		this(status, body);
		
		if(headers != null){
			// Duplicate header names keep only the last value.
			this.headers = new HashMap<String,String>();
			for(int i = 0; i < headers.length; i++) {
				Header h = headers[i];
				this.headers.put(h.getName(), h.getValue());
			}
		}
	}

	/**
	 * Http Header를 사용하는 생성자 <br>
	 * 
	 * @param status Http statusCode
	 * @param body 텍스트 응답이 있는 경우 해당 데이터 설정.
	 * @param headers Http Header
	 */	
	public HttpResult(int status, String body, Map<String,String> headers) {
		this(status, body);
		
		if(headers != null){
			this.headers = headers;
		}
	}

	/**
	 * Http Status 코드 반환. (OpenApiClient 클래스 상단에 있는 STATUS_~~ 등 참조)
	 * @return Http Status 코드
	 */
	public int getStatusCode() {
		return this.statusCode;
	}

	/**
	 * 응답 데이터를 바이트 배열 형태로 반환
	 * @return Http 응답 데이터 (bytes[])
	 */
	public byte[] getBody() {
		return body;
	}
	
	/**
	 * 응답 데이터를 String 형태로 반환.
	 * @return Http 응답 데이터 (기본 문자셋으로 변환한 String)
	 */
	public String getBodyText() {
		// Throws NullPointerException when body is null, which the single-argument constructor and
		// a failed read both leave behind.
		return new String(body);
	}

	public ByteArrayInputStream getBodyStream() {
		// Also fails on a null body.
		return new ByteArrayInputStream(body);
	}
	
	/**
	 * Http Header 목록 반환. (Key:Value 타입)
	 * @return Headers
	 */
	public Map<String,String> getHeaders() {
		return headers;
	}
}
