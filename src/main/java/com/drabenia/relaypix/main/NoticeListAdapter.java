/*
 * Drives the notice list: one row per NoticeListItem plus a trailing loading footer, or a single
 * empty row when there are none. setItems replaces the list, stores loadState and reloads the
 * last-read time from preferences; refreshReadTime does only the reload. NoticeViewHolder compares
 * each notice's date with that time to show its unread mark. LoadingFooterViewHolder reads
 * loading, loadState and listener to fire onLoadMore. EmptyViewHolder3 uses topPadding.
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
import com.drabenia.relaypix.data.NoticeListItem;

import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The last row keeps the default code 1, so typeLoading needs no explicit branch in
     * getItemViewType.
     */
    private final int typeNotice = 0;
    private final int typeLoading = 1;
    private final int typeEmpty = 2;

    Context context;
    List<NoticeListItem> items;
    OnNoticeLoadMoreListener listener;
    boolean loading = false;
    /**
     * The footer requests more only while this is 1, and sets it to 0 when it fires.
     */
    int loadState;
    /**
     * Starts at -1, so before any setItems every notice with a positive creation time shows as
     * unread.
     */
    long lastReadTime = -1;
    int topPadding;

    public NoticeListAdapter(Context context, List<NoticeListItem> items, int contentsHeight) {

        this.context = context;
        this.items = items;

        int paddingOffset = CommonUtils.dpToPx(this.context, 66);
        // Half the space left after the top bar and the content, minus 66dp. Example at density 1:
        // (1200 - 100 - 400) / 2 - 66 = 284. Content taller than the space gives a negative value.
        topPadding = (Constants.FIRST_SPACING_VALUE - this.context.getResources().getDimensionPixelSize(R.dimen.gnb_height) - contentsHeight) / 2 - paddingOffset;
    }

    public void setListener(OnNoticeLoadMoreListener listener) {

        this.listener = listener;
    }

    public void setItems(List<NoticeListItem> items, int loadState) {

        this.items = items;
        this.loadState = loadState;

        // Reread on every setItems, so notices read elsewhere lose their mark when the list
        // reloads.
        lastReadTime = AppPreferences.getInstance(this.context).getNoticeLatestActionTime();

        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {

        this.loading = loading;
    }

    public void refreshReadTime() {

        lastReadTime = AppPreferences.getInstance(this.context).getNoticeLatestActionTime();

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for an unknown viewType.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == typeNotice) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notice_list_item, parent, false);
            viewHolder = new NoticeViewHolder(this, v);
        }

        else if (viewType == typeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            viewHolder = new LoadingFooterViewHolder(this, v);
        }

        else if (viewType == typeEmpty) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_item, parent, false);
            viewHolder = new EmptyViewHolder3(this, v);
        }

        return viewHolder;
    }

    // Now bind the viewholder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NoticeViewHolder) {
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            // Valid because notice rows occur only at positions below items.size().
            NoticeListItem item = items.get(position);

            viewHolder.bind(item);
            // Must follow every bind, since onClick finds the item through this tag.
            viewHolder.setPosition(position);
        }

        else if (holder instanceof LoadingFooterViewHolder) {
            LoadingFooterViewHolder viewHolder = (LoadingFooterViewHolder) holder;
            viewHolder.checkLoadMore(position);
        }
    }


    // Return the item count
    @Override
    public int getItemCount() {

        int count = 0;

        if (items != null) {
            count += items.size();
        }

        count++;    // For footer

        return count;
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = 1;

        // Example: 2 notices give a count of 3, so positions 0 and 1 are notices and 2 is the
        // footer; no notices give a count of 1 and a single empty row.
        if (getItemCount() > 1) {
            if (position < getItemCount() - 1) {
                viewType = typeNotice;
            }
        }

        else {
            viewType = typeEmpty;
        }

        return viewType;
    }
}
