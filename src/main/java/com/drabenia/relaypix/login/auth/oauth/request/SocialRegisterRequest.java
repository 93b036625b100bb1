/*
 * Builds the signed social registration call from the provider type, name, email and RSA version,
 * plus the stored country code and collection type. Social info and password are added only when
 * non-null and non-empty, so an absent one is neither signed nor sent. The URL uses the dev host
 * or, in release builds, the OAuth host, followed by the social-register path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;

public class SocialRegisterRequest extends OAuthRequest {

	private Context appContext;
	private DeviceInfo params;
	
	public SocialRegisterRequest(DeviceInfo params, Context context, String type, String custnm, String email, String rsaVer,
			String pwd, String socialInfo) {
		super(context);

		AccountPreferences prf = AccountPreferences.getInstance();
		
		this.params = params;
		this.appContext =context;
		
		
		putParam("type", type);
		putParam("cust_nm", custnm);
		putParam("email", email);
		putParam("ua", params.getAgentString());
		putParam("rsa_ver", rsaVer);
		
		//country
		putParam("stats_country_cd",prf.getCountryCode(context));
		putParam("stats_country_collect_type",prf.getCountryCollectType(context));		
		
		if(socialInfo != null && !"".equals(socialInfo)) {
			putParam("social_info", socialInfo);
		}
		
		if(pwd != null && !"".equals(pwd)) {
			putParam("pwd", pwd);
		}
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
		
		return host + appContext.getResources().getString(R.string.OAUTH_SOCIAL_REGISTER);
	}
}
