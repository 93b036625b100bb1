/*
 * Sends a find-password request for the email typed in FindPasswordDialog and shows the outcome,
 * as an AsyncTask started by that dialog's submit. onPreExecute shows the dialog's progress view
 * and copies the email text on the UI thread. sendRequest runs the HTTP call off that thread.
 * handleResponse hides the progress view and reacts to the result.
 */
package com.drabenia.relaypix.common.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.drabenia.relaypix.login.auth.oauth.request.FindPasswordRequest;

import java.util.HashMap;

class EmailPasswordTask extends AsyncTask {

  final FindPasswordDialog dialog;
  FindPasswordRequest request = null;
  String email = null;
  XmlParser responseParser = null;
  DeviceInfo oauthManager = null;

  EmailPasswordTask(FindPasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // The cast holds because submit passes a String[] as the varargs array; the values in it are
    // not read.
    return this.sendRequest((String[])params);
  }

  @Override
  protected void onPostExecute(Object params) {
    this.handleResponse((HttpResponse) params);
  }

  @Override
  protected void onPreExecute() {
    // Reads the email here, on the UI thread, so the background step never touches the EditText.
    dialog.progressDialog.show();
    this.responseParser = new XmlParser();
    this.oauthManager = DeviceInfo.getInstance(dialog.context);
    if (dialog.emailEdit != null) {
      this.email = dialog.emailEdit.getText().toString();
    }
  }

  protected HttpResponse sendRequest(String... params) {
    this.request = new FindPasswordRequest(this.oauthManager, dialog.context);

    // Fixed request values: type email, the typed address as id, and the send flag Y.
    this.request.setType("email");
    this.request.setId(this.email);
    this.request.setEmailSendYn("Y");
    HttpResponse response = new HttpClient().execute(this.request);
    LogUtil.verbose("clResponse=========", "[" + response.getStatusCode() + "]");
    LogUtil.verbose("clResponse=========", "[" + response.getBody() + "]");
    return response;
  }

  protected void handleResponse(HttpResponse response) {
    dialog.progressDialog.hide();
    if (HttpStatus.HTTP_OK == response.getStatusCode()) {
      HashMap<String, String> map = this.responseParser.parse(response.getBody());
      String result = map.get("result");
      // Result code 000 counts as success and closes the dialog; any other code only shows the
      // server's client_msg, leaving the dialog open for another try.
      if ("000".equals(result)) {
        if (CommonUtils.isNotEmpty(map.get("client_msg"))) {
          Toast.makeText(dialog.context, map.get("client_msg"), Toast.LENGTH_LONG).show();
        }
        dialog.dismiss();
      } else {
          if (CommonUtils.isNotEmpty(map.get("client_msg"))) {
              Toast.makeText(dialog.context, map.get("client_msg"), Toast.LENGTH_LONG).show();
          }
      }
    } else {
      // For non-200 replies the resolver gives a message at index 0 and a flag at index 1; flag Y
      // logs the account out and opens LoginActivity through startActivityClearTop.
      String[] errorMsg = AuthErrorResolver.getErrorMessage(dialog.context, response.getBody());
      if (CommonUtils.isNotEmpty(errorMsg[0])) {
        Toast.makeText(dialog.context, errorMsg[0], Toast.LENGTH_LONG).show();
      }
      if("Y".equals(errorMsg[1])) {
          AccountPreferences.getInstance().logout(dialog.context);
          AuthErrorResolver.startActivityClearTop(dialog.context, LoginActivity.class);
      }
    }
  }
}
