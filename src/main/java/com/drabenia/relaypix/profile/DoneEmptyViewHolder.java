/*
 * Holds the placeholder row that the adapter shows when the done list has no items, and sets its
 * guide text once.
 */
package com.drabenia.relaypix.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class DoneEmptyViewHolder extends RecyclerView.ViewHolder {
    final DoneListAdapter adapter;
    LinearLayout emptyLayout;
    TextView emptyGuide;

    public DoneEmptyViewHolder(DoneListAdapter listAdapter, View view) {
        super(view);

        adapter = listAdapter;

        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        // The top padding comes from adapter.emptyPadding, which the adapter constructor computes
        // once from the screen width.
        emptyLayout.setPadding(0, adapter.emptyPadding, 0, 0);
        emptyGuide = (TextView) view.findViewById(R.id.empty_guide);
        emptyGuide.setText(R.string.list_empty_done_item_text);
    }
}
