/*
 * Builds an HttpURLConnection for an OAuthRequest, sends its Authorization header and, for POST,
 * its form-encoded body, then reads the whole response text into an HttpResponse. The request
 * supplies the URL, header and body; the client supplies timeouts and fixed headers. A request
 * already marked in progress is not sent.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.os.Build;

import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.oauth.request.OAuthRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Sends an OAuthRequest over HttpURLConnection. Failures never throw; they return an HttpResponse
 * with status 0 and an empty body.
 */
public class HttpClient {

	/**
	 * Milliseconds: 5 s to connect and 120 s for reads; a value of zero or less leaves the
	 * connection's defaults in place.
	 */
	private int connectTimeout = 5000;

	private int readTimeout = 120000;

	private int chunkSize = 0;
	private final int DEFAULT_TIMEOUT = 5000;

	static {
		// On API level 15 and below, HTTP keep-alive is switched off process-wide through the
		// system property.
		if (Build.VERSION.SDK_INT <= 15) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	private HttpURLConnection openConnection2(String uri) throws IOException {
		HttpURLConnection c = (HttpURLConnection)new URL(uri).openConnection();

		if (this.connectTimeout > 0) {
			c.setConnectTimeout(this.connectTimeout);
		}

		if (this.readTimeout > 0) {
			c.setReadTimeout(this.readTimeout);
		}

		c.setDoOutput(true);
		c.setDoInput(true);
		c.setUseCaches(false);
		// Zero asks for the default chunk length, so the body is streamed in chunks.
		c.setChunkedStreamingMode(0);
		return c;
	}

	public HttpResponse execute(OAuthRequest req) {
		return this.execute(req, "POST");
	}
	public HttpResponse execute(OAuthRequest req, String method) {

		HttpResponse httpResponse = new HttpResponse();
		if (!req.getInProgress()) {
			DataOutputStream os = null;

			String serverUrl = req.getRequestUrl();
			String authorizationHeader = req.buildAuthorizationHeader();

			HttpURLConnection c = null;
			try {
				c = this.openConnection2(serverUrl);
				c.setRequestProperty("Authorization", authorizationHeader);
				c.setRequestProperty("Accept-Language", "ko");
				c.setRequestProperty("Accept-Charset", "UTF-8");
				c.setRequestProperty("Connection", "Keep-Alive");

				// Any method other than POST, after trimming and ignoring case, is sent as GET
				// with no body; for example "put" becomes GET.
				if (!method.trim().equalsIgnoreCase("POST")) {
					c.setDoOutput(false);
					c.setRequestMethod("GET");
				} else {
					c.setRequestMethod("POST");
					c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					String postParamString = req.buildBodyString();
					byte[] postParameters = postParamString.getBytes("UTF-8");

					LogUtil.verbose("postParam", postParamString);
					LogUtil.verbose("mylog", Integer.toString(postParameters.length));
					c.setRequestProperty("Content-Length", Integer.toString(postParameters.length));
					// On API levels above 13 the earlier Keep-Alive header is replaced with close
					// for POST requests.
					if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
						c.setRequestProperty("Connection", "close");
					}

					os = new DataOutputStream(c.getOutputStream());
					// send query
					os.write(postParameters);
					os.flush();
					os.close();
				}

				InputStream in = null;
				// Codes of 400 and up are read from the error stream, so the body of a failed
				// request is still returned along with its status.
				if (c.getResponseCode() >= 400) {
					in = c.getErrorStream();
				} else {
					in = c.getInputStream();
				}

				if (in == null) {
					return httpResponse;
				}

				if (in != null && "gzip".equals(c.getContentEncoding())) {
					in = new GZIPInputStream(in);
				}

				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
					StringBuffer buffer = new StringBuffer();
					String line = null;

					// Lines are rejoined with newlines and the end is trimmed, so inner line
					// breaks survive but trailing ones are dropped; the status is set only after
					// the body is fully read.
					while ((line = reader.readLine()) != null) {
						buffer.append(line).append("\n");
					}

					httpResponse.setStatusCode(c.getResponseCode());
					httpResponse.setBody(buffer.toString().trim());
					in.close();
				} catch (NullPointerException e) {
					throw new Exception(e.getMessage(), e);
				} catch (IOException e) {
					throw new Exception(e.getMessage(), e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException ignored) {
						}
					}

					c.disconnect();
				}
			} catch (IOException e) {
				// Timeouts and other I/O failures end here; the response code is logged only if
				// the connection can still report one.
				LogUtil.verbose("HttpClient", "connection timeout or read timeout");

				try {
					LogUtil.verbose("HttpClient", "ErrorCode[" + c.getResponseCode() + "]");
				} catch (IOException ignored) {
				}

				return httpResponse;
			} catch (Exception e) {
				e.printStackTrace(System.out);
				LogUtil.verbose("HttpClient", e.toString());
				return httpResponse;
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (Exception ignored) {
					}
				}

			}

			return httpResponse;
		}
		return httpResponse;
	}
}
