// Stand-in for the Facebook SDK's CallbackManager: the activity hands it its activity results. Here
// logins and shares answer on the main looper without a result activity, so there is nothing to
// route and onActivityResult reports the result as not handled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
