/*
 * Builds the signed password-change call. It carries the current and new password, the RSA version
 * and the agent string, all fixed at construction since the class has no setters. The URL joins
 * the dev or open-API host with the set-password path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;

public class SetPasswordRequest extends OAuthRequest {

	private Context appContext = null;
	DeviceInfo params;


	public SetPasswordRequest(DeviceInfo params, Context context, String pwd, String newPwd, String rsaVer) 
	{
		super(params.context);

		this.params = params;
		this.appContext = context;
		
		putParam("pwd", pwd);
		putParam("new_pwd", newPwd);
		putParam("rsa_ver", rsaVer);
		putParam("ua", params.getAgentString());
		
	}

	@Override
	public String getRequestUrl() 
	{
		String host = null;
		
		if(!App.useReleaseKey)
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL_DEV);
		}
		else	
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL);
		}
		
		
		return  host + appContext.getResources().getString(R.string.OPENAPI_SET_PASSWORD);
	}
}
