/*
 * Bottom navigation handler that switches among five tabs, indexed 0 to 4, and ignores taps
 * flagged as rapid. Each accepted tap first refreshes the profile and notification new marks. It
 * then shows the tab for the tapped view id and records that index in currentTab.
 */
package com.drabenia.relaypix.main;

import android.view.View;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;

class TabClickListener implements View.OnClickListener
{
    final RelaypixActivity activity;

    TabClickListener(RelaypixActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (!Constants.isRapidClick())
        {
            this.activity.refreshMyProfileNewMark();
            this.activity.refreshNotificationNewMarks();

            switch (v.getId())
            {
                case R.id.gnb_gallery:
                    this.activity.showTab(0);
                    // currentTab is assigned after showTab, so during showTab it still holds the
                    // previously selected tab.
                    this.activity.currentTab = 0;
                    break;
                case R.id.gnb_doing:
                    this.activity.hideGnbDoingIcon();
                    this.activity.showTab(1);
                    this.activity.currentTab = 1;
                    break;
                case R.id.gnb_todo:
                    this.activity.showTab(2);
                    this.activity.currentTab = 2;
                    break;
                case R.id.gnb_myprofile:
                {
                    // Opening the profile tab consumes IS_REFRESH_NEEDED: the flag is cleared and
                    // the done icon hidden. When the flag is already false, the icon is left as it
                    // is.
                    if (Constants.IS_REFRESH_NEEDED)
                    {
                        Constants.IS_REFRESH_NEEDED = false;
                        this.activity.setDoneNewIconVisible(false);
                    }
                    this.activity.showTab(3);
                    this.activity.currentTab = 3;
                    break;
                }
                case R.id.gnb_notification:
                    this.activity.showTab(4);
                    this.activity.currentTab = 4;
                    break;
                // Unknown ids change no tab, though the new marks have already been refreshed.
                default:
                    break;
            }
        }
    }
}
