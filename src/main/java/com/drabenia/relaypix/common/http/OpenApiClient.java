/*
 * Sends OAuth-signed requests to an HTTP API with Apache HttpClient and turns each response into
 * an HttpResult. request checks connectivity, then sends POST to executePost and GET to one of
 * three GET builders, picked by comparing sub with string resources. Each builder sets up HTTP/1.1
 * parameters with the cached User-Agent and the timeout, builds the URL or form, signs it when a
 * consumer is given, and runs it on a new DefaultHttpClient. toResult reads the body through
 * readBytes and copies the status and headers. getData sends an unsigned GET to a full URL, and
 * most failures come back to the caller as a null result.
 */
package com.drabenia.relaypix.common.http;

import android.content.Context;
import android.os.Build;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.oauth.NetworkUtil;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

/**
 * OpenAPI 데이터 가져오기. GET/POST 방식 모두 지원.
 */
public final class OpenApiClient {

	// Method
	public static final int METHOD_POST = 1;
	/**
	 * request only matches METHOD_POST and METHOD_GET; any other value, METHOD_PUT included, skips
	 * both branches and leaves the result null.
	 */
	public static final int METHOD_GET = 2;
	public static final int METHOD_PUT = 3;
	
	// HttpResult.statusCode
	public static final int STATUS_UNKNOWN = 0;
	public static final int STATUS_OK = 200;
	public static final int STATUS_BAD_REQUEST = 400;

	/**
	 * These are plain HTTP status values, the same numbers toResult copies from the response
	 * status line, so callers can compare getStatusCode() against them.
	 */
	public static final int STATUS_SERVER_ERROR = 500;

	// Internal Status Code  (HttpResult.statusCode)
	public static final int ERROR_NETWORK = -2000;
	public static final int ERROR_NETWORK_UNAVAILABLE = -2000;
	/**
	 * Negative, so it cannot clash with an HTTP status; request and getData return a result
	 * holding this code when they catch an OutOfMemoryError.
	 */
	public static final int ERROR_OUT_OF_MEMORY = -8000;

	public static final String INVALID_TOKEN_ERROR_CODE = "ERROR07";
	public static final String INVALID_TOKEN_MESSAGE = "Invalid access token";
	
	// 응답 수신 버퍼 초기 크기
	private static final int BUFFER_INITIAL_SIZE = 1024 * 64;
	/**
	 * readBytes reads the stream in 1024-byte chunks into a buffer that starts at 65536 bytes and
	 * grows when a larger body is appended.
	 */
	private static final int READ_CHUNK_SIZE = 1024;

	// Request Timeout (milliseconds)
	private static final int TIMEOUT_MS = 60 * 1000;

	// String encoding
	private static final String CHARSET_UTF8 = "UTF-8";

	private static final String TAG = OpenApiClient.class.getSimpleName();

	// 싱글톤 인스턴스. volatile: 두 스레드에서 이 필드를 사용할 때, 다른 값을 가지는 상황을 피함
	public static volatile OpenApiClient INSTANCE = new OpenApiClient();

	/**
	 * HTTP User-Agent.
	 */
	private static String userAgent = null;

	// 생성자 노출 방지. 싱글톤
	private OpenApiClient() {}

	/**
	 * INSTANCE is created when the class loads, so the null check only builds a new client if the
	 * public field was set to null; that creation runs under the class lock.
	 */
	public static OpenApiClient getInstance() {

        synchronized(OpenApiClient.class) {
            if (INSTANCE == null)
            	INSTANCE = new OpenApiClient();
        }
        return INSTANCE;

	} // getInstance

	/**
	 * 이 클래스의 디버그 로그 출력 여부. 항상 꺼져 있다.
	 * 
	 * @return 디버그 로그 출력 여부
	 */
	private boolean isDebugEnabled() {
		// Because this returns false, every debug branch in request and getData is skipped,
		// including the ones that iterate query and read the body text.
		return false;
	}
	
