/*
 * Shows two check boxes, one for analytics and one for crash reporting, whose stored state is read
 * and written through Analytics. restoreCheckBoxes copies the stored flags onto the boxes at
 * creation and after a throttled tap; an accepted tap writes the box's new state back. Turning
 * crash reporting on or off also starts or removes NateCrashSender on the App instance. Leaving
 * the screen sets no result.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenia.android.common.acra.NateCrashSender;
import com.drabenia.relaypix.App;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;

public class SettingCrashActivity extends Activity implements View.OnClickListener {

    Context context;
    private CheckBox googleAnalyticsCheckBox;
    private CheckBox crashReportCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_crash);
        context = this;

        Analytics.sendScreen(this, R.string.ga_screen_crash);

//      if android version is above lollipop,change status bar color
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
// clear translucent bar decor flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }
        setupToolbar();

        googleAnalyticsCheckBox = (CheckBox) findViewById(R.id.checkbox_google_analytics);
        crashReportCheckBox = (CheckBox) findViewById(R.id.checkbox_crash);
        googleAnalyticsCheckBox.setOnClickListener(this);
        crashReportCheckBox.setOnClickListener(this);

        // Restoring after the listeners are attached writes nothing back, because setChecked does
        // not invoke click listeners.
        restoreCheckBoxes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Finishes with the activity_close_x exit animation and no result; back uses the same path.
     */
    final void closeActivity() {
        this.finish();
        overridePendingTransition(0, R.anim.activity_close_x);
    }

    private void setupToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tb_title);
        toolbarTitle.setText(R.string.service_better_title);

        ImageView toolbarBack = (ImageView) findViewById(R.id.tb_back);
        toolbarBack.setOnClickListener(new CrashCloseClickListener(this));

        ImageView toolbarClose = (ImageView) findViewById(R.id.tb_close);
        toolbarClose.setOnClickListener(new CrashConfirmClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Tap throttling skips the handler, but the check box has already toggled, so a dropped
        // tap restores the boxes from the stored settings.
        if (Constants.isRapidClick()) {
            restoreCheckBoxes();
            return;
        }

        switch (view.getId()) {
            case R.id.checkbox_google_analytics:
                // Each branch writes the box's current checked state, which already reflects the
                // tap.
                if (googleAnalyticsCheckBox.isChecked()) {
                    Analytics.setAnalyticsEnabled(this, true);
                } else {
                    Analytics.setAnalyticsEnabled(this, false);
                }
                break;
            case R.id.checkbox_crash:
                // Enabling stores the flag, then starts the sender with the app instance and its
                // crash-report key; disabling stores the flag and removes the sender.
                if (crashReportCheckBox.isChecked()) {
                    Analytics.setCrashReportEnabled(this, true);
                    NateCrashSender.init(App.getInstance(), App.getCrashReportKey());
                } else {
                    Analytics.setCrashReportEnabled(this, false);
                    NateCrashSender.remove(App.getInstance());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads both stored flags on every call and sets each box to match, whatever it showed before.
     */
    private void restoreCheckBoxes() {
        if (Analytics.isAnalyticsEnabled(this)) {
            googleAnalyticsCheckBox.setChecked(true);
        } else {
            googleAnalyticsCheckBox.setChecked(false);
        }

        if (Analytics.isCrashReportEnabled(this)) {
            crashReportCheckBox.setChecked(true);
        } else {
            crashReportCheckBox.setChecked(false);
        }
    }
}
