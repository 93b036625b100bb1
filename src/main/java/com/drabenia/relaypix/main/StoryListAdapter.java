/*
 * RecyclerView adapter that shows the story items followed by exactly one footer row, built as
 * StoryItemHolder and LoadingFooterHolder. The holders read and write its package-private state
 * directly: listener, collections, loading, page, and expandedPosition (the row whose panel is
 * open, or -1 for none). Each bound item holder is stored by position in holders, so
 * StoryMoreAnimationListener can hide the panel of a previously opened row.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.NewListItem;

import java.util.HashMap;
import java.util.List;

public class StoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM;
    private final int TYPE_FOOTER;
    Context context;
    int thumbSize;
    OnItemActionListener listener;
    List<NewListItem> items;
    List<Collection> collections;
    HashMap<Integer, StoryItemHolder> holders;
    boolean loading; // 로딩 중 중복 호출 방지를 위해.
    int expandedPosition;
    int page;

    public StoryListAdapter(Context context, List<NewListItem> items, List<Collection> collections) {
        TYPE_ITEM = 0;
        TYPE_FOOTER = 1;
        this.loading = false;
        this.expandedPosition = -1;

        this.context = context;
        this.thumbSize = Constants.THIRD_SPACING_VALUE;
        this.items = items;
        this.collections = collections;
        this.holders = new HashMap<>();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * The footer reads page: when page is 1 and the adapter is not loading, it requests a refresh.
     * When isInitialize is true, the open panel and the position-to-holder map are dropped,
     * because old positions no longer match the new items.
     */
    public void setItems(List<NewListItem> items, int page, boolean isInitialize) {
        this.items = items;
        this.page = page;
        if (isInitialize) {
            this.expandedPosition = -1;
            if (this.holders == null) {
                this.holders = new HashMap<>();
            } else {
                this.holders.clear();
            }
        }

        notifyDataSetChanged();
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * items.clear() empties the list object passed to the constructor or to setItems, not just
     * this adapter's reference to it. Afterwards getItemCount reports only the footer.
     */
    public void release() {
        if (items != null) {
            items.clear();
            items = null;
        }

        if (holders != null) {
            holders.clear();
            holders = null;
        }

        expandedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
            holder = new StoryItemHolder(this, view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            holder = new LoadingFooterHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoryItemHolder) {
            StoryItemHolder itemHolder = (StoryItemHolder) holder;
            // Tags are set after bind. Storing the holder replaces whatever holder was mapped to
            // this position before.
            itemHolder.bind(position, items.get(position));
            itemHolder.setTags(position);
            holders.put(position, itemHolder);

        } else if (holder instanceof LoadingFooterHolder) {
            LoadingFooterHolder listHolder = (LoadingFooterHolder) holder;
            listHolder.refreshLoading();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of items, for the footer: 10 items give 11 rows, and null items
        // give a count of 1.
        return (items == null ? 0 : items.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With 11 rows, positions 0 to 9 are items and
        // position 10 is the footer.
        return (position < getItemCount() - 1) ? TYPE_ITEM : TYPE_FOOTER;
    }
}
