/*
 * Footer row that, when bound, asks the adapter's listener for the next page and shows a loading
 * indicator while that request is pending.
 */
package com.drabenia.relaypix.subject;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    final SubjectAdapter adapter;

    LinearLayout loadingView;

    public LoadingViewHolder(SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        loadingView = (LinearLayout) view.findViewById(R.id.linear_list_loading);
    }

    /**
     * Called from onBindViewHolder with the footer's own position. Example: 10 subjects and 2
     * replies give getItemCount() 13, so countWithoutLoading is 12, the footer sits at 12, and 12
     * >= 7 passes.
     */
    public void checkLoadMore(int position) {

        int countWithoutLoading = adapter.getItemCount() - 1;

        loadingView.setVisibility(View.GONE);
        if (!adapter.footerDisabled) {
            if (adapter.loadingState == 1) {
                if (position >= countWithoutLoading - 5) {
                    // Set to 0 before onLoadMore, so rebinding the footer cannot request again
                    // until setData supplies a new state.
                    adapter.loadingState = 0; // loading
                    loadingView.setVisibility(View.VISIBLE);
                    if (adapter.listener != null) {
                        adapter.listener.onLoadMore();
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
