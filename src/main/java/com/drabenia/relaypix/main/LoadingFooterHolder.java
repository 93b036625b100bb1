/*
 * Footer row of StoryListAdapter that holds a loading bar and can ask the adapter's listener for a
 * refresh when it is bound.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class LoadingFooterHolder extends RecyclerView.ViewHolder {
    final StoryListAdapter adapter;
    LinearLayout loadingLayout;

    public LoadingFooterHolder(StoryListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        loadingLayout = (LinearLayout) view.findViewById(R.id.linear_list_loading);
    }

    /**
     * The bar is hidden first. Only when the adapter is not loading and page is 1 does the footer
     * set page to 0, show the bar and call onRefreshRequested. Resetting page means a later rebind
     * does not fire the request again until setItems sets page to 1 once more.
     */
    public void refreshLoading() {
        loadingLayout.setVisibility(View.GONE);
        if (!adapter.loading) {
            if(adapter.page == 1) {
                adapter.page = 0;
                loadingLayout.setVisibility(View.VISIBLE);
                if (adapter.listener != null) {
                    adapter.listener.onRefreshRequested();
                }
            } else {
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
