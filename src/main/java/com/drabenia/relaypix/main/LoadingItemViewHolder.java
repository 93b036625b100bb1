/*
 * Shows the trailing loading footer and asks for the next page when it is bound near the end of a
 * loaded page.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class LoadingItemViewHolder extends RecyclerView.ViewHolder {
    final CollectionListAdapter adapter;
    LinearLayout loadingLayout;

    public LoadingItemViewHolder(CollectionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        loadingLayout = (LinearLayout) view.findViewById(R.id.linear_list_loading);
    }

    public void updateVisibility(int position) {
        // The footer starts hidden. It shows and calls onLoadMore only when adapter.loading is
        // false, page is 1 and position is at least the last slot minus 5. Setting page to 0 first
        // blocks another request until setItems sets a page again.
        int priorIndex = adapter.getItemCount() - 1;
        int idx;
        loadingLayout.setVisibility(View.GONE);

        if (!adapter.loading) {
            if (adapter.page == 1) {
                idx = priorIndex - 5;

                if (position >= idx) {
                    adapter.page = 0;
                    loadingLayout.setVisibility(View.VISIBLE);

                    if (adapter.listener != null) {
                        adapter.listener.onLoadMore();
                    }
                }
                else {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
            else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
