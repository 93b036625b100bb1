/*
 * Builds the placeholder row NotificationAdapter shows when a logged-in user has no notifications,
 * filling in a fixed image and guide text once in the constructor, because nothing is bound per
 * position.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

/**
 * Empty view holder
 */
class EmptyViewHolder extends RecyclerView.ViewHolder {

    final NotificationAdapter adapter;
    LinearLayout layout;
    ImageView image;
    TextView guideText;

    public EmptyViewHolder(NotificationAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        layout = (LinearLayout) v.findViewById(R.id.layout_empty);
        // Only the top padding varies: it comes from the adapter's emptyTopPadding, which is
        // computed once per adapter from the screen spacing.
        layout.setPadding(0, this.adapter.emptyTopPadding, 0, 0);
        image = (ImageView) v.findViewById(R.id.empty_image);
        image.setImageResource(R.drawable.img_empty_02);
        guideText = (TextView) v.findViewById(R.id.empty_guide);
        guideText.setText(R.string.notification_list_empty_text);
    }
}
