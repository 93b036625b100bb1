/*
 * Builds the signed user-info call, whose only body field is the agent string. The access token
 * loaded by the base class is carried in the signed header. The URL uses the dev host or, in
 * release builds, the open-API host, followed by the get-info path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;

public class UserInfoRequest extends OAuthRequest {
	private Context appContext = null;
	DeviceInfo params;

	public UserInfoRequest(DeviceInfo params, Context context)
	{
		super(params.context);

		this.params = params;
		this.appContext = context;
		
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
		
		
		return  host + appContext.getResources().getString(R.string.OPENAPI_GET_INFO);
	}
	

}