	/**
	 * OpenAPI 호출에 대한 얇은 Wrapper.
	 * 로그인 정보로 만든 OAuthConsumer와 기본 타임아웃을 사용한다.
	 * 
	 * @param ctx Context
	 * @param method Http Method
	 * @param path OpenAPI request path. optional query-string can be included
	 * @param query Parameters.
	 * @param sub 요청 종류를 구분하는 ref
	 * @return 응답 결과
	 */
	public HttpResult request(Context ctx, int method, String path, HashMap<String, String> query, String sub ) {
		// Uses TIMEOUT_MS (60000 ms) as both connect and read timeout, and builds a new consumer
		// on each call, so the login token is read again for every request.
		return request(ctx, method, path, query, sub, TIMEOUT_MS, createConsumer(ctx));
	}
	
	/**
	 * request
	 * 
	 * @param ctx
	 * @param method
	 * @param url
	 * @param query
	 * @param sub
	 * @param timeout read timeout in millisecond
	 * @param consumer
	 * @return
	 */
	
	public HttpResult request(Context ctx, int method, String url, HashMap<String, String> query, String sub, int timeout, OAuthConsumer consumer) {
		boolean debug = isDebugEnabled();
		if(debug) {
			StringBuilder b = new StringBuilder();
			// Builds "&key=value" pairs without encoding, only for the log lines below.
			for(String key : query.keySet()) {
				b.append("&").append(key).append("=").append(query.get(key));
			}
			String queryString = b.toString();
			
			// Only the value 1 is labelled POST; every other method value is logged as GET.
			String method_=(method ==1)?"POST":"GET";

			
			LogUtil.verbose(TAG, "----------- requestOpenData(", method_, ") -----------");
			LogUtil.verbose(TAG, "url:", url);
			LogUtil.verbose(TAG, "ref:", sub);
			LogUtil.verbose(TAG, "query:", queryString);
			LogUtil.verbose(TAG, "consumer:", consumer == null ? "null" : "<token hidden>");

			// 통계 관련 쿼리일 때만 보이는 로그
			if(queryString.indexOf("statistics") >= 0 || queryString.indexOf("ndruk") >= 0) {
				// This extra line is logged under its own tag only when the logged query text
				// contains one of the two statistics markers.
				LogUtil.info("onlytree-통계검증", (url + sub) + "\n=> " + queryString);
			}
		}
		// Stays null when the network is down, when method is neither POST nor GET, or when
		// toResult gets no response, so callers must check for null.
		HttpResult result = null;

        // No request is sent without a connection; the method then returns null.
        if (NetworkUtil.isNetworkConnected(ctx)) {

        	long startTime = System.currentTimeMillis();
            try {

                HttpResponse resp;
                /**
                 * 각종 통계 리포트 관련
                 * sub: 요청 종류(ref)를 구분하기 위한 값
                 */
                if (method == METHOD_POST) {
                	// executePost returns null on failure, and toResult(null) then returns null as
                	// well.
                	resp = executePost(url, query, consumer, timeout);
					result = toResult(resp);
                	
                } else if (method == METHOD_GET) {
                	//쿠쿠 api 등록/해제 체크
                	if(ctx.getString(R.string.OPENAPI_CUCKOO_REG).equals(sub) || ctx.getString(R.string.OPENAPI_CUCKOO_UNREG).equals(sub)){
                		// Chosen when sub equals either of the two registration resource strings;
                		// that builder takes its path suffix and parameters from the query's "ref"
                		// and "data" entries.
                		resp = executeCuckooGet(url ,query, consumer, timeout);
                		result = toResult(resp);
                	}
                	
                	//각종 통계 리포트 를 위한 쿼리 체크
                	else if(ctx.getString(R.string.MASHUP_STATISTICS_DUMMY).equals(sub) ||
                			ctx.getString(R.string.MASHUP_STATISTICS_DOWNLOAD).equals(sub) ||
                			ctx.getString(R.string.MASHUP_STATISTICS_UPDATE).equals(sub) ) {
                		
                		// Chosen when sub equals one of the three statistics resource strings; the
                		// builder makes its own fixed parameter set and uses the query only for
                		// its ref and statistics entries.
                		resp = executeStatisticsGet(ctx, url ,query, consumer, timeout);
                		result = toResult(resp);
                	}
                
                	else{
                		// Any other GET sends the query map as encoded URL parameters.
                		resp = executeGet(url,query, consumer, timeout);
                		result = toResult(resp);
                	}
                	
                }
                
                if(debug) {          

                	
        			LogUtil.verbose(this.getClass().getSimpleName(), "ElapsedTime:", (System.currentTimeMillis() - startTime));
        			
                	// The inner try keeps a failure while logging from reaching the outer catch,
                	// so the result that was already built is still returned.
                	try{
                		// 디버깅 로그 출력
                		if (result != null) {

        	            	LogUtil.verbose(TAG, "ref:", sub);
        					LogUtil.debug(TAG, "StatusCode: " + result.getStatusCode());
        					LogUtil.debug(TAG, "Header: " + result.getHeaders());
        					LogUtil.debug(TAG, "Body: " + result.getBodyText());
        					
        				}else{
        	            	LogUtil.verbose(TAG, "ref:", sub);
        					LogUtil.debug(TAG, "StatusCode: null" );
        					LogUtil.debug(TAG, "Header: null");
        					LogUtil.debug(TAG, "Body: null");
        				}
                	}catch (Exception e) {
						LogUtil.infoWithCause(TAG, "requestData(), ", e);
					}
                	
                }

            } catch (Exception e) {
            	// Exceptions are logged and result keeps the value it already had, which is null
            	// if toResult was not reached.
            	LogUtil.infoWithCause(TAG, "requestData(), Network Error", e);
            } catch (OutOfMemoryError e) {
            	// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; it
            	// turns into a non-null result with ERROR_OUT_OF_MEMORY.
            	LogUtil.infoWithCause(TAG, "requestData(), Network Error", e);
                result = new HttpResult(ERROR_OUT_OF_MEMORY);
            }
            

        }else{
        	if(debug) LogUtil.info(TAG, "getNetworkStatus() false" );
        }

		return result;

	} // requestData
	
