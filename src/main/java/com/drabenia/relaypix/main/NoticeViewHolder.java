/*
 * One notice row. bind shows the title and the formatted creation date and toggles the unread
 * image. setPosition tags the clickable layout with the adapter position. A tap looks that
 * position up in the adapter's current list and opens the notice detail. bind and setPosition are
 * both called by the adapter on each bind.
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
import com.drabenia.relaypix.data.NoticeListItem;

class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final NoticeListAdapter owner;

    LinearLayout layoutNotice;
    TextView content, date;
    ImageView readImage;

    public NoticeViewHolder(NoticeListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        layoutNotice = (LinearLayout) itemView.findViewById(R.id.layout_notice);

        content = (TextView) itemView.findViewById(R.id.content);
        date = (TextView) itemView.findViewById(R.id.date);
        readImage = (ImageView) itemView.findViewById(R.id.read_image);

        // Only the notice layout gets the listener, which is why onClick handles a single view id.
        layoutNotice.setOnClickListener(this);
    }

    void setPosition(int position) {
        // Stored as an Integer tag; onClick unboxes it, so setPosition must run before the row can
        // be clicked.
        layoutNotice.setTag(position);
    }

    void bind(NoticeListItem item) {

        content.setText(item.getTitle());
        date.setText(CommonUtils.formatDate(owner.context, item.getCreatedDate()));

        // Strict less-than: a notice created exactly at lastReadTime counts as read.
        if (owner.lastReadTime < item.getCreatedDate()) {
            readImage.setVisibility(View.VISIBLE);
        } else {
            readImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        // Taps that Constants.isRapidClick flags are dropped.
        if (!Constants.isRapidClick()) {

            int position = (Integer) view.getTag();
            // Read at tap time from the adapter's list, so it reflects the latest setItems.
            NoticeListItem item = owner.items.get(position);

            switch (view.getId()) {
                case R.id.layout_notice:

                    ActivityNavigator.openNoticeDetail(owner.context, item.getNoticeSeq(), item.getTitle(), item.getCreatedDate());
                    break;
            }
        }
    }
}
