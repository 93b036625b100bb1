/*
 * Row the notification list shows in place of content when the user is not logged in, with a fixed
 * image, guide text and a button that opens the login screen.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Constants;

/**
 * Login view holder
 */
class LoginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final NotificationAdapter adapter;
    LinearLayout layout;
    ImageView image;
    TextView guideText;
    TextView loginButton;

    public LoginViewHolder(NotificationAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        layout = (LinearLayout) v.findViewById(R.id.layout_logout);
        // The top padding comes from the adapter's loginTopPadding, which is computed once from
        // the screen spacing.
        layout.setPadding(0, this.adapter.loginTopPadding, 0, 0);
        image = (ImageView) v.findViewById(R.id.login_image);
        image.setImageResource(R.drawable.img_empty_02);
        guideText = (TextView) v.findViewById(R.id.login_guide);
        guideText.setText(R.string.list_login_notification_item_text);
        loginButton = (TextView) v.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the login button registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.login_btn:
                // Clicks are ignored while Constants.isRapidClick() returns true.
                if (!Constants.isRapidClick()) {
                    ActivityNavigator.openLogin(this.adapter.context);
                }
                break;
        }
    }
}
