/*
 * Feeds the done-list RecyclerView with one row per DoneListItem plus a trailing row: the loading
 * footer, or the empty view when there are no items. It holds the state that its view holders and
 * animation listeners read directly: context, list, selection, paging flags and listener. It also
 * keeps a map from bound position to item holder, so an open more panel in another row can be
 * closed. setItems replaces the data and, on reload, resets the selection and that map.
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
import com.drabenia.relaypix.data.DoneListItem;

import java.util.HashMap;
import java.util.List;

public class DoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private final int viewTypeEmpty = 2;
    List<DoneListItem> doneItems;

    DoneListener listener;
    boolean loading = false;
    /**
     * Set by setItems; DoneLoadingViewHolder requests the next page only while this is 1, and sets
     * it to 0 once it does.
     */
    int loadState;
    /**
     * Position whose more panel is open, or -1 when none is.
     */
    int selectedPosition = -1;
    int itemWidth;
    int emptyPadding;

    HashMap<Integer, DoneItemViewHolder> holders;
    List<Collection> collections;

    public DoneListAdapter(Context context, List<Collection> collections, int screenWidth) {
        this.context = context;
        itemWidth = Constants.THIRD_SPACING_VALUE;
        this.collections = collections;
        holders = new HashMap<>();
        // Top padding for the empty view: half the difference between
        // Constants.FIRST_SPACING_VALUE and screenWidth, minus 63dp. screenWidth is used for
        // nothing else.
        emptyPadding = (Constants.FIRST_SPACING_VALUE - screenWidth) / 2 - CommonUtils.dpToPx(this.context, 63.0F);
    }

    public void setListener(DoneListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setItems(List<DoneListItem> items, int loadState, boolean reload) {
        doneItems = items;
        this.loadState = loadState;

        // Positions from the previous list no longer match, so a reload closes the more panel and
        // empties the position-to-holder map. The map is recreated here if release set it to null.
        if (reload) {
            selectedPosition = -1;
            if (holders == null) {
                holders = new HashMap<>();
            } else {
                holders.clear();
            }
        }
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    /**
     * Clearing doneItems also empties the list object that the caller passed to setItems, since
     * the adapter holds that same reference.
     */
    public void release() {
        if (doneItems != null) {
            doneItems.clear();
            doneItems =  null;
        }

        if (holders != null) {
            holders.clear();
            holders = null;
        }

        selectedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_done_item, parent, false);
            holder = new DoneItemViewHolder(this, view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            holder = new DoneLoadingViewHolder(this, view);
        } else if (viewType == viewTypeEmpty) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_item, parent, false);
            holder = new DoneEmptyViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DoneItemViewHolder) {
            DoneItemViewHolder viewHolder = (DoneItemViewHolder)holder;
            // bindItem runs before bindPosition, and then the holder is recorded under its
            // position for MoreAnimationListener to find.
            viewHolder.bindItem(doneItems.get(position), position);
            viewHolder.bindPosition(position);
            holders.put(position, viewHolder);
        } else if (holder instanceof DoneLoadingViewHolder) {
            DoneLoadingViewHolder viewHolder = (DoneLoadingViewHolder)holder;
            viewHolder.updateVisibility(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (doneItems != null) {
            count += doneItems.size();
        }
        // one extra row for the loading footer or the empty view
        count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = viewTypeItem;

        // With 3 items the count is 4, so positions 0 to 2 are items and position 3 is the loading
        // footer. With no items, or after release, the count is 1 and position 0 is the empty
        // view.
        if (getItemCount() > 1) {
            if (position < getItemCount() - 1) {
                viewType = viewTypeItem;
            } else {
                viewType = viewTypeLoading;
            }
        } else {
            viewType = viewTypeEmpty;
        }

        return viewType;
    }

}
