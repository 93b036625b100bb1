/*
 * Holder for the single row shown when the collection list has no stories; it shows the
 * empty-collection guide text.
 */
package com.drabenia.relaypix.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final CollectionListAdapter adapter;
    LinearLayout emptyLayout;
    TextView emptyText;

    public EmptyViewHolder(CollectionListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        emptyLayout = (LinearLayout)view.findViewById(R.id.layout_empty);
        // Top padding comes from the adapter's emptyTopPadding, which its constructor computes
        // once from the grid width.
        emptyLayout.setPadding(0, adapter.emptyTopPadding, 0, 0);
        emptyText = (TextView)view.findViewById(R.id.empty_guide);
        emptyText.setText(R.string.list_empty_collection_item_text);
    }
}
