/*
 * Click handler that reads the tapped view's tag as a country code, which must be a String or the
 * cast throws. It stores that code in the activity's query, returns it as the countryCode extra
 * with RESULT_OK and then closes the activity.
 */
package com.drabenia.relaypix.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CountrySelectListener implements View.OnClickListener {

    final CountryActivity activity;

    CountrySelectListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.query = (String) v.getTag();
        Intent intent = this.activity.getIntent();
        intent.putExtra("countryCode", this.activity.query);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.closeActivity();
    }
}
