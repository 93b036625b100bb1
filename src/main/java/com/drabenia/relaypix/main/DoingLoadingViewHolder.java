/*
 * Footer row that triggers paging. checkLoadMore hides the spinner first. When the adapter is not
 * loading and its page flag is 1, it shows the spinner and calls the adapter's LoadMoreListener
 * once the bound position is within five rows of the end.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class DoingLoadingViewHolder extends RecyclerView.ViewHolder
{
    final DoingStoryAdapter adapter;
    LinearLayout loadingLayout;

    public DoingLoadingViewHolder(DoingStoryAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        this.loadingLayout = (LinearLayout) itemView.findViewById(R.id.linear_list_loading);
    }

    public void checkLoadMore(int position)
    {
        int lastPosition = this.adapter.getItemCount() - 1;
        this.loadingLayout.setVisibility(View.GONE);

        if (!this.adapter.loading)
        {
            // page works as a one-shot flag: it is set to 0 before onLoadMore, so later binds do
            // nothing until the owner sets it back to 1. For example, with 30 items lastPosition
            // is 29 - 5 = 24, so positions 24 and above trigger loading.
            if (this.adapter.page == 1)
            {
                lastPosition -= 5;
                if (position < lastPosition)
                {
                    this.loadingLayout.setVisibility(View.GONE);
                    return;
                }

                this.adapter.page = 0;
                this.loadingLayout.setVisibility(View.VISIBLE);

                if (this.adapter.listener != null)
                {
                    this.adapter.listener.onLoadMore();
                }
            }
            else
            {
                this.loadingLayout.setVisibility(View.GONE);
            }
        }
    }
}