	/*
	 * HTTP 요청에 사용하는 User-Agent 값
	 * 
	 */
	public static String getUserAgent() {
		// Builds the value lazily, with a check before and a check inside the lock, and caches it
		// in the static field, e.g. "Relaypix/42/1.2.0 <model> Android 30/11" for version code 42,
		// version name 1.2.0, SDK 30 and release 11.
		String ret = null;

		if (userAgent == null) {

			synchronized (Object.class) {

				// A second check inside the lock makes the first thread to enter build the string;
				// a thread that waited takes the stored value from the else branch.
				if (userAgent == null) {

					try {
						Context context = App.getInstance().getApplicationContext();
						StringBuffer sb = new StringBuffer("Relaypix")
								.append("/").append(DeviceInfo.getAppVersionCode(context)).append("/").append(DeviceInfo.getAppVersionName(context))
							    .append(" ").append(Build.MODEL)
								.append(" Android ").append(android.os.Build.VERSION.SDK_INT).append("/").append(android.os.Build.VERSION.RELEASE);

						ret = userAgent = sb.toString();

					} catch (Exception e) {
						// On failure this returns only "<sdk>/<release>" and does not cache it, so
						// the next call tries to build the full value again.
						return android.os.Build.VERSION.SDK_INT + "/" + android.os.Build.VERSION.RELEASE;
					}

				} else { // 중간에 실행될 수 있으므로.. 여기서도 리턴 설정..
					ret = userAgent;
				}
			}

		} else {
			ret = userAgent;
		}

		return ret;
	}
	
