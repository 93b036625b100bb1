/*
 * Main-thread handler that reacts to message codes by setting a global flag, lighting a tab's
 * new-mark icon and reloading that tab's fragment if it exists. Codes 2, 3, 4 and 5 are handled,
 * and any other code is ignored.
 */
package com.drabenia.relaypix.main;

import android.os.Handler;
import android.os.Message;

import com.drabenia.relaypix.common.Constants;

class MainMessageHandler extends Handler
{
    final RelaypixActivity activity;

    MainMessageHandler(RelaypixActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Tab slot 3 is cast to MyProfileFragment and slot 4 to NotificationFragment; the null
        // checks skip reloading when the tab or its fragment has not been created yet.
        if (msg.what == 2)
        {
            activity.setDoneNewIconVisible(true);

            if (null != activity.tabInfos[3] && null != activity.tabInfos[3].fragment)
            {
                ((MyProfileFragment) activity.tabInfos[3].fragment).reloadTabs();
            }
        }
        else if (msg.what == 3 || msg.what == 4)
        {
            // Codes 3 and 4 share one branch that raises IS_UPLOADING and reloads messages, while
            // code 5 raises IS_DOWNLOADING and reloads notices.
            Constants.IS_UPLOADING = true;

            activity.setNotificationNewIconVisible(true);

            if (null != activity.tabInfos[4] && null != activity.tabInfos[4].fragment)
            {
                ((NotificationFragment) activity.tabInfos[4].fragment).reloadMessages();
            }
        }
        else if (msg.what == 5)
        {
            Constants.IS_DOWNLOADING = true;

            activity.setNotificationNewIconVisible(true);

            if (null != activity.tabInfos[4] && null != activity.tabInfos[4].fragment)
            {
                ((NotificationFragment) activity.tabInfos[4].fragment).reloadNotices();
            }
        }
    }
}
