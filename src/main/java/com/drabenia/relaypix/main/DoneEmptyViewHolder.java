/*
 * Holds the row shown when a logged-in user's list has no items. It pads the empty layout down by
 * the adapter's emptyPadding, computed once in the adapter constructor, and sets the empty-list
 * guide text.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;

class DoneEmptyViewHolder extends RecyclerView.ViewHolder {
    final DoneListAdapter owner;

    LinearLayout layout;
    TextView guideText;

    public DoneEmptyViewHolder(DoneListAdapter owner, View view) {
        super(view);
        this.owner = owner;

        layout = (LinearLayout) view.findViewById(R.id.layout_empty);
        layout.setPadding(0, owner.emptyPadding, 0, 0);
        guideText = (TextView) view.findViewById(R.id.empty_guide);
        guideText.setText(R.string.list_empty_done_item_text);
    }
}