	/**
	 * getClientAuth. 쿼리를 붙인 GET 요청을 보낸다.
	 * 
	 * @param urlString
	 * @param query
	 * @param gAuthConsumer
	 * @param timeout
	 * @return 응답. 실패 시 null
	 */
	private HttpResponse executeGet(String urlString, HashMap<String, String> query, OAuthConsumer gAuthConsumer, int timeout) {
    	// Sends the query map as URL parameters and returns the raw response, or null if building
    	// or sending fails.
    	HttpResponse oHttpsResponse  = null;

		try {
			
	    	/**
	    	 * HttpClient 설정
	    	 */
    		BasicHttpParams  httpParams = new BasicHttpParams();
    		// Same setup as the other builders: HTTP/1.1, UTF-8 content charset, no Expect:
    		// 100-continue, the shared User-Agent, and the timeout used for both connecting and
    		// reading.
    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    	HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
	    	HttpProtocolParams.setUseExpectContinue(httpParams, false);
	    	HttpProtocolParams.setUserAgent(httpParams, OpenApiClient.getUserAgent());
	    	HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
	    	HttpConnectionParams.setSoTimeout(httpParams, timeout);
	    	
	    	//get값 세팅
	    	StringBuffer buff = new StringBuffer();
	        // HashMap iteration order is not defined, so the parameter order in the URL can vary;
	        // values pass through CommonUtils.encode but keys are added as they are. Example: path
	        // "/list" with {page=2} gives "/list?page=2".
	        for(String key : query.keySet()) {
	            if(buff.length() > 0)
	                buff.append("&");

	            buff.append(key);
	            buff.append("=");
	            buff.append(CommonUtils.encode(query.get(key)));
	        }

	        // A "?" is appended, or "&" when the path already has a query string, so an empty
	        // query yields a URL ending in that separator.
	        String url = urlString + (urlString.indexOf('?') >= 0 ? "&" : "?") + buff.toString();
	        
	        HttpGet oHttpPostObj = null;
	        //uri 자체에 signing 하는 경우
	        if(gAuthConsumer != null){
	        	// With a consumer, signpost signs the URL string and the returned signed URL
	        	// becomes the request target; an "OAuth " Authorization header is also set.
	        	oHttpPostObj = new HttpGet(gAuthConsumer.sign(url));
		    	oHttpPostObj.setParams(httpParams);
		    	oHttpPostObj.setHeader("Authorization", "OAuth "); //oauth 사용하기 위한 설정
	        }else{
	        	oHttpPostObj = new HttpGet(url);
		    	oHttpPostObj.setParams(httpParams);
	        }

	        // A new client is created for each request; no connection state is shared between
	        // calls.
	        HttpClient httpClient = new DefaultHttpClient();
	        oHttpsResponse = httpClient.execute(oHttpPostObj);
			
			
		} catch(Exception e) {

			// Any failure is logged and the method returns null.
			LogUtil.infoWithCause(TAG, "getClientAuth(), ", e);

		}

		return oHttpsResponse;

	} // getClientAuth
	
