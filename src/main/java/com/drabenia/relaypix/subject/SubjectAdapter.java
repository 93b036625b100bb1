/*
 * Backs a RecyclerView of subject rows, then reply rows, then one trailing footer row; when both
 * lists are empty it shows a single empty row instead. setData swaps in the lists and the loading
 * state and then rebinds everything. Group and reply rows share SubjectViewHolder, the footer uses
 * LoadingViewHolder to request paging, and the empty case uses EmptyViewHolder. Bound holders are
 * recorded by position in holders, which, together with selectedPosition, lets the more-menu
 * animation listeners collapse one row when another opens. Row actions go to the
 * SubjectActionListener set through setListener.
 */
package com.drabenia.relaypix.subject;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.Subject;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;

/**
 * Adapter for list of Subjects
 */
public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 뷰 타입
    protected final int viewTypeGroup = 0;
    protected final int viewTypeReply = 1;
    protected final int viewTypeLoading = 2;
    protected final int viewTypeEmpty = 3;

    /**
     * When true, the footer keeps its loading view hidden and never asks for more.
     */
    boolean footerDisabled = false;
    /**
     * Read by LoadingViewHolder: only the value 1 lets the footer request another page, and the
     * footer sets it to 0 while a request is pending; setData replaces it.
     */
    int loadingState;

    List<Subject> subjects;
    List<Subject> replies;
    /**
     * Size of subjects captured in setData; reply rows start at this position, so a reply row
     * reads replies.get(position - subjectCount).
     */
    int subjectCount;

    Context context;
    SubjectActionListener listener;
    DisplayImageOptions imageOptions;
    UserInfo currentUser = null; //로그인한 경우 로그인한 사용자 데이터를 저장한다
    /**
     * Maps an adapter position to the SubjectViewHolder last bound there; binding another holder
     * at the same position overwrites the entry.
     */
    HashMap<Integer, SubjectViewHolder> holders;
    /**
     * Position of the row whose more menu is open, or -1 for none; bind expands the menu only on
     * the matching row.
     */
    int selectedPosition = -1;
    /**
     * Passed through to SubjectViewHolder.bind, which skips the tutorial hook when this is 16.
     */
    int viewMode = -1;

    public SubjectAdapter(Context context, int viewMode) {
        this.context = context;
        this.imageOptions = ImageUtil.getProfileOptions();
        this.holders = new HashMap<>();
        this.viewMode = viewMode;

        // currentUser is filled only for a logged-in session with user info available; otherwise
        // it stays null and every row shows the data carried on its item.
        if (LoginChecker.isLoggedIn(this.context)) {
            ServiceInfo instance = ServiceInfo.getInstance();
            if (instance != null && instance.getUserInfo() != null)
                currentUser = ServiceInfo.getInstance().getUserInfo();
        }
    }

    public void setListener(SubjectActionListener listener) {
        this.listener = listener;
    }

    public void setData(List<Subject> subjects, List<Subject> replies, int loadingState, boolean newList) {
        this.subjects = subjects;
        this.replies = replies;
        this.loadingState = loadingState;
        if (this.subjects != null) {
            subjectCount = this.subjects.size();
        } else {
            subjectCount = 0;
        }
        // A new list resets the open menu and forgets the bound holders, because positions from
        // the old list no longer match.
        if (newList) {
            selectedPosition = -1;
            if (holders == null)
                holders = new HashMap<>();
            else
                holders.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Drops the user and the holder map; setData and onBindViewHolder recreate holders when it is
     * null, so the adapter can still bind afterwards.
     */
    public void clear() {
        currentUser = null;
        if (holders != null) {
            holders.clear();
            holders = null;
        }
        selectedPosition = -1;
    }

    public void setFooterDisabled(boolean disabled) {
        footerDisabled = disabled;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // 사용자 정의 홀더로 목록 보기 만들기

        if (viewType == viewTypeGroup) {
            // Group and reply rows inflate the same layout; they differ only in how bind styles
            // them.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_item, parent, false);

            holder = new SubjectViewHolder(this, view);
        } else if (viewType == viewTypeReply) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_item, parent, false);

            holder = new SubjectViewHolder(this, view);
        } else if (viewType == viewTypeLoading) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listcell_loading_footer, parent, false);

            holder = new LoadingViewHolder(this, view);
        } else if (viewType == viewTypeEmpty) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_empty_item, parent, false);

            holder = new EmptyViewHolder(this, view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            // The type is recomputed from the position, so the group/reply split follows the
            // current list sizes.
            int viewType = getItemViewType(position);

            if (viewType == viewTypeGroup) {
                subjectViewHolder.bind(subjects.get(position), position, viewType);
            } else if (viewType == viewTypeReply) {
                subjectViewHolder.bind(replies.get(position - subjectCount), position, viewType);
            }

            subjectViewHolder.setTagPosition(position);
            if (holders == null)
                holders = new HashMap<>();
            // Recorded after binding so that MoreOpenAnimationListener can find the holder at
            // selectedPosition and collapse its menu.
            holders.put(position, subjectViewHolder);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.checkLoadMore(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list adds nothing, and the +1 below keeps the count at least 1; for
        // example, 3 subjects and 2 replies give 6.
        if (subjects != null && subjects.size() > 0) {
            count += subjectCount;
        }

        if (replies != null && replies.size() > 0) {
            count += replies.size();
        }

        return count + 1; // footer row
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 subjects and 2 replies (count 6): positions 0-2 are group, 3-4 are reply,
        // and 5 is loading. With both lists empty the count is 1 and position 0 is the empty row.
        int ret = viewTypeReply;
        if (getItemCount() > 1) {
            if (position < getItemCount() - 1) {
                if (subjects != null && position < subjects.size()) {
                    ret = viewTypeGroup;
                }
            } else {
                ret = viewTypeLoading;
            }
        } else {
            ret = viewTypeEmpty;
        }

        return ret;
    }

}
