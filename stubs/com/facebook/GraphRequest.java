// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers, on the main looper, the
// requested fields (id, name, email) of the fixed local Facebook identity held by LoginManager.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters != null ? parameters : new Bundle();
    }

    /**
     * Unlike the SDK, this returns nothing rather than a GraphRequestAsyncTask and sends nothing
     * over the network; the answer is built locally and posted to the main looper.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                FacebookRequestError error = null;
                if (accessToken == null || accessToken.getToken() == null
                        || !accessToken.getToken().equals(LoginManager.token)) {
                    error = new FacebookRequestError("An active access token must be used");
                } else {
                    try {
                        me = me();
                    } catch (JSONException e) {
                        error = new FacebookRequestError(e.getMessage());
                    }
                }
                if (callback != null) {
                    callback.onCompleted(me, new GraphResponse(error));
                }
            }
        });
    }

    /** The user's fields named in the "fields" parameter; id and name when none are named. */
    private JSONObject me() throws JSONException {
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        for (String field : fields.split(",")) {
            field = field.trim();
            if (field.equals("id")) {
                me.put("id", accessToken.getUserId());
            } else if (field.equals("name") && LoginManager.name != null) {
                me.put("name", LoginManager.name);
            } else if (field.equals("email") && LoginManager.email != null) {
                me.put("email", LoginManager.email);
            }
        }
        return me;
    }
}
