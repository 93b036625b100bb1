/*
 * Empty-state row for the notice list. On creation it pads its layout down by the adapter's
 * topPadding and sets a fixed image and the empty-notices text. Binding changes nothing.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class EmptyViewHolder3 extends RecyclerView.ViewHolder {

    final NoticeListAdapter owner;

    LinearLayout layoutEmpty;
    ImageView emptyImage;
    TextView emptyGuide;

    public EmptyViewHolder3(NoticeListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        layoutEmpty = (LinearLayout) itemView.findViewById(R.id.layout_empty);
        // topPadding is computed once in the NoticeListAdapter constructor, so every empty row
        // gets that same offset.
        layoutEmpty.setPadding(0, owner.topPadding, 0, 0);

        emptyImage = (ImageView) itemView.findViewById(R.id.empty_image);
        emptyImage.setImageResource(R.drawable.img_empty_02);

        emptyGuide = (TextView) itemView.findViewById(R.id.empty_guide);
        emptyGuide.setText(R.string.notice_list_empty_text);
    }
}
