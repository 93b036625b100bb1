/*
 * Binds one notification row and opens the matching screen when the row is tapped. bind fills the
 * texts by notification type and shows the unread marker by comparing the creation time with the
 * adapter's lastReadTime. setPosition stores the row position in the layout's tag so that onClick
 * can fetch the item from the adapter's list.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.NotificationListItem;

/**
 * Notification view holder
 */
class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final NotificationAdapter adapter;
    LinearLayout layout;
    TextView content;
    TextView subContent;
    TextView date;
    ImageView readImage;

    public NotificationViewHolder(NotificationAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        layout = (LinearLayout) v.findViewById(R.id.layout_notification);
        content = (TextView) v.findViewById(R.id.content);
        subContent = (TextView) v.findViewById(R.id.sub_content);
        date = (TextView) v.findViewById(R.id.date);
        readImage = (ImageView) v.findViewById(R.id.read_image);
        layout.setOnClickListener(this);
    }

    void setPosition(int position) {
        layout.setTag(position);
    }

    void bind(NotificationListItem item) {
        // Holders are recycled, so the sub content is hidden first and shown again only for types
        // that have a non-empty value.
        subContent.setVisibility(View.GONE);

        // Types 33, 42 and 52 may show sub content; type 41 shows content and date only; other
        // types leave the texts unchanged.
        switch (item.getNotificationType()) {
            case 33:
            case 42:
            case 52:
                // Check that exist sub content
                if (CommonUtils.isNotEmpty(item.getSubContent())) {
                    subContent.setText(item.getSubContent());
                    subContent.setVisibility(View.VISIBLE);
                }
                content.setText(item.getContent());
                // Format date
                date.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));
                break;
            case 41:
                content.setText(item.getContent());
                // Format date
                date.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));
                break;
        }

        // Manage read state
        if (adapter.lastReadTime < item.getCreatedDate()) {
            readImage.setVisibility(View.VISIBLE);
        } else {
            readImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        if (!Constants.isRapidClick()) {
            // The tag holds the Integer set by setPosition, unboxed here to index adapter.items.
            int count = (int) v.getTag();
            NotificationListItem message = adapter.items.get(count);

            switch (v.getId()) {
                case R.id.layout_notification:
                    // Type 33 opens the subject with its main sequence; types 41 and 42 open the
                    // detail screen with the same fields but a first argument of 0 or 1; type 52
                    // and any other type open nothing.
                    switch (message.getNotificationType()) {
                        case 33:
                            ActivityNavigator.openSubject(adapter.context, message.getMainSeq(), 16);
                            break;
                        case 41:
                            ActivityNavigator.openNotificationDetail(adapter.context, 0, message.getNotificationSeq(), message.getContent(), message.getCreatedDate(), message.getReportType(), message.getSubContent(), message.getMainSeq());
                            break;
                        case 42:
                            ActivityNavigator.openNotificationDetail(adapter.context, 1, message.getNotificationSeq(), message.getContent(), message.getCreatedDate(), message.getReportType(), message.getSubContent(), message.getMainSeq());
                            break;
                    }
                    break;
            }
        }
    }
}
