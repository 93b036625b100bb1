/*
 * Builds the signed email sign-up call and records a sign-up statistics event as soon as it is
 * constructed. Seven fields start empty, and only email, password and RSA version have setters.
 * The URL uses the dev or open-API host followed by the find-user path resource.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class SignupRequest extends OAuthRequest {

	private Context appContext = null;
	DeviceInfo params;

	public SignupRequest(DeviceInfo params, Context context) {
		super(params.context);

		this.params = params;
		this.appContext = context;
		
		putParam("cust_nm", "");
		putParam("email", "");
		putParam("pwd", "");
		putParam("rsa_ver", "");
		// visitIP, cp_code and cp_passwd have no setters, so they are signed and sent empty unless
		// a caller overwrites them through putParam.
		putParam("visitIP", "");
		putParam("cp_code", "");
		putParam("cp_passwd", "");
		putParam("ua", params.getAgentString());
		
		// The event fires at construction, whether or not the request is ever sent.
		StatisticsTracker.track(context, context.getString(R.string.STATISTICS_RelaypixSignup_EMAIL));//statistic
	}
	
	public void setEmail(String email) {
		putParam("email", email);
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
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL);
		}
		
		
		return host + appContext.getResources().getString(R.string.OPENAPI_FIND_USER);
	}

}
