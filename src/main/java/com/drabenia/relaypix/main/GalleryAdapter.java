/*
 * Feeds a RecyclerView with one row per HotListItem plus a trailing footer row used for infinite
 * scrolling. Item rows are bound by ItemViewHolder, which reads the adapter's context, items,
 * collections, selectedIndex and listener directly. The footer row reads and resets loadState.
 * Setters replace this shared state and call notifyDataSetChanged so visible rows rebind. Bound
 * item holders are also recorded in a map keyed by position.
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
import com.drabenia.relaypix.data.HotListItem;
import com.drabenia.relaypix.data.StoryData;

import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	List<HotListItem> items;
	List<Collection> collections;
	HotListListener listener;
	/**
	 * Load state shared with the footer row; it is set through setData and consumed by
	 * FooterViewHolder.bind.
	 */
	int loadState;
	boolean loadingBlocked = false;

	private final int viewTypeItem = 0;
	private final int viewTypeFooter = 1;
	/**
	 * Position whose extra button row is shown open; -1 means none, so no row matches.
	 */
	int selectedIndex = -1;
	int pendingIndex = 0;
	int pendingFlag = 0;

	/**
	 * Side length used for all four thumbnail views; it is passed to LayoutParams, so it is in
	 * pixels.
	 */
	int thumbnailSize;
	/**
	 * Window position of the collect button, written by CollectButtonLayoutListener whenever that
	 * button lays out; Y has a spacing constant taken off.
	 */
	int offsetY = 0;
	int offsetX = 0;

	/**
	 * Last holder bound at each position; a recycled holder can stay under several keys until the
	 * map is cleared.
	 */
	HashMap<Integer, ItemViewHolder> holders;

	public GalleryAdapter(Context context, List<HotListItem> items, List<Collection> collections) {
		this.context = context;
		this.thumbnailSize = Constants.THIRD_SPACING_VALUE;
		this.items = items;
		this.collections = collections;
		holders = new HashMap<>();
	}

	public void setListener(HotListListener listener) {
		this.listener = listener;
	}

	/**
	 * isLogout also clears the open row and the holder map, recreating the map if release had
	 * nulled it, so rows bound before the logout are no longer tracked.
	 */
	public void setData(List<HotListItem> data, List<Collection> collections, int loadingState, boolean isLogout) {
		this.items = data;
		this.collections = collections;
		this.loadState = loadingState;
		if(isLogout) {
			selectedIndex = -1;
			if(holders == null) {
				holders = new HashMap<>();
			} else {
				holders.clear();
			}
		}
		notifyDataSetChanged();
	}

	public void setLoadingBlocked(boolean blocked) {
		this.loadingBlocked = blocked;
	}

	public void setCollections(List<Collection> collections) {
		this.collections = collections;
		notifyDataSetChanged();
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	/**
	 * The list is cleared in place before being nulled, which also empties it for any other code
	 * holding the same list; getItemCount then reports only the footer.
	 */
	public void release() {
		if(items != null) {
			items.clear();
			items = null;
		}
		if(holders != null) {
			holders.clear();
			holders = null;
		}
		selectedIndex = -1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		if (viewType == viewTypeItem) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_list_item, parent, false);
			holder = new ItemViewHolder(this, view);
		} else if (viewType == viewTypeFooter) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.listcell_loading_footer, parent, false);
			holder = new FooterViewHolder(this, view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof ItemViewHolder) {
			ItemViewHolder holder = (ItemViewHolder) viewHolder;
			HotListItem item = items.get(position);
			holder.bind(item, position);
			holder.setTags(position);
			holders.put(position, holder);
		} else if (viewHolder instanceof FooterViewHolder) {
			FooterViewHolder holder = (FooterViewHolder) viewHolder;
			holder.bind();
		}
	}

	@Override
	public int getItemCount() {
		int count = 0;
		if(items != null) {
			count += items.size();
		}
		// The extra slot is the footer, so an empty or null list still yields a count of 1; for
		// example, 20 items give 21 rows.
		count += 1;
		return count;//Footer view for infinite scrolling
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is the footer: with 20 items, positions 0 to 19 are items and 20
		// is the footer.
		return position < getItemCount() - 1
				? viewTypeItem
				: viewTypeFooter;

	}

	private StoryData toStoryData(HotListItem item) {
		StoryData data = new StoryData();
		data.setStorySeq(item.getStorySeq());
		data.setMergedImageURL(item.getMergedImageURL());
		data.setLikeCount(item.getLikeCount());
		data.setDislikeCount(item.getDislikeCount());
		data.setSubjectCount(item.getSubjectCount());
		data.setSubject(item.getSubject());
		data.setImageSeq1(item.getImageSeq1());
		data.setThumbnailURL1(item.getThumbnailURL1());
		data.setImageURL1(item.getImageURL1());
		data.setImageSeq2(item.getImageSeq2());
		data.setThumbnailURL2(item.getThumbnailURL2());
		data.setImageURL2(item.getImageURL2());
		data.setImageSeq3(item.getImageSeq3());
		data.setThumbnailURL3(item.getThumbnailURL3());
		data.setImageURL3(item.getImageURL3());
		data.setImageSeq4(item.getImageSeq4());
		data.setThumbnailURL4(item.getThumbnailURL4());
		data.setImageURL4(item.getImageURL4());
		return data;
	}
}
