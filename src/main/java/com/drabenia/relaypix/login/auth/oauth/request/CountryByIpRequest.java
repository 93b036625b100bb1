/*
 * Builds a signed request for the caller's country by IP. It adds no body fields, so the signature
 * covers only the OAuth parameters.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;

public class CountryByIpRequest extends OAuthRequest {

	private Context appContext;
	private DeviceInfo params;
	
	public CountryByIpRequest(DeviceInfo params, Context context) {
		super(context);
		this.params = params;
		this.appContext =context;
		
	}

	
	@Override
	public String getRequestUrl() {
		String host = null;
		
		// Non-release builds use the dev host, and release builds use the open-API SSL host rather
		// than the OAuth one.
		if(!App.useReleaseKey)
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL_DEV);
		}
		else	
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL);
		}
		
		
		return host + appContext.getResources().getString(R.string.OPENAPI_GET_COUNTRY_BY_IP);

	}
}
