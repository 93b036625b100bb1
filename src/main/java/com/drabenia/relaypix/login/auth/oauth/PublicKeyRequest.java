/*
 * OAuthRequest for the public-key endpoint, carrying the check number and the agent string as
 * parameters.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.request.OAuthRequest;

public class PublicKeyRequest extends OAuthRequest {
	private Context appContext = null;
	DeviceInfo authConfig;

	public PublicKeyRequest(DeviceInfo authConfig, Context context, String chk_num) {
		// super receives authConfig.context, while the URL resources come from the separate
		// context argument.
		super(authConfig.context);
		this.authConfig = authConfig;
		appContext = context;
		putParam("chk", chk_num);
		putParam("ua", authConfig.getAgentString());
	}

	@Override
	public String getRequestUrl() {

		// App.useReleaseKey picks the release or development SSL host, and the public-key path
		// string is appended to it.
		return (App.useReleaseKey ? appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL)
				: appContext.getResources().getString(R.string.OPEN_HOST_DOMAIN_SSL_DEV)) + appContext.getResources().getString(
				R.string.OPENAPI_SET_PUBLICKEY);
	}
}
