/*
 * Holds the single row the adapter shows when it has neither subjects nor replies.
 */
package com.drabenia.relaypix.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    final SubjectAdapter adapter;

    public EmptyViewHolder(SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