	/**
	 * Expects query to hold "ref", which is appended to the path, and "data", a JSON object whose
	 * non-empty string values become parameters. Example: ref "reg" and data {"id":"7","memo":""}
	 * give urlString + "reg?id=7". If data is not valid JSON, the constructor throws and the
	 * method returns null.
	 */
	private HttpResponse executeCuckooGet(String urlString, HashMap<String, String> query, OAuthConsumer gAuthConsumer, int timeout) {
    	HttpResponse oHttpsResponse  = null;
    	

		try {
			
	    	/**
	    	 * HttpClient 설정
	    	 */
    		BasicHttpParams  httpParams = new BasicHttpParams();
    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    	HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
	    	HttpProtocolParams.setUseExpectContinue(httpParams, false);
	    	HttpProtocolParams.setUserAgent(httpParams, OpenApiClient.getUserAgent());
	    	HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
	    	HttpConnectionParams.setSoTimeout(httpParams, timeout);
	    	

	    	String ref = query.get("ref");
	        String data = query.get("data");
	        
	        //get값 세팅. data(JSON)의 비어있지 않은 값만 쿼리로 붙인다
	    	StringBuffer buff = new StringBuffer();
	        JSONObject object = new JSONObject(data);
	        Iterator<?> keys = object.keys();
	        while(keys.hasNext()){
	            String key =(String)keys.next();
	            try {
					// A value that is not a String fails the cast; only that key is logged and
					// skipped, and the loop goes on.
					String value = (String)object.get(key);
					 if( value.length() >0){
				            if(buff.length() > 0)
				                buff.append("&");
	
				            buff.append(key);
				            buff.append("=");
				            buff.append(CommonUtils.encode(value));
				        }
				} catch (Exception e) {
					LogUtil.infoWithCause(TAG, "getClientAuthCuckoo(), ", e);
					
				}	
	            
	        }
	        
	        // urlString + ref + ? + 쿼리
	        String url = urlString + ref +"?" + buff.toString();
	        
	        HttpGet oHttpPostObj = null;
	        //uri 자체에 signing 하는 경우
	        if(gAuthConsumer != null){
	        	oHttpPostObj = new HttpGet(gAuthConsumer.sign(url));
		    	oHttpPostObj.setParams(httpParams);
		    	oHttpPostObj.setHeader("Authorization", "OAuth "); //oauth 사용하기 위한 설정
	        }else{
	        	oHttpPostObj = new HttpGet(url);
		    	oHttpPostObj.setParams(httpParams);
	        }
	
	        HttpClient httpClient = new DefaultHttpClient();
	        oHttpsResponse = httpClient.execute(oHttpPostObj);
			
			
		} catch(Exception e) {

			LogUtil.infoWithCause(TAG, "getClientAuthCuckoo(), ", e);

		}

		return oHttpsResponse;

	} // executeCuckooGet
	
