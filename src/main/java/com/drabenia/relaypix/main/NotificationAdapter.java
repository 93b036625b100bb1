/*
 * Feeds the notification RecyclerView with four kinds of row: notification items, a trailing
 * loading footer, an empty placeholder and a login prompt. getItemCount always adds one slot
 * beyond the items, and getItemViewType turns that count and the login state into a row kind. The
 * footer's holder drives paging through loadState, endReached and the OnLoadMoreListener, while
 * updateList and refreshLastReadTime reload lastReadTime from preferences so item holders can mark
 * unread rows.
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
import com.drabenia.relaypix.data.NotificationListItem;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.List;

/**
 * Adapter for notification list.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private final int viewTypeEmpty = 2;
    private final int viewTypeLogin = 3;

    /**
     * A value of 1 lets the footer request the next page; LoadingViewHolder sets it to 0 when it
     * calls onLoadMore, and updateList replaces it.
     */
    int loadState;
    OnLoadMoreListener listener;
    Context context;
    List<NotificationListItem> items;
    boolean endReached = false;
    int loginTopPadding;
    int emptyTopPadding;
    /**
     * Items created after this time show the unread marker; the value stays -1 until updateList or
     * refreshLastReadTime loads the stored time.
     */
    long lastReadTime = -1;

    /**
     * Constructor
     * @param context
     * @param items
     * @param navigationBarHeight
     */
    public NotificationAdapter(Context context, List<NotificationListItem> items, int navigationBarHeight) {
        this.context = context;
        this.items = items;
        // x is the space left after the bar heights, halved and then shifted by a fixed dp amount
        // for each row kind; for example, x = 1000 px and 106 dp = 318 px at 3x density give a
        // login padding of 182 px.
        int x = Constants.FIRST_SPACING_VALUE - this.context.getResources().getDimensionPixelSize(R.dimen.gnb_height) - navigationBarHeight;
        loginTopPadding = x / 2 - CommonUtils.dpToPx(this.context, 106.0F);
        emptyTopPadding = x / 2 - CommonUtils.dpToPx(this.context, 66.0F);
    }

    /**
     * Set listener
     * @param listener
     */
    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Update list and load state
     * @param list
     * @param loadState
     */
    public void updateList(List<NotificationListItem> list, int loadState) {
        this.items = list;
        this.loadState = loadState;
        lastReadTime = AppPreferences.getInstance(context).getNotificationLatestActionTime();
        notifyDataSetChanged();
    }

    /**
     * set endReached flag
     * @param endReached
     */
    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    /**
     * Refresh last read time
     */
    public void refreshLastReadTime() {
        lastReadTime = AppPreferences.getInstance(context).getNotificationLatestActionTime();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        RecyclerView.ViewHolder result = null;

        if (viewType == viewTypeItem) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_list_item, parent, false);
            result = new NotificationViewHolder(this, v);
        } else if (viewType == viewTypeLoading) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            result = new LoadingViewHolder(this, v);
        } else if (viewType == viewTypeEmpty) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_item, parent, false);
            result = new EmptyViewHolder(this, v);
        } else if (viewType == viewTypeLogin) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_login_list_item, parent, false);
            result = new LoginViewHolder(this, v);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
            // Only item rows reach here, at positions below items.size(); the position is stored
            // in the holder for its click lookup.
            NotificationListItem item = items.get(position);
            viewHolder.bind(item);
            viewHolder.setPosition(position);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            viewHolder.checkLoadMore(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        if (items != null) {
            count += items.size();
        }

        // The extra slot is the footer when there are items, or the single empty or login row when
        // there are none.
        count += 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        int result = viewTypeLoading;

        // Logged-out users get the login row at every position. When logged in, a count of 1 means
        // no items and yields the empty row; for example, with 3 items the count is 4, positions
        // 0-2 are items and position 3 is the footer.
        if (!LoginChecker.isLoggedIn(context)) {
            result = viewTypeLogin;
        } else {
            int itemCount = getItemCount();
            if (itemCount > 1) {
                if (position < itemCount - 1) {
                    result = viewTypeItem;
                } else {
                    result = viewTypeLoading;
                }
            } else {
                result = viewTypeEmpty;
            }
        }

        return result;
    }
}
