/*
 * Handles the Facebook profile response by first hiding the loading dialog. It then either reports
 * an error or builds sign-up arguments from the access token and the id, name and email fields.
 */
package com.drabenia.relaypix.login;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.drabenia.relaypix.R;

import org.json.JSONException;
import org.json.JSONObject;

class MemberFacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
	final MemberFacebookLoginCallback owner;
	final LoginResult loginResult;
	
	MemberFacebookProfileCallback(MemberFacebookLoginCallback owner, LoginResult loginResult) {
		this.owner = owner;
		this.loginResult = loginResult;
	}
	
	@Override
	public void onCompleted(JSONObject json, GraphResponse response) {
		if(this.owner.activity.loadingDialog != null) {
			this.owner.activity.loadingDialog.hide();
	    }
		if(response.getError() != null) {
			Toast.makeText(this.owner.activity.currentContext, this.owner.activity.getString(R.string.login_error_message), Toast.LENGTH_LONG).show();
	    } else {
	    	try {
	    		String backendAuthKey = this.loginResult.getAccessToken().getToken();
	    		String facebookId = json.getString("id");
	    		String userName = json.getString("name");

	    		// Email can be absent, so it is read optionally with null as the default.
	    		String accountName = json.optString("email", null);
	    		String flag = "Y";

	    		if(accountName == null || !accountName.contains("@")) {
	    			accountName = facebookId + "@facebook.com";
	    			flag = "N";
	    		}
	    		this.owner.activity.signUp("FB", backendAuthKey, facebookId, userName, accountName, flag);
			} catch (JSONException e) {
				Toast.makeText(this.owner.activity.currentContext, this.owner.activity.getString(R.string.login_error_message), Toast.LENGTH_LONG).show();
			}
	    }
	}
	
}