	/**
	 * Ignores the query's other entries and always sends three parameters in a fixed order: the
	 * two StatisticsTracker identifiers and st_param built from the query's statistics entries.
	 */
	private HttpResponse executeStatisticsGet(Context ctx, String urlString, HashMap<String, String> query, OAuthConsumer gAuthConsumer, int timeout) {
    	HttpResponse oHttpsResponse  = null;

		try {
			
	    	/**
	    	 * HttpClient 설정
	    	 */
    		BasicHttpParams  httpParams = new BasicHttpParams();
    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    	HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
	    	HttpProtocolParams.setUseExpectContinue(httpParams, false);
	    	HttpProtocolParams.setUserAgent(httpParams, OpenApiClient.getUserAgent());
	    	HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
	    	HttpConnectionParams.setSoTimeout(httpParams, timeout);
	    	

	    	String ref 						= query.get("ref");
	    	String stateParams 		= query.get("statistics");
	    	String stateParamsPusha		= query.get("statistics_pusha");
	    	String stateParamsPushOpt	= query.get("statistics_pushopt");
	        
	        //get값 세팅
	    	StringBuffer buff = new StringBuffer();
	    	
	            buff.append("ndruk"); buff.append("="); buff.append(CommonUtils.encode( StatisticsTracker.getNdruk() ));
	            buff.append("&"); 
	            buff.append("ndrbn"); buff.append("="); buff.append(CommonUtils.encode( StatisticsTracker.getNdrbn() ));  
	            buff.append("&"); 
	            buff.append("st_param"); buff.append("="); 
	            
	            //null 일경우 체크
	            if(stateParamsPusha != null && stateParamsPusha.length() > 0){
	            	// When statistics_pusha is non-empty, st_param also carries the push values,
	            	// and statistics_pushopt is passed along as read (it may be null).
	            	buff.append(CommonUtils.encode (StatisticsTracker.buildStParamWithPush(stateParams, stateParamsPusha, stateParamsPushOpt)));	
	            // 일반적인 호출일경우 
	            }else{
	            	buff.append(CommonUtils.encode (StatisticsTracker.buildStParam(stateParams)));	
	            }
	           
	        // 그 외의 경우 전달받은 url 그대로 사용
	        String url = urlString;
	        // 더미 통계: ref를 경로에 붙인다
	        if(ctx.getString(R.string.MASHUP_STATISTICS_DUMMY).equals(ref)){
	        	// The path suffix is chosen from the query's "ref", not from the sub that request
	        	// matched; a ref that matches none of the three leaves url unchanged and the
	        	// parameters built above unused.
	        	url = urlString + ref +"?" + buff.toString();	
	        // 다운로드/업데이트 통계: 쿼리만 붙인다
	        }else if(ctx.getString(R.string.MASHUP_STATISTICS_DOWNLOAD).equals(ref)
	        		|| ctx.getString(R.string.MASHUP_STATISTICS_UPDATE).equals(ref)){
	        	// Download and update statistics keep the path and add only the query string.
	        	url = urlString +"?" + buff.toString();
	        }
	        
	        HttpGet oHttpPostObj = null;
	        //uri 자체에 signing 하는 경우
	        if(gAuthConsumer != null){
	        	oHttpPostObj = new HttpGet(gAuthConsumer.sign(url));
		    	oHttpPostObj.setParams(httpParams);
		    	oHttpPostObj.setHeader("Authorization", "OAuth "); //oauth 사용하기 위한 설정
	        }else{
	        	oHttpPostObj = new HttpGet(url);
		    	oHttpPostObj.setParams(httpParams);
	        }
	
	        HttpClient httpClient = new DefaultHttpClient();
	        oHttpsResponse = httpClient.execute(oHttpPostObj);
			
			
		} catch(Exception e) {

			// On any exception the method returns null without logging.
			e.toString();

		}

		return oHttpsResponse;

	} // executeStatisticsGet
	
	
	/**
	 * Sends an unsigned GET to the exact url without adding parameters, using the same
	 * connectivity check, timeouts and null or out-of-memory results as request.
	 */
	public HttpResult getData(Context ctx, String url, int timeout ) {
		
		HttpResult result = null;
		
    	boolean debug = isDebugEnabled();
		if(debug) {
			LogUtil.verbose(this.getClass().getSimpleName(), "----------- requestOpenData(", "GET", ") ---------");
			LogUtil.verbose(this.getClass().getSimpleName(), "url:", url);
		}

		
        if (NetworkUtil.isNetworkConnected(ctx)) {
            try {

            	/**
            	 * HttpClient 설정
            	 */
        		BasicHttpParams  httpParams = new BasicHttpParams();
        		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
    	    	HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
    	    	HttpProtocolParams.setUseExpectContinue(httpParams, false);
    	    	HttpProtocolParams.setUserAgent(httpParams, OpenApiClient.getUserAgent());
    	    	HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
    	    	HttpConnectionParams.setSoTimeout(httpParams, timeout);
    	    	
    	        HttpGet oHttpPostObj = null;
    	        oHttpPostObj = new HttpGet(url);
    	        oHttpPostObj.setParams(httpParams);

    	        HttpClient httpClient = new DefaultHttpClient();
    	        HttpResponse resp = httpClient.execute(oHttpPostObj);
                
            	// toResult copies the status, body and headers; it is reached only if execute did
            	// not throw.
            	result = toResult(resp);

        		if(debug) {

                	
                	try{
                		// 디버깅 로그 출력
                		if (result != null) {

        	            	
        					LogUtil.verbose(TAG, "StatusCode:", result.getStatusCode());
        					LogUtil.verbose(TAG, "Header:", result.getHeaders());
        					LogUtil.verbose(TAG, "Body:", result.getBodyText());

        				}else{
        					LogUtil.debug(TAG, "StatusCode: null" );
        					LogUtil.debug(TAG, "Header: null");
        					LogUtil.debug(TAG, "Body: null");
        				}
                	}catch (Exception e) {
						LogUtil.infoWithCause(TAG, "getClientAuthString(), ", e);
					}
                	
                }

            } catch (Exception e) {
            	// Exceptions leave result null.
            	LogUtil.infoWithCause(TAG, "Network Error", e);
            } catch (OutOfMemoryError e) {
            	LogUtil.infoWithCause(TAG, "Network Error", e);
                result = new HttpResult(ERROR_OUT_OF_MEMORY);
            }

        }else{
        	if(debug) LogUtil.info(TAG, "getNetworkStatus() false" );
        }

		return result;

	}
	
