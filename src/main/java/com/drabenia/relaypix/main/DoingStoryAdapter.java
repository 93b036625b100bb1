/*
 * Supplies a RecyclerView with in-progress stories plus one trailing row, picking per position
 * among a story row, a loading footer, an empty placeholder and a login prompt. The item count is
 * the story count plus one, so the last position is the extra row. When the user is logged out,
 * every position is typed as a login row, whatever the list holds. Story rows bind through
 * DoingItemViewHolder and the footer through DoingLoadingViewHolder; each holder is built with
 * this adapter, whose fields are package-visible. toStoryData copies a story's sequence, step and
 * four image slots into a StoryData.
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
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.data.DoingStory;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class DoingStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any new code must be
     * handled in both, or onCreateViewHolder returns null.
     */
    private final int typeNotice = 0;
    private final int typeLoading = 1;
    private final int typeEmpty = 2;
    private final int typeLogin = 3;

    /**
     * Nullable: getItemCount treats null as zero stories, leaving only the extra row.
     */
    private List<DoingStory> stories;
    Context context;
    DisplayImageOptions imageOptions;
    int cellSize;
    int margin;
    LoadMoreListener listener;
    /**
     * Set by setStories; the adapter itself never reads it.
     */
    int page = 0;
    boolean loading = false;

    /**
     * Derived once in the constructor from screen spacing; rotation or a size change does not
     * recompute them.
     */
    int imageWidth, imageHeight;

    public DoingStoryAdapter(Context context, List<DoingStory> items) {

        this.context = context;
        imageOptions = ImageUtil.getCachedOptions();
        cellSize = Constants.THIRD_SPACING_VALUE;
        margin = CommonUtils.dpToPx(this.context, 31);

        this.stories = items;

        // The space left after the top bar and a 103dp block is halved per image. Example at
        // density 1 with availableSpace 1000px: width 500 - 63 = 437, height 500 - 103 = 397.
        int availableSpace = Constants.FIRST_SPACING_VALUE - this.context.getResources().getDimensionPixelSize(R.dimen.gnb_height) - CommonUtils.dpToPx(this.context, 103);
        imageWidth = availableSpace / 2 - CommonUtils.dpToPx(this.context, 63);
        imageHeight = availableSpace / 2 - CommonUtils.dpToPx(this.context, 103);
    }

    public void setListener(LoadMoreListener listener) {

        this.listener = listener;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and redraws every row, so the new page
     * count and items show together.
     */
    public void setStories(List<DoingStory> items, int loadPage) {

        this.stories = items;
        page = loadPage;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; there is no redraw, so visible rows update only on their next bind.
     */
    public void setLoading(boolean loading) {

        this.loading = loading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null if viewType matches none of the four codes.
        RecyclerView.ViewHolder holder = null;

        if (viewType == typeNotice) {
            // Create a new View
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_doing_item, parent, false);

            // Return a new holder instance
            holder = new DoingItemViewHolder(this, photoView);
        }

        else if (viewType == typeLoading) {

            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listcell_loading_footer, parent, false);

            holder = new DoingLoadingViewHolder(this, photoView);
        }

        else if (viewType == typeEmpty) {

            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_empty_list_item, parent, false);

            holder = new DoingEmptyViewHolder(this, photoView);
        }

        else if (viewType == typeLogin) {

            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_login_list_item, parent, false);

            holder = new DoingLoginViewHolder(this, photoView);
        }

        return holder;
    }

    // Now bind the viewholder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DoingItemViewHolder) {
            // Safe only because story rows exist just at positions below stories.size(); the last
            // position is never typed as a story row.
            DoingStory story = stories.get(position);
            DoingItemViewHolder viewHolder = (DoingItemViewHolder) holder;
            viewHolder.bindStory(story, position);
        }

        else if (holder instanceof DoingLoadingViewHolder) {
            DoingLoadingViewHolder viewHolder = (DoingLoadingViewHolder) holder;
            viewHolder.checkLoadMore(position);
        }
   }


    // Return the item count
    @Override
    public int getItemCount() {

        int count = 0;

        if (this.stories != null) {
            count = count + (this.stories.size());
        }

        // The extra row for the footer, empty or login view, so the count is never below 1.
        count = count + 1;

        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // Defaults to typeLoading, which the last position keeps when at least one story exists.
        int viewType = 1;

        // The login check comes before any size test, so a logged-out user gets a login row at
        // every position.
        if (!LoginChecker.isLoggedIn(context)) {
            viewType = typeLogin;
        }

        else {
            // Example: 3 stories give a count of 4, so positions 0 to 2 are story rows and 3 is
            // the loading footer; with no stories the count is 1 and position 0 is the empty row.
            if (getItemCount() > 1) {
                if (position < getItemCount() - 1) {
                    viewType = typeNotice;
                }
            }

            else {
                viewType = typeEmpty;
            }
        }


        return viewType;
    }

    /**
     * Maps doingStorySeq onto storySeq and copies the four numbered image slots field by field; a
     * new slot field on either class needs a line here.
     */
    StoryData toStoryData(DoingStory doingStory) {

        StoryData data = new StoryData();
        data.setStorySeq(doingStory.getDoingStorySeq());
        data.setStepId(doingStory.getStepId());

        data.setImageSeq1(doingStory.getImageSeq1());
        data.setThumbnailURL1(doingStory.getThumbnailURL1());
        data.setImageURL1(doingStory.getImageURL1());
        data.setCreatedDate1(doingStory.getCreatedDate1());

        data.setImageSeq2(doingStory.getImageSeq2());
        data.setThumbnailURL2(doingStory.getThumbnailURL2());
        data.setImageURL2(doingStory.getImageURL2());
        data.setCreatedDate2(doingStory.getCreatedDate2());

        data.setImageSeq3(doingStory.getImageSeq3());
        data.setThumbnailURL3(doingStory.getThumbnailURL3());
        data.setImageURL3(doingStory.getImageURL3());
        data.setCreatedDate3(doingStory.getCreatedDate3());

        data.setImageSeq4(doingStory.getImageSeq4());
        data.setThumbnailURL4(doingStory.getThumbnailURL4());
        data.setImageURL4(doingStory.getImageURL4());
        data.setCreatedDate4(doingStory.getCreatedDate4());

        return data;
    }
}
