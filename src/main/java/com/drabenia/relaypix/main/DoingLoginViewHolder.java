/*
 * Row shown in place of stories, with a fixed image, a guide text and a button that opens the
 * login screen. The holder is its own click listener and registers itself only on that button.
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

class DoingLoginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    final DoingStoryAdapter adapter;
    LinearLayout logoutLayout;
    ImageView loginImage;
    TextView loginGuide;
    TextView loginButton;

    public DoingLoginViewHolder(DoingStoryAdapter adapter, View itemView)
    {
        super(itemView);

        this.adapter = adapter;
        this.logoutLayout = (LinearLayout) itemView.findViewById(R.id.layout_logout);
        // Top padding equals the adapter's imageHeight, which pushes the content down by one image
        // height.
        this.logoutLayout.setPadding(0, this.adapter.imageHeight, 0, 0);
        this.loginImage = (ImageView) itemView.findViewById(R.id.login_image);
        this.loginImage.setImageResource(R.drawable.img_empty_01);
        this.loginGuide = (TextView) itemView.findViewById(R.id.login_guide);
        this.loginGuide.setText(R.string.list_login_doing_item_text);
        this.loginButton = (TextView) itemView.findViewById(R.id.login_btn);
        this.loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Only the login button id is handled; taps that Constants.isRapidClick flags are ignored,
        // and the navigator gets the adapter's context.
        switch (view.getId())
        {
            case R.id.login_btn:
                if (!Constants.isRapidClick())
                {
                    ActivityNavigator.openLogin(this.adapter.context);
                }
                break;
        }
    }
}