	/**
	 * 
	 * executePost. 쿼리를 form 파라미터(HttpEntity)로 변환해 POST 요청을 보낸다. <br>
	 * ref는 url 경로에 붙이고, statistics는 통계 파라미터로 바꾼다.
	 * 
	 * @param urlString
	 * @param queryString
	 * @param gAuthConsumer
	 * @param timeout
	 * @return 응답. 실패 시 null
	 */
	private HttpResponse executePost(String urlString, HashMap<String, String> queryString, OAuthConsumer gAuthConsumer, int timeout) {
		
		// Sends the query as a UTF-8 form body and returns the raw response, or null on any
		// failure (printed, not logged).
		HttpResponse		result = null; 
		
		try {

	    	BasicHttpParams  httpParams = new BasicHttpParams();
    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
	    	HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
	    	HttpProtocolParams.setUseExpectContinue(httpParams, false);
	    	HttpProtocolParams.setUserAgent(httpParams, OpenApiClient.getUserAgent());
	    	HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
	    	HttpConnectionParams.setSoTimeout(httpParams, timeout);
	
	    	List<BasicNameValuePair> paramValues = new ArrayList<BasicNameValuePair>();
	    	String url = urlString;
	        // "ref" is appended to the path and is not sent; "statistics" becomes the two
	        // identifiers plus st_param; every other key, statistics_doing included, is sent
	        // unchanged. Example: "/api/" with {ref=list, page=2} posts page=2 to "/api/list".
	        for(String key : queryString.keySet()) {
	        	
                if(key.equals("ref")){
                	url = url + queryString.get(key);
                }else if(key.equals("statistics")){
                	
                	//통계 검증용
                	String stateParams = queryString.get(key);
                	paramValues.add( new  BasicNameValuePair("ndruk", StatisticsTracker.getNdruk() ) );
                	paramValues.add( new  BasicNameValuePair("ndrbn", StatisticsTracker.getNdrbn() ) );
                
                	String stateParamsDoing = queryString.get("statistics_doing");
                	// When statistics_doing is non-empty, st_param includes it; otherwise st_param
                	// is built from the statistics value alone.
                	if( CommonUtils.isNotEmpty(stateParamsDoing ) ){
	                	paramValues.add( new  BasicNameValuePair("st_param", StatisticsTracker.buildStParamWithDoing(stateParams, stateParamsDoing) ) );
                	
                	}else{
	                	paramValues.add( new  BasicNameValuePair("st_param", StatisticsTracker.buildStParam(stateParams) ) );
                	}
                }else{
                	paramValues.add( new  BasicNameValuePair(key, queryString.get(key)) );
                }
                
                
	        }
	        //query에 있는 스트링을 utf-8 형태로 변환한다
	        UrlEncodedFormEntity en = new UrlEncodedFormEntity(paramValues, "UTF-8");
	        
	        HttpPost oHttpPostObj = new HttpPost(url);
	        oHttpPostObj.setParams(httpParams);
	        // The form entity is always attached; signing happens only when a consumer is present.
	        oHttpPostObj.setEntity(en);
	        if(gAuthConsumer != null) {
	        	oHttpPostObj.setHeader("Authorization", "OAuth");
	        	// sign(HttpRequest) adds the OAuth data to the request object itself, whereas the
	        	// GET builders sign the URL string and use the returned URL.
	        	gAuthConsumer.sign(oHttpPostObj);
	        }
	
	        HttpClient httpClient = new DefaultHttpClient();
	        result = httpClient.execute(oHttpPostObj);
			
		} catch(Exception e) {

			e.printStackTrace();
		}

		return result;

	} // executePost
	
