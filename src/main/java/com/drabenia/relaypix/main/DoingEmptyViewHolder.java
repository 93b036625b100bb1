/*
 * View holder for the list row shown when there are no stories; the constructor fills in its
 * layout and guide text once.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class DoingEmptyViewHolder extends RecyclerView.ViewHolder
{
    final DoingStoryAdapter adapter;
    LinearLayout emptyLayout;
    TextView emptyGuide;

    public DoingEmptyViewHolder(DoingStoryAdapter adapter, View itemView)
    {
        super(itemView);

        this.adapter = adapter;
        this.emptyLayout = (LinearLayout) itemView.findViewById(R.id.layout_empty);
        // Top padding equals the adapter's imageWidth, which pushes the guide down by one image
        // width.
        this.emptyLayout.setPadding(0, this.adapter.imageWidth, 0, 0);
        this.emptyGuide = (TextView) itemView.findViewById(R.id.empty_guide);
        this.emptyGuide.setText(R.string.list_empty_item_text);
    }
}
