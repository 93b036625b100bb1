/*
 * Builds the signed password-recovery call. The constructor seeds each field with an empty
 * placeholder and adds the agent and statistics values. The setters overwrite those keys through
 * putParam, so they can run in any order, but only before the header and body are built. The URL
 * joins the dev or open-API host with the find-password path.
 */
package com.drabenia.relaypix.login.auth.oauth.request;

import android.content.Context;

import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class FindPasswordRequest extends OAuthRequest{

	private Context appContext = null;
	DeviceInfo params;
	
	public FindPasswordRequest(DeviceInfo params, Context context) {
		super(params.context);
		this.params = params;

		this.appContext = context;
		
		// The placeholders keep every key present in both the signature and the body even when its
		// setter is never called.
		putParam("type", "");
		putParam("id", "");
		putParam("country_no", "");
		putParam("country_cd", "");
		putParam("email_send_yn", "");
		putParam("ua", params.getAgentString());
		putParam("ndruk", StatisticsTracker.getNdruk());
		putParam("ndrbn", StatisticsTracker.getNdrbn());
		putParam("st_param", StatisticsTracker.buildStParam(context.getString(R.string.STATISTICS_RelaypixFogotPW)));	
		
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
	
	public void setEmailSendYn(String emailSendYn) {
		putParam("email_send_yn", emailSendYn);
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
		
		
		return host + appContext.getResources().getString(R.string.OPENAPI_FIND_PASSWORD);
	}

}
