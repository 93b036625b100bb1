/*
 * Builds the signed social-login call from a provider type, RSA version and social info. It logs a
 * statistics event for "GP" or "FB", and other types log nothing. It also marks the login as
 * social in app preferences. The URL uses the dev host or, in release builds, the OAuth host,
 * followed by the social-auth path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class SocialLoginRequest extends OAuthRequest {

	private Context appContext;
	private DeviceInfo params;
	
	public SocialLoginRequest(DeviceInfo params, Context context, String type, String rsaVer, String socialinfo) {
		super(context);

		this.params = params;
		this.appContext =context;
		
		putParam("type", type);
		putParam("rsa_ver", rsaVer);
		putParam("social_info", socialinfo);
		putParam("ua", params.getAgentString());	
		
		// type must be non-null or this throws.
		if(type.equals("GP"))
		{
			//statistic
			StatisticsTracker.track(context, context.getString(R.string.STATISTICS_Login_Google));
		}
		else if(type.equals("FB"))
		{
			//statistic
			StatisticsTracker.track(context, context.getString(R.string.STATISTICS_Login_FB));
		}
		
		// This is set at construction, so the flag reflects the most recently built login request;
		// SignInRequest clears it the same way.
		AppPreferences.getInstance(context).setSocialLogined(true);
		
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
		
		
		return host + appContext.getResources().getString(R.string.OAUTH_SOCIAL_AUTH);
	}
}
