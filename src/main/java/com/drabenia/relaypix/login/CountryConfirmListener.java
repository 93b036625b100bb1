/*
 * Click handler that opens the main screen from the country activity's context and then closes
 * that activity.
 */
package com.drabenia.relaypix.login;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class CountryConfirmListener implements View.OnClickListener {

    final CountryActivity activity;

    CountryConfirmListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openMain(this.activity.context);
        this.activity.closeActivity();
    }
}
