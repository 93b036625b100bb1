/*
 * Click handler that opens the main screen and then closes the held service-information activity.
 */
package com.drabenia.relaypix.setting;

import android.view.View;
import com.drabenia.relaypix.common.ActivityNavigator;

class SettingServiceActionListener implements View.OnClickListener {

    final SettingServiceInformationActivity activity;

    SettingServiceActionListener(final SettingServiceInformationActivity settingServiceInformationActivity) {
        activity = settingServiceInformationActivity;
    }

    @Override
    public void onClick(final View view) {
        // The activity's context is read here, before closeActivity runs on the next line.
        ActivityNavigator.openMain(activity.context);
        activity.closeActivity();
    }
}
