/*
 * Builds the signed email sign-in call. The constructor seeds each field with an empty placeholder
 * plus the agent and statistics values. The setters overwrite those keys, so they must run before
 * the header and body are built. It also records in app preferences that the current login is not
 * social. The URL uses the dev host or, in release builds, the OAuth host, followed by the login
 * path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class SignInRequest extends OAuthRequest {

	private Context appContext = null;
	DeviceInfo params;

	public SignInRequest(DeviceInfo params, Context context) {
		super(params.context);

		this.params = params;
		this.appContext = context;
		
		putParam("type", "");
		putParam("id", "");
		putParam("country_no", "");
		putParam("country_cd", "");
		putParam("pwd", "");
		putParam("rsa_ver", "");
		putParam("ua", params.getAgentString());
		putParam("ndruk", StatisticsTracker.getNdruk());
		putParam("ndrbn", StatisticsTracker.getNdrbn());
		putParam("st_param", StatisticsTracker.buildStParam(context.getString(R.string.STATISTICS_RelaypixSignin_Email)));	
	
		// This runs at construction, not on success, so merely creating the request resets the
		// flag.
		AppPreferences.getInstance(context).setSocialLogined(false);
		
	}
	
	public void setType(String type) {
		putParam("type", type);
	}
	
	public void setId(String id) {
		putParam("id", id);
	}
	
	public void setCountryNo(String countryNo) {
		putParam("country_no", countryNo);
	}
	
	public void setCountryCd(String countryCd) {
		putParam("country_cd", countryCd);
	}
	
	public void setPassword(String password) {
		putParam("pwd", password);
	}
	
	public void setRsaVersion(String rsaVersion) {
		putParam("rsa_ver", rsaVersion);
	}	

	@Override
	public String getRequestUrl() {
		String host = null;
		
		if(!App.useReleaseKey)
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL_DEV);
		}
		else	
		{
			host = appContext.getResources().getString(R.string.OAUTH_HOST_DOMAIN_SSL);
		}
		
		return host + appContext.getResources().getString(R.string.OAUTH_LOGIN);
	}
}
