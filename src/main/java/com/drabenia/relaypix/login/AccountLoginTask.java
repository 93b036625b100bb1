/*
 * Signs a user in with an id and password on a background thread and returns the raw HttpResponse.
 * performRequest builds a SignInRequest from the map given to the constructor, encrypts the
 * password with AuthService.buildPayload and sends the request through HttpClient. The arguments
 * passed to execute are ignored, so all input comes from the map, and its "type" entry decides
 * whether country fields are added. The encryptor field is volatile so that cancel, when called
 * from a thread other than the worker, sees the instance that performRequest created.
 */
package com.drabenia.relaypix.login;

import android.content.Context;
import android.os.AsyncTask;

import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.request.SignInRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountLoginTask extends AsyncTask<String, Void, HttpResponse> {

    /**
     * Value of the "type" entry that marks a phone login.
     */
    final private String phoneType = "phone_no";
    final private String emailType = "email";
    private Context context = null;
    private DeviceInfo session = null;
    SignInRequest request = null;
    volatile AuthService encryptor = null;
    Map<String, String> rsaParams = null;
    Map<String, String> params = null;

    public AccountLoginTask(Context c, DeviceInfo session, HashMap<String, String> params) {
        this.context = c;
        this.session = session;
        this.params = params;
    }

    @Override
    protected HttpResponse doInBackground(String... params) {
        return performRequest(params);
    }

    protected HttpResponse performRequest(String... args) {
        encryptor = new AuthService(this.session, this.context);
        request = new SignInRequest(this.session, this.context);
        // The login type string is passed to setType.
        request.setType(this.params.get("type"));
        request.setId(this.params.get("id"));

        // Only phone logins carry country_no and country_cd. The constant is the receiver of
        // equals, so a missing "type" entry gives false rather than a NullPointerException.
        if(this.phoneType.equals(this.params.get("type"))) {
            request.setCountryNo(this.params.get("country_no"));
            request.setCountryCd(this.params.get("country_cd"));
        }

        // The returned map's RSA_PASSWORD and KEY_VERSION entries must both go into the request.
        rsaParams = encryptor.buildPayload(this.params.get("password"));
        request.setPassword(rsaParams.get("RSA_PASSWORD"));
        request.setRsaVersion(rsaParams.get("KEY_VERSION"));
        HttpResponse clResponse = new HttpClient().execute(this.request);

        LogUtil.verbose("clResponse=========", "["+clResponse.getStatusCode()+"]");
        LogUtil.verbose("clResponse=========", "["+clResponse.getBody()+"]");
        return clResponse;
    }

    /**
     * Calling this before doInBackground has run does nothing, because encryptor is created only in
     * performRequest.
     */
    public void cancel() {
        // Reads the volatile field once into a local, so the null check and the call use the same
        // instance.
        AuthService current = encryptor;
        if (current != null) {
            current.clearSession();
        }
    }

}
