/*
 * Shows the paging footer and triggers loading of the next page when the footer row is bound.
 */
package com.drabenia.relaypix.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class DoneLoadingViewHolder extends RecyclerView.ViewHolder {
    final DoneListAdapter adapter;
    LinearLayout loadingLayout;

    public DoneLoadingViewHolder(DoneListAdapter listAdapter, View view) {
        super(view);

        adapter = listAdapter;

        loadingLayout = (LinearLayout) view.findViewById(R.id.linear_list_loading);
    }

    public void updateVisibility(int position) {
        // The footer always sits at the last position. With 10 items the count is 11, pos becomes
        // 10 - 5 = 5, and a footer bound at position 10 passes the check.
        int pos = adapter.getItemCount() - 1;
        loadingLayout.setVisibility(View.GONE);
        if (adapter.loading) {
            return;
        }
        if (adapter.loadState == 1) {
            // start loading the next page when the footer comes within five rows
            pos -= 5;
            if (position >= pos) {
                // Setting loadState to 0 before calling onLoadMore stops later rebinds of the
                // footer from requesting the same page again until setItems supplies a new state.
                adapter.loadState = 0;
                loadingLayout.setVisibility(View.VISIBLE);

                if (adapter.listener != null) {
                    adapter.listener.onLoadMore();
                }
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
