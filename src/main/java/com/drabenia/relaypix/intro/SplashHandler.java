/*
 * Forwards message 1, posted after the GETINFO reply and after CountryCodeTask finishes, to
 * SplashActivity.onLoadReady; any other code is ignored.
 */
package com.drabenia.relaypix.intro;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.onLoadReady();
        }
    }
}
