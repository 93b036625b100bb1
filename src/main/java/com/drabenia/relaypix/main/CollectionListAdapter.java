/*
 * Feeds the collection RecyclerView. It shows one row per story plus one extra last slot, which
 * becomes the loading footer, or a single empty or login placeholder. getItemViewType picks the
 * type for each position from the login state and the item count. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder binds story rows and records them in viewHolders by
 * position. The package-level fields selectedPosition, deleteMode, checkedStates, page, loading
 * and listener are shared state. The view holders and animation listeners read and change them
 * directly.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 수집함 리스트 Adapter
 */
public class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Context */
    Context context;
    /** 수집함 아이템 리스너 */
    CollectionListener listener;
    /** 수집함 아이템 이미지 Size */
    int imageSize;

    /** 수집함 아이템 목록 */
    List<CollectionListItem> items;
    private String caption;
    /** 아이템 삭제 상태 여부 */
    boolean deleteMode;
    /** 사연 아이템 더보기 창 상태 여부 */
    int selectedPosition = -1;
    /** ViewHolder Map */
    HashMap<Integer, CollectionItemViewHolder> viewHolders;
    /** 삭제할 아이템 정보 Map */
    HashMap<Integer, Boolean> checkedStates;

    /** 리스트 타입 */
    private final int TYPE_ITEM = 0;
    /**
     * TYPE_LOGIN takes priority whenever the user is logged out. TYPE_EMPTY applies when only the
     * extra slot exists. Otherwise TYPE_LOADING marks the last slot.
     */
    private final int TYPE_LOADING = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_LOGIN = 3;

    /**
     * Top paddings for the empty and login placeholders. They are computed once in the constructor
     * and applied when those holders are created.
     */
    int emptyPadding;
    int loginPadding;
    /** 사연 아이템 로딩 페이지 */
    int page;
    /** 사연 아이템 로딩여부 */
    boolean loading = false;

    /**
     * 수집함 리스트 Adapter를 구성합니다.
     *
     * @param context Context
     * @param items 수집함 아이템 목록
     */
    public CollectionListAdapter(Context context, List<CollectionListItem> items, String caption, int viewHeight) {
        this.context = context;
        imageSize = Constants.THIRD_SPACING_VALUE;
        this.items = items;
        this.caption = caption;
        viewHolders = new HashMap<>();
        checkedStates = new HashMap<>();

        // The free height is Constants.FIRST_SPACING_VALUE minus the gnb_height dimension minus
        // viewHeight. Each placeholder's padding is half of that minus a fixed dp offset. Example:
        // 1000px free with 103dp converting to 309px gives loginPadding = 500 - 309 = 191px.
        int lastItemHeight = (Constants.FIRST_SPACING_VALUE - context.getResources().getDimensionPixelSize(R.dimen.gnb_height)) - viewHeight;
        loginPadding = lastItemHeight / 2 - CommonUtils.dpToPx(context, 103.0f);
        emptyPadding = lastItemHeight / 2 - CommonUtils.dpToPx(context, 63.0f);
    }

    /**
     * 수집함 아이템 리스너를 설정합니다.
     *
     * @param listener 수집함 아이템 리스너
     */
    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    /**
     * 수집함 아이템 목록을 설정합니다.
     * (삭제 실행 시 목록 전체 설정)
     *
     * @param items 수집함 아이템 목록
     */
    public void setItems(List<CollectionListItem> items, int page, boolean isReset) {
        // The list reference is replaced, not copied. A reset also clears the open panel and the
        // recorded holders, because positions in the new list no longer match. checkedStates is
        // kept in both cases.
        this.items = items;
        this.page = page;
        if (isReset) {
            selectedPosition = -1;
            if (viewHolders == null) {
                viewHolders = new HashMap<>();
            }
            else {
                viewHolders.clear();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 아이템 삭제 상태를 설정합니다.
     *
     * @param isDeleteMode 삭제 모드 상태 여부
     */
    public void setDeleteMode(boolean isDeleteMode) {
        // Only the flag changes here, and rows pick it up the next time they are bound.
        deleteMode = isDeleteMode;
    }

    /**
     * While loading is true, LoadingItemViewHolder neither shows the footer nor calls onLoadMore.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 삭제할 아이템의 목록을 반환합니다.
     *
     * @return 삭제할 아이템의 목록
     */
    public ArrayList<Integer> getCheckedKeys() {
        ArrayList<Integer> checkedKeys = new ArrayList<>();
        // Collects the story sequences whose value is true, in HashMap iteration order. Stories
        // stored as false are skipped.
        for (int key : checkedStates.keySet()) {
            if (checkedStates.get(key)) {
                checkedKeys.add(key);
            }
        }
        return checkedKeys;
    }

    /**
     * 사연 아이템 더보기 창 상태 정보를 반환합니다.
     *
     * @return 열려있는 아이템 순서
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Closes any open panel by rebinding every row. Unlike CollapseAnimationListener, no animation
     * plays.
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * 삭제할 아이템의 정보를 지웁니다.
     */
    public void clearChecked() {
        if (checkedStates != null) {
            checkedStates.clear();
        }
    }

    /**
     * 아이템의 정보를 지웁니다.
     */
    public void release() {
        // Afterwards items, checkedStates and viewHolders are null and getItemCount reports 1.
        // clearChecked allows for the null map.
        if (items != null) {
            items.clear();
            items = null;
        }
        if (checkedStates != null) {
            checkedStates.clear();
            checkedStates = null;
        }
        if (viewHolders != null) {
            viewHolders.clear();
            viewHolders = null;
        }

        selectedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type. getItemViewType only ever returns the four types
        // above.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
            holder = new CollectionItemViewHolder(this, view);
        }
        else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);
            holder = new LoadingItemViewHolder(this, view);
        }
        else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_list_item, parent, false);
            holder = new EmptyItemViewHolder(this, view);
        }
        else if (viewType == TYPE_LOGIN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_login_list_item, parent, false);
            holder = new LoginItemViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are not bound. The footer re-decides its visibility on every bind
        // and may trigger onLoadMore.
        if (holder instanceof CollectionItemViewHolder) {
            CollectionItemViewHolder itemViewHolder = (CollectionItemViewHolder) holder;
            itemViewHolder.bind(items.get(position), position);
            // Tags are set after bind, and the holder is stored by position so
            // ExpandAnimationListener can find the previously open row.
            itemViewHolder.setTags(position);
            viewHolders.put(position, itemViewHolder);
        }
        else if (holder instanceof LoadingItemViewHolder) {
            LoadingItemViewHolder loadingItemViewHolder = (LoadingItemViewHolder) holder;
            loadingItemViewHolder.updateVisibility(position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is always the list size plus one. Example: 3 stories give 4 slots, with
        // positions 0 to 2 as stories and 3 as the footer. A null or empty list gives 1.
        int itemCount = 0;
        if (items != null) {
            itemCount += items.size();
        }

        // 로딩 아이템(null) Index를 위해 +1
        itemCount++;

        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;

        // When logged out, every position reports TYPE_LOGIN, whatever the list holds.
        if (!LoginChecker.isLoggedIn(context)) {
            type = TYPE_LOGIN;
        }
        else if (getItemCount() <= 1) {
            type = TYPE_EMPTY;
        }
        else {
            // Only the last slot, at index items.size(), is the footer.
            if (position >= getItemCount()-1) {
                type = TYPE_LOADING;
            }
        }

        return type;
    }
}
