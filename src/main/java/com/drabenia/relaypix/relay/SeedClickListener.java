/*
 * On click, opens the main screen through ActivityNavigator and then closes SeedActivity with its
 * closing animation, in that order.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class SeedClickListener implements View.OnClickListener
{
    final SeedActivity activity;

    SeedClickListener(SeedActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {
        ActivityNavigator.openMain(this.activity.context);
        this.activity.closeWithAnimation();
    }
}
