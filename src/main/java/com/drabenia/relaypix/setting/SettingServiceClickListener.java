/*
 * Click handler that only closes the held service-information activity and opens no other screen.
 */
package com.drabenia.relaypix.setting;

import android.view.View;

class SettingServiceClickListener implements View.OnClickListener {

    final SettingServiceInformationActivity activity;

    SettingServiceClickListener(final SettingServiceInformationActivity settingServiceInformationActivity) {
        activity = settingServiceInformationActivity;
    }

    @Override
    public void onClick(final View view) {
        // Each click calls closeActivity on the same activity given at construction.
        activity.closeActivity();
    }
}
