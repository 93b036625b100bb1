/*
 * Footer holder that also triggers paging. Each bind hides the spinner, and only when the adapter
 * is not loading and its pageCount is 1 does it show the spinner and ask the listener for the next
 * page.
 */
package com.drabenia.relaypix.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    final CollectionListAdapter adapter;
    LinearLayout loadingLayout;

    public LoadingViewHolder(CollectionListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        loadingLayout = (LinearLayout)view.findViewById(R.id.linear_list_loading);
    }

    public void bind(int position) {
        final int triggerPosition = adapter.getItemCount() - 1;
        loadingLayout.setVisibility(View.GONE);
        if (!this.adapter.loading) {
            if (this.adapter.pageCount == 1) {
                // triggerPosition is the last index, e.g. 20 with 20 items, so the check passes
                // from position 15 on. pageCount is zeroed first so a rebind cannot request the
                // same page twice.
                if (position >= triggerPosition - 5) {
                    this.adapter.pageCount = 0;
                    loadingLayout.setVisibility(View.VISIBLE);
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onLoadMore();
                    }
                } else {
                    loadingLayout.setVisibility(View.GONE);
                }
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
