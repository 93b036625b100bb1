/*
 * Click handler that only closes the country activity and puts no country code in its result.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class CountryDismissListener implements View.OnClickListener {

    final CountryActivity activity;

    CountryDismissListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
