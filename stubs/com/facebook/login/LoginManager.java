// Stand-in for the Facebook SDK's LoginManager: a login signs in the fixed local Facebook identity
// below (a test may set these fields) and delivers its LoginResult on the main looper to the
// callback registered last, so a callback registered right after the login call still gets it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    /** Facebook user id of the local identity. */
    public static String userId = "100000000000001";
    /** Name the Graph "me" request answers. */
    public static String name = "Relay Tester";
    /** E-mail the Graph "me" request answers; null answers no email field. */
    public static String email = "relay.tester@facebook.example";
    /** Access token the login hands out. */
    public static String token = "EAAlocalfacebooktoken";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Ignores both arguments and shows no login screen; the real LoginManager asks the user, who
     * may cancel.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final AccessToken accessToken = new AccessToken(token, userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new LoginResult(accessToken));
                }
            }
        });
    }
}
