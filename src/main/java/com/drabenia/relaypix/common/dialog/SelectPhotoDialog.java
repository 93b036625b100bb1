/*
 * Offers camera, album, image-search and cancel choices and reports the chosen one as an int code
 * through a listener set with setOnDismissListener. Each click or Back press stores the code and
 * calls that listener directly without dismissing the dialog. The caller reads getResult in the
 * listener and decides what to close. The two-argument constructor also logs a screen view and can
 * reveal a profile-photo notice for country code KR.
 */
package com.drabenia.relaypix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.login.auth.session.StatsFetcher;

public class SelectPhotoDialog extends Dialog implements View.OnClickListener{

    LinearLayout cameraLayout;
    LinearLayout albumLayout;
    LinearLayout searchImageLayout;
    TextView cancelButton;
    DialogInterface.OnDismissListener dismissListener;
    private Context context;
    /**
     * Read only in onCreate; when false, the profile notice keeps the visibility set by the
     * layout.
     */
    boolean showProfileInfo = false;

    /**
     * Stays -1 until a choice is made; then 0 is camera, 1 album, 2 image search, and 99 cancel or
     * Back.
     */
    int result = -1;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.messageDialog);
    }

    public SelectPhotoDialog(Context context, boolean showProfileInfo) {
        super(context, R.style.messageDialog);
        this.context = context;
        this.showProfileInfo = showProfileInfo;
        Analytics.sendScreen(context, R.string.ga_screen_set_profile_image);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_photo);

        searchImageLayout = (LinearLayout) findViewById(R.id.linear_search_image);
        albumLayout = (LinearLayout) findViewById(R.id.linear_search_album);
        cameraLayout = (LinearLayout) findViewById(R.id.linear_search_camera);
        cancelButton = (TextView) findViewById(R.id.cancelBtn);

        searchImageLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (showProfileInfo) {
            LinearLayout profileInfoLayout = (LinearLayout) findViewById(R.id.profile_photo_information);
            String countryCode = StatsFetcher.getCountryCode(getContext(), true);
            // The code is upper-cased first, so kr and KR both show the notice; a null code hides
            // it.
            if (countryCode !=null && "KR".equals(countryCode.toUpperCase())) {
                profileInfoLayout.setVisibility(View.VISIBLE);
            }
            else
                profileInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides Dialog's method without calling super, so the listener is stored only in this
     * field and is not registered with the base Dialog's own dismiss handling.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onClick(View v) {

        if (v == cameraLayout) {
            if (Constants.isRapidClick()) {
                return;
            }
            result = 0;
            this.dismissListener.onDismiss(this);
        }
        else if (v == albumLayout) {
            if (Constants.isRapidClick()) {
                return;
            }
            result = 1;
            this.dismissListener.onDismiss(this);
        }
        else if (v == searchImageLayout) {
            if (Constants.isRapidClick()) {
                return;
            }
            result = 2;
            this.dismissListener.onDismiss(this);
        }
        else if (v == cancelButton) {
            if (Constants.isRapidClick()) {
                return;
            }
            result = 99;
            this.dismissListener.onDismiss(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as cancel, with the same rapid-click guard as the buttons.
        if (Constants.isRapidClick()) {
            return;
        }
        result = 99;
        this.dismissListener.onDismiss(this);
    }

    public int getResult() {
        return result;
    }
}
