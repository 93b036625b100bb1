/*
 * Row shown when the user is logged out. It pads the login layout down by the adapter's
 * loginPadding, sets the login guide text, and opens the login screen when the button is tapped.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Constants;

class DoneLoginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final DoneListAdapter owner;

    LinearLayout layout;
    TextView guideText;
    TextView loginButton;

    public DoneLoginViewHolder(DoneListAdapter owner, View view) {
        super(view);
        this.owner = owner;

        layout = (LinearLayout) view.findViewById(R.id.layout_logout);
        layout.setPadding(0, owner.loginPadding, 0, 0);
        guideText = (TextView) view.findViewById(R.id.login_guide);
        guideText.setText(R.string.list_login_done_item_text);
        loginButton = (TextView) view.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn: {
                // Taps that Constants.isRapidClick flags are ignored. The login button is the only
                // view registered with this listener.
                if (!Constants.isRapidClick()) {
                    ActivityNavigator.openLogin(owner.context);
                }
                break;
            }
        }
    }
}