	/**
	 * 로그인 정보로 OAuthConsumer 생성.
	 * @param ctx
	 * @return
	 */
	private static OAuthConsumer createConsumer(Context ctx) {
		// Consumer key and secret come from string resources, and the token pair from the current
		// login state, so a logged-out state gives whatever LoginChecker returns.
		String engineKey = ctx.getResources().getString(R.string.sklogin_consumer_key);
		String engineKeySecret = ctx.getResources().getString(R.string.sklogin_consumer_key_secret);
		OAuthConsumer consumer = new CommonsHttpOAuthConsumer(engineKey, engineKeySecret);
		consumer.setTokenWithSecret(LoginChecker.getAccessToken(ctx), LoginChecker.getTokenSecret(ctx) );
		return consumer;
	}
	
	/**
	 * HttpResult형태로 반환한다.
	 * @param response
	 */
	private static HttpResult toResult(HttpResponse response) {

		InputStream is = null;
		HttpResult result = null;

		try {

			is = response.getEntity().getContent();
			// readBytes returns null on a read error, and that null body goes into the result
			// unchanged.
			byte[] responseBody = readBytes(is);

			is.close();

			// Headers go into a HashMap, so when a name repeats only its last value is kept.
			result = new HttpResult(response.getStatusLine().getStatusCode(), responseBody, response.getAllHeaders());

		} catch (Exception e) {
			// A null response returns null; otherwise the result keeps the status code with the
			// entity's toString() text as its body, not the content.
			int statusCode = response == null ? -1 : response.getStatusLine().getStatusCode();
			if(statusCode == -1){
				return null;
			}else{
				result = new HttpResult(statusCode, response.getEntity().toString());
			}
		} finally {
			// The finally block closes the stream on both the success path and the failure path.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtil.infoWithCause(TAG, "getResult(), ", e);
				}
			}
		}

		return result;

	}

	/**
	 * InputStream을 읽어들여 byte 배열 형태로 반환한다. 앞의 UTF-8 BOM은 건너뛴다.
	 * @param is 읽을 InputStream
	 * @return 읽은 결과를 저장한 byte 배열. 수신 중 오류 시 null
	 */
	private static byte[] readBytes(InputStream is) {
		// Appends chunks until read returns -1 or 0 and drops a leading UTF-8 byte-order mark.
		byte[] data = null;
		
		try {
			
			ByteArrayBuffer buf = new ByteArrayBuffer(BUFFER_INITIAL_SIZE);
			byte[] chunk = new byte[READ_CHUNK_SIZE];
			int count;
			boolean first = true; 
			
			while ((count = is.read(chunk, 0, chunk.length)) > 0) {
				int offset = 0;
				if (first) {
					
					// The mark is checked only in the first chunk and only when that first read
					// returned at least 3 bytes. Example: 1024 bytes starting EF BB BF give offset
					// 3 and append 1021 bytes.
					if (count >= 3 && (chunk[0] & 0xFF) == 0xef && (chunk[1] & 0xFF) == 0xbb && (chunk[2] & 0xFF) == 0xbf) {
						offset = 3;
						count -= offset;
					}
					first = false;
				}
				buf.append(chunk, offset, count);
			}
			data = buf.toByteArray();
			
		} catch (Exception e) {	
			// On an exception, the bytes already read are dropped and null is returned.
			LogUtil.verbose(TAG, e.toString());
		}

		return data;

	} // readBytes

}
