/*
 * Footer row that triggers loading of the next page. updateLoading hides the spinner layout first.
 * Only when the adapter is not loading, its page is 1 and the position is within five of the last
 * slot does it show the layout, set page to 0 and call the listener's onListChanged.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class DoneLoadingViewHolder extends RecyclerView.ViewHolder {
    final DoneListAdapter owner;

    LinearLayout layout;

    public DoneLoadingViewHolder(DoneListAdapter owner, View view) {
        super(view);
        this.owner = owner;

        layout = (LinearLayout) view.findViewById(R.id.linear_list_loading);
    }

    public void updateLoading(int position) {
        int maxPosition = (owner.getItemCount() - 1);

        layout.setVisibility(View.GONE);

        if (!owner.loading) {
            if (owner.page == 1) {
                // With 20 items the count is 21, maxPosition is 20 and start is 15, so a footer
                // bound at 20 qualifies.
                int start = maxPosition - 5;

                // near the end of the list: show the footer and ask for the next page
                if (position >= start) {
                    owner.page = 0;
                    layout.setVisibility(View.VISIBLE);

                    if (owner.listener != null) {
                        owner.listener.onListChanged();
                    }
                    return;
                }
            }

            layout.setVisibility(View.GONE);
        }
    }
}
