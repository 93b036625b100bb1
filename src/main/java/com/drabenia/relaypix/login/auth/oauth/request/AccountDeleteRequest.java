/*
 * Builds the signed account-deletion call. Its only body field is the device agent string, and its
 * URL joins a build-dependent host with the deletion path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;

public class AccountDeleteRequest extends OAuthRequest{

	private Context appContext = null;
	
	public AccountDeleteRequest(DeviceInfo params, Context context) {
		super(params.context);

		this.appContext = context;
		
		putParam("ua", params.getAgentString());
		
	}

	@Override
	public String getRequestUrl() {
		String host = null;
		
		// When useReleaseKey is false the dev host resource is used; otherwise the OAuth SSL host
		// is used.
		if(!App.useReleaseKey)
		{
			host = appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL_DEV);
		}
		else	
		{
			host = appContext.getResources().getString(R.string.OAUTH_HOST_DOMAIN_SSL);
		}
		
		return  host + appContext.getResources().getString(R.string.OAUTH_ACCOUNT_DELETE);
	}

}
