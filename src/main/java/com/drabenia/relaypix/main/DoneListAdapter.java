/*
 * Adapter for the list of finished stories. It shows one row per DoneListItem plus a trailing
 * footer, or a single empty row, or only login rows when logged out. getItemViewType picks the row
 * kind from login state and item count, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds item and footer rows. Bound item holders are remembered by position so
 * MoreAnimationListener can close a previously opened panel. Holders and listeners read and change
 * its package-private fields directly, including selectedPosition, checkedItems, page and loading.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.DoneListItem;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder.
     */
    final private int TYPE_ITEM = 0;
    final private int TYPE_LOADING = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_LOGIN = 3;

    Context context;
    int thumbSize;
    List<DoneListItem> items;
    /**
     * Holder bound most recently at each position, written in onBindViewHolder and read by
     * MoreAnimationListener to find the open row.
     */
    HashMap<Integer, DoneItemViewHolder> holders;
    /**
     * Maps story sequence to its checked flag for deletion. Entries survive setItems and are
     * removed only by clearChecked or release.
     */
    HashMap<Integer, Boolean> checkedItems;
    PageActionListener listener;
    boolean editMode;
    /**
     * Set by setItems. DoneLoadingViewHolder requests a page only while this is 1 and then sets it
     * to 0, so the request is not repeated until setItems sets it again.
     */
    int page;
    boolean loading = false;

    int emptyPadding;
    int loginPadding;

    private String listType;
    List<Collection> collections;
    /**
     * Position of the row whose action panel is open, or -1 for none.
     */
    int selectedPosition = -1;
    /**
     * Cutoff for the new badge, compared with each item's created date; it stays -1 until setItems
     * or refreshVisitTime loads it.
     */
    long lastVisitTime = -1;

    public DoneListAdapter(Context context, List<DoneListItem> items,
                           List<Collection> collections, String listType, int topMaxPadding) {
        this.context = context;
        this.thumbSize = Constants.THIRD_SPACING_VALUE;
        this.items = items;
        this.listType = listType;
        this.collections = collections;

        holders = new HashMap<Integer, DoneItemViewHolder>();
        checkedItems = new HashMap<Integer, Boolean>();

        // Space left after subtracting the top bar height and topMaxPadding. The empty and login
        // rows each pad down half of it minus an offset; for example, totalHeight 1000 px with
        // dpToPx(63) at 126 gives emptyPadding 374.
        int totalHeight = (Constants.FIRST_SPACING_VALUE - this.context.getResources().getDimensionPixelSize(R.dimen.gnb_height) - topMaxPadding);
        loginPadding = totalHeight / 2 - CommonUtils.dpToPx(this.context, 103.0F);
        emptyPadding = totalHeight / 2 - CommonUtils.dpToPx(this.context, 63.0F);
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<DoneListItem> items, int page, boolean clear) {
        this.items = items;
        this.page = page;
        // The badge cutoff is reloaded on every setItems, whether or not clear is set.
        lastVisitTime = AppPreferences.getInstance(context).getDoneLatestActionTime();

        // Appending (clear false) keeps the open panel and the holder map; a full reload closes
        // the panel and forgets the holders.
        if (clear) {
            selectedPosition = -1;
            if (holders == null) {
                holders = new HashMap<Integer, DoneItemViewHolder>();
            } else {
                holders.clear();
            }
        }

        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCollections(List<Collection> collections) {
        this.collections = collections;
        notifyDataSetChanged();
    }

    /**
     * Collects only keys whose flag is true, in HashMap iteration order.
     */
    public ArrayList<Integer> getCheckedSeqs() {
        ArrayList<Integer> checkedSeqs = new ArrayList<>();

        for (int seq : checkedItems.keySet()) {
            if (checkedItems.get(seq)) {
                checkedSeqs.add(seq);
            }
        }

        return checkedSeqs;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void clearChecked() {
        if (checkedItems != null) {
            checkedItems.clear();
        }
    }

    /**
     * Empties and drops items, checkedItems and holders; afterwards getItemCount reports only the
     * footer.
     */
    public void release() {
        if (items != null) {
            items.clear();
            items = null;
        }

        if (checkedItems != null) {
            checkedItems.clear();
            checkedItems = null;
        }

        if (holders != null) {
            holders.clear();
            holders = null;
        }

        selectedPosition = -1;
    }

    public void refreshVisitTime() {
        lastVisitTime = AppPreferences.getInstance(context).getDoneLatestActionTime();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;

        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_done_item, parent, false);
            holder = new DoneItemViewHolder(this, v);
        } else if (viewType == TYPE_LOADING) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            holder = new DoneLoadingViewHolder(this, v);
        } else if (viewType == TYPE_EMPTY) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_item, parent, false);
            holder = new DoneEmptyViewHolder(this, v);
        } else if (viewType == TYPE_LOGIN) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_login_list_item, parent, false);
            holder = new DoneLoginViewHolder(this, v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and login rows are fully set up in their constructors, so only item and footer
        // rows are bound here. setPosition runs after bind so the tags match.
        if (holder instanceof DoneItemViewHolder) {
            DoneItemViewHolder viewHolder = (DoneItemViewHolder) holder;
            viewHolder.bind(items.get(position), position);
            viewHolder.setPosition(position);

            //holders add
            holders.put(position, viewHolder);
        } else if (holder instanceof DoneLoadingViewHolder) {
            ((DoneLoadingViewHolder) holder).updateLoading(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        if (items != null) {
            count += items.size();
        }
        // The footer slot is always counted, so a null or empty list still yields 1.
        count += 1; //footer view

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_LOADING;

        // When logged out, every position becomes a login row.
        if (!LoginChecker.isLoggedIn(context)) {
            type = TYPE_LOGIN;
        } else {
            // Logged in with 3 items, the count is 4: positions 0 to 2 are TYPE_ITEM and 3 is
            // TYPE_LOADING. With no items, the count is 1 and the single row is TYPE_EMPTY.
            if (getItemCount() > 1) {
                if (position < (getItemCount() - 1)) {
                    type = TYPE_ITEM;
                }
            } else {
                type = TYPE_EMPTY;
            }
        }

        return type;
    }
}
