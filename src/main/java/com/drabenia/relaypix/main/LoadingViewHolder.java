/*
 * Footer row of the notification list that triggers paging: each bind runs checkLoadMore, which
 * shows the loading indicator and calls the adapter's OnLoadMoreListener while more data may
 * remain.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

/**
 * Loading view holder
 */
class LoadingViewHolder extends RecyclerView.ViewHolder {

    final NotificationAdapter adapter;
    LinearLayout loadingLayout;

    public LoadingViewHolder(NotificationAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        loadingLayout = (LinearLayout) v.findViewById(R.id.linear_list_loading);
    }

    /**
     * Requests the next page once the footer is within five items of the end.
     * @param position
     */
    public void checkLoadMore(int position) {
        int limitCount = adapter.getItemCount() - 1;
        loadingLayout.setVisibility(View.GONE);

        // A loadState of 1 means ready; it is set to 0 before onLoadMore so later binds don't
        // request again until updateList replaces it. With 20 items the count is 21, limitCount is
        // 20 and load is 15, so the footer at position 20 passes.
        if (!adapter.endReached && adapter.loadState == 1) {
            int load = limitCount - 5;
            if (position >= load) {
                adapter.loadState = 0;
                loadingLayout.setVisibility(View.VISIBLE);

                if (adapter.listener != null) {
                    adapter.listener.onLoadMore();
                }

            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
