/*
 * Backs the profile collection RecyclerView: a list of story rows followed by one extra row. That
 * row is the loading footer when stories exist and an empty-state view when none do. Callers
 * supply rows with setItems and the collected stories with setCollections. The holders read this
 * adapter's package fields directly, and the more-panel selection lives here in selectedPosition
 * plus the position-to-holder map.
 */
package com.drabenia.relaypix.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.CollectionListItem;

import java.util.HashMap;
import java.util.List;

/**
 * Profile collection list adapter
 */

public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Square side in px for each thumbnail, taken from Constants.THIRD_SPACING_VALUE rather than
     * from gridWidth.
     */
    int itemWidth;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_EMPTY = 2;
    List<CollectionListItem> items;
    /**
     * Stories the user has collected; bind marks a row's collect button as selected when a
     * collection seq equals that row's story seq.
     */
    List<Collection> collections;
    /**
     * LoadingViewHolder requests the next page only while this is 1 and sets it to 0 when it does,
     * so each setItems allows at most one onLoadMore.
     */
    int pageCount;
    /**
     * While true, the loading footer stays hidden and requests nothing.
     */
    boolean loading = false;
    int selectedPosition = -1;
    int emptyTopPadding;
    /**
     * Position-to-holder map filled on each item bind, which lets MoreShowAnimationListener close
     * the previously open row's panel; an entry is overwritten when its position is bound again.
     */
    HashMap<Integer, CollectionItemHolder> holders;
    CollectionActionListener listener;

    public CollectionListAdapter(Context context, List<Collection> collections, int gridWidth) {
        this.context = context;
        this.itemWidth = Constants.THIRD_SPACING_VALUE;
        this.collections = collections;
        this.holders = new HashMap<>();
        // Example: with FIRST_SPACING_VALUE 1080, gridWidth 400 and 63dp at 189 px, the empty
        // view's top padding is (1080 - 400) / 2 - 189 = 151 px.
        emptyTopPadding = (Constants.FIRST_SPACING_VALUE - gridWidth) / 2 - CommonUtils.dpToPx(this.context, 63.0F);
    }

    public void setListener(CollectionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list itself along with the page flag. resetSelection also closes any open
     * more panel and forgets the registered holders.
     */
    public void setItems(List<CollectionListItem> items, int pageCount, boolean resetSelection) {
        this.items = items;
        this.pageCount = pageCount;
        if (resetSelection) {
            this.selectedPosition = -1;
            if (this.holders == null) {
                this.holders = new HashMap<>();
            } else {
                this.holders.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view; the footer reads this flag on its next bind.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    /**
     * Both items and holders are left null here, so a click that reads them before setItems would
     * fail; setItems rebuilds holders when it is null.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
            this.items = null;
        }
        if (this.holders != null) {
            this.holders.clear();
            this.holders = null;
        }
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A view type other than these three returns null, but getItemViewType only produces these
        // three.
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_item, parent, false);
            holder = new CollectionItemHolder(this, v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listcell_loading_footer, parent, false);
            holder = new LoadingViewHolder(this, v);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list_item, parent, false);
            holder = new EmptyViewHolder(this, v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bind reads selectedPosition, applyPositionTags ties the views to this row, and
        // registering in holders lets a later panel opening find this one.
        if (holder instanceof CollectionItemHolder) {
            CollectionItemHolder h = (CollectionItemHolder) holder;
            h.bind(this.items.get(position), position);
            h.applyPositionTags(position);
            this.holders.put(position, h);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (this.items != null) {
            count += this.items.size();
        }

        // one extra row for the loading footer or the empty view
        count++;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // More than one row means at least one story, so every position before the last is a story
        // and the last is the loading footer. Example: 3 items give a count of 4, with positions 0
        // to 2 as items and 3 as loading. Null or empty items give a count of 1 and a single empty
        // view.
        if (getItemCount() > 1) {
            viewType = position < getItemCount() - 1 ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
        } else {
            viewType = VIEW_TYPE_EMPTY;
        }
        return viewType;
    }
}
