/*
 * Footer row of the notice list that decides on each bind whether to show the spinner and request
 * the next page through the adapter's listener.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class LoadingFooterViewHolder extends RecyclerView.ViewHolder {

    final NoticeListAdapter owner;

    LinearLayout loadingLayout;

    public LoadingFooterViewHolder(NoticeListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        loadingLayout = (LinearLayout) itemView.findViewById(R.id.linear_list_loading);
    }

    public void checkLoadMore(int position) {

        int loadMoreIndex = owner.getItemCount() - 1;
        // Hidden first, so while the adapter is loading the spinner stays hidden.
        loadingLayout.setVisibility(View.GONE);

        if (!owner.loading) {
            if (owner.loadState == 1) {
                // Example: with 20 notices the count is 21, and 20 - 5 gives 15. The footer sits
                // at position 20, which is at least 15, so a bind with loadState 1 fires the
                // request.
                loadMoreIndex -= 5;
                if (position >= loadMoreIndex) {
                    // Reset before calling the listener, so a rebind cannot request the same page
                    // twice until setItems sets a new state.
                    owner.loadState = 0;
                    loadingLayout.setVisibility(View.VISIBLE);

                    if (owner.listener != null) {
                        owner.listener.onLoadMore();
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
