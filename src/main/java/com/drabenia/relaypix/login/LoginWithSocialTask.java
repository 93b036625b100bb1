/*
 * Logs a user in with a social token on a background thread and hands the outcome back to
 * LoginMemberActivity. doInBackground joins a key from AuthKeyProvider with socialId and email,
 * and encrypts it through AuthService. It then sends the token, the email flag and the encrypted
 * key as a SocialLoginRequest; any exception yields a null response. handleResult runs on the UI
 * thread and hides the loading dialog. On HTTP 200 it either saves the social login and asks the
 * activity for user info, or branches on a parsed result code. Other statuses show a resolved
 * error message and may force a logout.
 */
package com.drabenia.relaypix.login;

import android.os.AsyncTask;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.login.auth.session.AuthKeyProvider;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.AuthErrorResolver;
import com.drabenia.relaypix.login.auth.oauth.AuthService;
import com.drabenia.relaypix.login.auth.oauth.HttpClient;
import com.drabenia.relaypix.login.auth.oauth.HttpResponse;
import com.drabenia.relaypix.login.auth.oauth.HttpStatus;
import com.drabenia.relaypix.login.auth.oauth.request.SocialLoginRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoginWithSocialTask extends AsyncTask<Void, Void, HttpResponse> {
    final LoginMemberActivity activity;

    /**
     * Built in the constructor from the activity's oAuthManager and currentContext; used both to
     * encrypt the key and to clear the session in cancelRequest.
     */
    AuthService oauthApi;

    /** 과금원 통합 인증 HTTP 요청을 담당하는 객체 */
    private SocialLoginRequest oauthRequest;
    private String userId;
    private String token;
    private String socialId;
    private String userName;
    private String email;
    private String socialEmailFlag;

    /**
     * 소셜로그인 인증 처리 태스크 생성자
     *
     * @param loginActivity
     * @param userId
     *            사용자ID
     * @param token
     *            소셜로그인 인증 과정 응답으로 받은 토큰 값
     * @param socialId
     *            소셜로그인 인증 과정 응답으로 받은 인증 ID 값
     * @param userName
     * @param email
     * @param socialEmailFlag
     */
    public LoginWithSocialTask(final LoginMemberActivity loginActivity, final String userId,
                               final String token,final String socialId,
                               final String userName, final String email,
                               final String socialEmailFlag) {
        activity = loginActivity;
        this.userId = userId;
        this.token = token;
        this.socialId = socialId;
        this.userName = userName;
        this.email = email;
        this.socialEmailFlag = socialEmailFlag;
        oauthApi = new AuthService(loginActivity.oAuthManager, activity.currentContext);
    }

    /**
     * 진행 중인 인증 요청을 취소한다.
     */
    public void cancelRequest() {
        // Clears the session on this task's AuthService; handleResult calls it before handing the
        // 1307 case to activity.signUp.
        oauthApi.clearSession();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the request; handleResult hides the same dialog whatever
        // the outcome.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    protected HttpResponse doInBackground(final Void... params) {
        HttpResponse response = null;
        try {
            final String key = AuthKeyProvider.getKey();
            // The three parts are joined with ';', so a key "K", socialId "123" and email "a@b"
            // give "K;123;a@b".
            final String authenticationKey = key + ";" + socialId + ";" + email;

            final Map<String, String> passwordMap =
                oauthApi.encryptPassword(authenticationKey);
            // The map from encryptPassword supplies the encrypted key, which goes in the body, and
            // a key version, which is passed to SocialLoginRequest.
            String dprgKey = passwordMap.get("RSA_PASSWORD");
            String deviceinfoKeyVersion = passwordMap.get("KEY_VERSION");
            // The body is name:value pairs separated by "|^|", for example
            // "token:T|^|social_email_id_flag:Y|^|authkey:E".
            String body = "token:" + token
                            + "|^|social_email_id_flag:"
                            + socialEmailFlag + "|^|authkey:"
                            + dprgKey;
            this.oauthRequest = new SocialLoginRequest(activity.oAuthManager, activity.currentContext,
                                                       userId, deviceinfoKeyVersion, body);
            // The request is kept in a field because handleResult uses it to parse the
            // registration status from a successful reply.
            response = new HttpClient().execute(oauthRequest);
        } catch (final Exception e) {
            // Every failure in building or sending the request is logged, and a null is returned;
            // handleResult answers that with the generic login error toast.
            LogUtil.infoWithCause("Relaypix", e.getMessage(), e);
        }
        return response;
    }

    @Override
    protected void onPostExecute(final HttpResponse result) {
        handleResult(result);
    }

    protected void handleResult(final HttpResponse result) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.hide();
        }
        if (result != null) {
            final int statusCode = result.getStatusCode();

            if (HttpStatus.HTTP_OK == statusCode) {
                final String response = result.getBody();

                // A 200 body that contains "oauth_token" takes the success path. Only a
                // registration status of exactly "F" stops it; any other value, including null,
                // continues.
                if (response.indexOf("oauth_token") != -1) {
                    // 등록 여부 확인
                    String registerED = this.oauthRequest.parseRegistrationStatus(response);

                    // 등록 시 다음단계로 이동
                    if (!"F".equals(registerED)) {
                        // 인증 성공 시
                        AccountPreferences accountPreferences = AccountPreferences.getInstance();
                        // The auth type is saved under userId, then {id, accesstoken} is saved as
                        // JSON. A JSON failure is logged and login still proceeds to
                        // requestUserInfo.
                        accountPreferences.saveSocialAuthType(activity.currentContext, userId);

                        try {
                            final JSONObject obj = new JSONObject();
                            obj.put("id", socialId);
                            obj.put("accesstoken", token);
                            accountPreferences.saveFacebookInfo(activity.currentContext, obj.toString());
                        } catch (final Exception e) {
                            LogUtil.infoWithCause("Relaypix",
                                    "LoginMemberActivity, LoginWithSocialTask(), ", e);
                        }

                        activity.requestUserInfo();
                    } else {
                        Toast.makeText(activity.currentContext,
                                activity.getString(R.string.login_error_message), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {

                    // Other 200 bodies are parsed into a map and branch on its "result" value:
                    // 1419 calls navigateToNext, 1405 calls showToast with client_msg, and 1307
                    // clears the session and calls signUp. Any other value, including a missing
                    // one, just toasts client_msg.
                    final HashMap<String, String> map = activity.oAuthClient.parse(response);

                    if ("1419".equals(map.get("result"))) {
                        activity.navigateToNext(userId, token, socialId, userName, email, socialEmailFlag);
                    } else if ("1405".equals(map.get("result"))) {
                        activity.showToast(userId, email, map.get("client_msg"));
                    } else if ("1307".equals(map.get("result"))) {
                        // 객체 재사용 시 인증 요청 취소

                        cancelRequest();
                        activity.signUp(userId, token, socialId, userName, email, socialEmailFlag);

                    } else {
                        Toast.makeText(activity.currentContext, map.get("client_msg"), Toast.LENGTH_LONG).show();

                    }
                }
            } else {
                final String txt = result.getBody();
                // AuthErrorResolver returns the message to show at index 0 and a restart flag at
                // index 1.
                final String[] msg = AuthErrorResolver.getErrorMessage(activity.currentContext, txt);
                Toast.makeText(activity.currentContext, msg[0], Toast.LENGTH_LONG).show();
                // 클라이언트 재시작 필요 여부 체크
                final String isRestartClient = msg[1];
                // 인증 클라이언트 재시작이 필요한 에러 코드라면 앱 클라이언트 상태 초기화
                if ("Y".equals(isRestartClient)) {
                    // A "Y" flag logs the account out, opens LoginActivity with the back stack
                    // cleared above it, and finishes the calling activity.
                    AccountPreferences.getInstance().logout(activity.currentContext);
                    AuthErrorResolver.startActivityClearTop(activity.currentContext,
                            LoginActivity.class);
                    activity.finish();
                }
            }
        } else {
            // A null response, from an exception in doInBackground, shows the generic login error.
            Toast.makeText(activity.currentContext, activity.getString(R.string.login_error_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
