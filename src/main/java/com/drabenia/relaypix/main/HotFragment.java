/*
 * Shows a paged list of stories in a RecyclerView, first filled from the Realm-stored list and
 * then from the server. Every request is a RequestTask with this fragment as callback, and
 * onResult tells the replies apart by method name. Hot-list replies either append a page or
 * replace the list. Like, dislike, share and collection replies update the item, count or
 * collection set that the matching action recorded in the position and seq fields. The fragment is
 * kept in a static field and reused until onDestroy stores the list back to Realm and clears that
 * field.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.HotList;
import com.drabenia.relaypix.data.HotListItem;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotFragment extends BaseFragment implements ResultCallback, HotListListener
{
	private List<HotListItem> hotItems;
	/**
	 * Shared by getInstance; resetState sets it back to null so the next call builds a new
	 * fragment.
	 */
	protected static HotFragment instance;

	private View rootView = null;

	private RecyclerView recyclerView;
	private GalleryAdapter adapter;

	SwipeRefreshLayout refreshLayout;

	/**
	 * pageSize starts at 10 but onCreateView replaces it with Constants.getItemPerPage(); lastSeq
	 * 0 asks for the first page, and onResult treats a nonzero lastSeq as a request for a further
	 * page.
	 */
	int pageSize = 10;
	int lastSeq = 0;



	/**
	 * Copied from each hot-list reply and passed on to adapter.setData.
	 */
	private int hasMore = 0;

	/**
	 * When true, requestHotList sends under the refresh method name; onResult clears it once a
	 * refresh reply arrives, whether it succeeded or failed.
	 */
	boolean refreshing = false;

	private Context context;
	/**
	 * These hold the position and story seq of the latest action of each kind, with -1 meaning
	 * none. onResult reads them when that action's reply arrives, so a second action of the same
	 * kind sent before the reply replaces the first one's values.
	 */
	private int likeStorySeq = -1;
	private int likePosition = -1;
	private int dislikeStorySeq = -1;
	private int dislikePosition = -1;
	private int facebookPosition = -1;
	private int collectionPosition = -1;
	private int facebookStorySeq = -1;

	/**
	 * Mirrors the last collecting argument of requestHotList; a hot-list reply rebuilds the
	 * collection set only while this is true.
	 */
	private boolean collecting = false;

	private SwipeRefreshLayout.OnRefreshListener refreshListener = new HotRefreshListener(this);


	/**
	 * Creates the fragment with an empty argument bundle on first use and returns the same object
	 * afterwards.
	 */
	public static HotFragment getInstance()
	{
		if (instance == null)
		{
			instance = new HotFragment();
			Bundle args = new Bundle();
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// The view, adapter and first request are built only once per instance, because rootView
		// is cleared only in resetState.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment, container, false);

			refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
			refreshLayout.setOnRefreshListener(refreshListener);


			// Starting from the stored list lets rows show before the first server reply.
			hotItems = RealmManager.getInstance().getHotList(realm);
			adapter = new GalleryAdapter(context, hotItems, getCollections());
			adapter.setListener(this);
			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
			final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(adapter);

			pageSize = Constants.getItemPerPage();
			// The first request uses lastSeq 0 and collecting 1, so its reply replaces the list
			// and also carries the user's collection seqs.
			requestHotList(pageSize, lastSeq, 1);

		}
		return rootView;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// context is set only here, and onResult and shareToFacebook use it, so they need the
		// fragment to be attached.
		context = activity;
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The list is saved before resetState releases the adapter; hotItems itself is not cleared
		// there.
		RealmManager.getInstance().setHotList(getActivity(), hotItems);
		resetState();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Only asks for a new layout once both the list and the view exist.
		if (isVisibleToUser && hotItems != null && rootView != null)
		{
			rootView.requestLayout();
		}

	}

	/**
	 * Puts the paging and action fields back to their starting values and releases the adapter;
	 * hotItems and collecting keep their values.
	 */
	private void resetState()
	{
		rootView = null;
		instance = null;

		pageSize = 10;
		lastSeq = 0;


		hasMore = 0;

		refreshing = false;


		likeStorySeq = -1;
		likePosition = -1;
		dislikeStorySeq = -1;
		dislikePosition = -1;
		facebookPosition = -1;
		collectionPosition = -1;

		facebookStorySeq = -1;

		if (adapter != null)
		{
			adapter.release();
			adapter = null;
		}
	}

	/**
	 * The reply's method name decides how onResult handles it: a refresh goes under the refresh
	 * name, and other requests use the hot-list name. The fourth constructor argument of
	 * RequestTask is true only when there are no items yet.
	 */
	void requestHotList(int limit, int lastSeq, int collecting)
	{
		if (adapter != null)
		{
			// Paging is blocked until a hot-list reply arrives; onRequestResult unblocks it on
			// success or failure.
			adapter.setLoadingBlocked(true);
		}

		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", getString(R.string.MASHUP_HOT_LIST));
		httpDatas.put("data", RequestBuilder.hotListParams(limit, lastSeq, collecting).toString());
		if (refreshing)
		{
			new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_HOT_LIST_REFRESU)).execute(httpDatas);
		}
		else if (hotItems != null && hotItems.size() > 0)
		{
			new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_HOT_LIST)).execute(httpDatas);
		}
		else
		{
			new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_HOT_LIST)).execute(httpDatas);
		}
		// Set after the task starts; onResult reads the field, so a later call changes how an
		// earlier reply is handled.
		if (collecting == 1)
		{
			this.collecting = true;
		}
		else
		{
			this.collecting = false;
		}
	}

	/**
	 * Only sends the request; onStoryOpened records the row to update when the reply comes.
	 */
	public void likeStory(int storySeq)
	{
		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", getString(R.string.MASHUP_LIKE_STORY));
		httpDatas.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
		httpDatas.put("statistics", getString(R.string.STATISTICS_From_List));
		new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_LIKE_STORY)).execute(httpDatas);
	}

	public void dislikeStory(int storySeq)
	{
		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", getString(R.string.MASHUP_DISLIKE_STORY));
		httpDatas.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
		httpDatas.put("statistics", getString(R.string.STATISTICS_From_List));
		new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_DISLIKE_STORY)).execute(httpDatas);
	}

	/**
	 * Uses context rather than getActivity() for the strings and the task.
	 */
	private void shareToFacebook(int storySeq)
	{
		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
		httpDatas.put("data", RequestBuilder.buildFacebookShare(storySeq).toString());

		new RequestTask(context, this, true, context.getString(R.string.MASHUP_FACEBOOK_STORY)).execute(httpDatas);
	}

	private void addCollection(int storySeq)
	{
		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", getString(R.string.MASHUP_COLLECTION_ADD));
		httpDatas.put("data", RequestBuilder.buildCollectionAdd(storySeq).toString());
		httpDatas.put("statistics", getString(R.string.STATISTICS_From_List));
		new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_ADD)).execute(httpDatas);
	}

	private void deleteCollection(int collectionSeq)
	{
		HashMap<String, String> httpDatas = new HashMap<>();
		httpDatas.put("ref", getString(R.string.MASHUP_COLLECTION_DELETE));
		httpDatas.put("data", RequestBuilder.buildCollectionDelete(collectionSeq).toString());
		new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_DELETE)).execute(httpDatas);
	}


	/**
	 * Single callback for every request this fragment sends; each branch matches
	 * result.getMethod() against a string resource.
	 */
	@Override
	public void onResult(ApiResult result)
	{
		// 결과 코드가 성공이면
		boolean success = ApiClient.checkResult(getActivity(), result);
		// A failed hot-list reply still unblocks paging. A failed refresh also clears refreshing,
		// so the next request is not sent under the refresh name.
		if (!success && result != null)
		{
			String failedMethod = result.getMethod();
			if (context.getString(R.string.MASHUP_HOT_LIST).equals(failedMethod)
					|| context.getString(R.string.MASHUP_HOT_LIST_REFRESU).equals(failedMethod))
			{
				if (adapter != null)
				{
					adapter.setLoadingBlocked(false);
				}
				if (context.getString(R.string.MASHUP_HOT_LIST_REFRESU).equals(failedMethod))
				{
					refreshing = false;
				}
			}
		}
		if (success)
		{
			String method = result.getMethod();
			if (context.getString(R.string.MASHUP_HOT_LIST).equals(method)
					|| context.getString(R.string.MASHUP_HOT_LIST_REFRESU).equals(method))
			{
				// flag is 1 for a refresh reply and 0 for a paging reply.
				int flag = context.getString(R.string.MASHUP_HOT_LIST_REFRESU).equals(method) ? 1 : 0;
				if (adapter != null)
				{
					adapter.setLoadingBlocked(false);
				}

				Gson gson = new GsonBuilder().setExclusionStrategies(new HotRealmExclusionStrategy(this)).create();
				HotList hotlists = gson.fromJson(result.getData().toString(), HotList.class);
				List<Collection> collections = new ArrayList<>();
				// The collection set is rebuilt from the reply's seqs, each wrapped in a new
				// Collection, then listeners are told by local broadcast.
				if (LoginChecker.isLoggedIn(context) && collecting)
				{
					for (Integer i : hotlists.getData().getCollectionList())
					{
						Collection c = new Collection();
						c.setCollectionSeq(i);
						collections.add(c);
					}
					setCollections(collections);
					Intent intent = new Intent("android.intent.action_collection_complete");
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				}
				// lastSeq here is still the value the request was sent with. For example, if the
				// first page returns lastSeq 57, onListRefreshed sends 57 and that reply is
				// appended. refreshHotList resets it to 0 with refreshing set, so its reply takes
				// the replace branch.
				if (hotItems != null && flag == 0 && lastSeq != 0)
				{
					hotItems.addAll(hotlists.getData().getStoryList());
					hasMore = hotlists.getData().getHasMore();
					lastSeq = hotlists.getData().getLastSeq();
					if (adapter != null)
					{
						adapter.setData(hotItems, getCollections(), hasMore, false);
					}
				}
				else
				{
					// Replaces the list with the reply's stories; the adapter gets true as its
					// last argument on this path and false when appending.
					hotItems = hotlists.getData().getStoryList();
					hasMore = hotlists.getData().getHasMore();
					lastSeq = hotlists.getData().getLastSeq();
					if (adapter != null)
					{
						adapter.setData(hotItems, getCollections(), hasMore, true);
					}
				}
				// refreshing stays set until the refresh reply itself arrives.
				if (flag != 0)
				{
					refreshing = false;
				}
			}
			else if (context.getString(R.string.MASHUP_LIKE_STORY).equals(method))
			{
				// The row comes from the stored position and is used only if it still holds the
				// liked story. The count goes up by one on the client rather
				// than being read from the reply.
				if (likePosition > -1 && adapter != null && hotItems != null
						&& likePosition < hotItems.size()
						&& hotItems.get(likePosition).getStorySeq() == likeStorySeq)
				{
					HotListItem item = hotItems.get(likePosition);
					int newCount = item.getLikeCount() + 1;
					item.setLikeCount(newCount);
					adapter.notifyDataSetChanged();
					Intent intent = new Intent("android.intent.action_story_like");
					intent.putExtra("storySeq", likeStorySeq);
					intent.putExtra("from", 5);
					intent.putExtra("count", newCount);
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				}
			}
			else if (context.getString(R.string.MASHUP_DISLIKE_STORY).equals(method))
			{

				// Same rule as the like branch: the stored row is used only if it still holds the
				// disliked story, and the count goes up by one.
				if (dislikePosition > -1 && adapter != null && hotItems != null
						&& dislikePosition < hotItems.size()
						&& hotItems.get(dislikePosition).getStorySeq() == dislikeStorySeq)
				{
					HotListItem item = hotItems.get(dislikePosition);
					int newCount = item.getDislikeCount() + 1;
					item.setDislikeCount(newCount);
					adapter.notifyDataSetChanged();
					Intent intent = new Intent("android.intent.action_story_dislike");
					intent.putExtra("storySeq", dislikeStorySeq);
					intent.putExtra("from", 5);
					intent.putExtra("count", newCount);
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				}

			}
			else if (context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(method))
			{
				// The server returns a merged image URL. It is stored on the item, so a later
				// share of the same row passes a non-empty URL to onStoryShared and skips this
				// request.
				Gson gson = new Gson();
				ShareImageURL data = gson.fromJson(result.getData().toString(), ShareImageURL.class);

				if (data != null && CommonUtils.isNotEmpty(data.data))
				{
					if (facebookPosition > -1 && adapter != null && hotItems != null)
					{
						HotListItem item = hotItems.get(facebookPosition);
						item.setMergedImageURL(data.data);
						adapter.notifyDataSetChanged();
					}
					shareStory(facebookStorySeq, data.data);
				}
			}
			else if (context.getString(R.string.MASHUP_COLLECTION_ADD).equals(method))
			{
				// collectionPosition holds the value passed to onStoryCollected, which is sent
				// to the server as the story or collection seq.
				selectCollection(collectionPosition);
				// Listeners learn of the change by the same local broadcast that a hot-list reply
				// with collections sends.
				Intent intent = new Intent("android.intent.action_collection_complete");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				Toast.makeText(getActivity(), getString(R.string.collection_add_toast_message), Toast.LENGTH_SHORT).show();
			}
			else if (context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(method))
			{
				deselectCollection(collectionPosition);
				Intent intent = new Intent("android.intent.action_collection_complete");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
				Toast.makeText(getActivity(), getString(R.string.collection_delete_toast_message), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Goes through onStoryOpened so row 0 is recorded for the like reply.
	 */
	public void likeFirstStory()
	{
		if (hotItems != null && hotItems.size() > 0)
		{
			HotListItem item = hotItems.get(0);
			this.onStoryOpened(0, item.getStorySeq());
		}
	}

	/**
	 * Starts the like request, then records the row and seq that onResult checks against the
	 * current list.
	 */
	@Override
	public void onStoryOpened(int position, int storySeq)
	{
		this.likeStory(storySeq);
		this.likePosition = position;
		this.likeStorySeq = storySeq;
	}

	/**
	 * Goes through onStoryClosed so row 0 is recorded for the dislike reply.
	 */
	public void dislikeFirstStory()
	{
		if (hotItems != null && hotItems.size() > 0)
		{
			HotListItem item = hotItems.get(0);
			this.onStoryClosed(0, item.getStorySeq());
		}
	}

	@Override
	public void onStoryClosed(int position, int storySeq)
	{
		this.dislikeStory(storySeq);
		this.dislikePosition = position;
		this.dislikeStorySeq = storySeq;
	}

	/**
	 * With no merged image yet, the server is asked first and onResult calls shareStory with its
	 * URL; otherwise it shares at once. The row and seq are stored either way.
	 */
	@Override
	public void onStoryShared(int position, int storySeq, String mergedImgURL)
	{
		if (CommonUtils.isEmpty(mergedImgURL))
		{
			shareToFacebook(storySeq);
		}
		else
		{
			shareStory(storySeq, mergedImgURL);
		}
		this.facebookStorySeq = storySeq;
		this.facebookPosition = position;
	}

	/**
	 * selected true means the story is already collected, so it sends a delete request; false
	 * sends an add request. The seq is kept for the reply handler.
	 */
	@Override
	public void onStoryCollected(int seq, boolean selected)
	{
		collectionPosition = seq;
		if (selected)
		{
			deleteCollection(seq);
			Analytics.sendEvent(context, R.string.ga_screen_gallery_hot, R.string.ga_action_collection_delete);
		}
		else
		{
			addCollection(seq);
			Analytics.sendEvent(context, R.string.ga_screen_gallery_hot, R.string.ga_action_collection);
		}

	}

	/**
	 * Asks for the page after lastSeq with collecting 0, so the reply is appended and the
	 * collection set is left alone.
	 */
	@Override
	public void onListRefreshed()
	{
		requestHotList(pageSize, lastSeq, 0);
	}

	@Override
	public void onTabChanged(int seq)
	{
		// Scrolls the list to the row at index seq.
		recyclerView.scrollToPosition(seq);
	}

	public void refreshAdapter()
	{
		if (adapter != null)
		{
			adapter.setCollections(getCollections());
		}
	}

	/**
	 * Only raises a count. For example, a stored 3 becomes 5 when the count is 5 but stays 3 when
	 * it is 2. It stops at the first row with that seq.
	 */
	public void updateLikeCount(int seq, int count)
	{
		if (adapter != null && hotItems != null)
		{
			for (HotListItem item : hotItems)
			{
				if (seq == item.getStorySeq())
				{
					if (item.getLikeCount() < count)
					{
						item.setLikeCount(count);
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	/**
	 * Same rule as updateLikeCount, applied to dislike counts.
	 */
	public void updateDislikeCount(int seq, int count)
	{
		if (adapter != null && hotItems != null)
		{
			for (HotListItem item : hotItems)
			{
				if (seq == item.getStorySeq())
				{
					if (item.getDislikeCount() < count)
					{
						item.setDislikeCount(count);
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	public void resetAdapterPosition()
	{
		if (adapter != null)
		{
			adapter.setSelectedIndex(0);
		}
	}

	public void collectStory(int seq)
	{
		// Passes false, which sends an add request.
		onStoryCollected(seq, false);
	}

	/**
	 * refreshing must be set before the request so it goes under the refresh name; lastSeq 0 makes
	 * the reply replace the list.
	 */
	public void refreshHotList()
	{
		refreshing = true;
		lastSeq = 0;
		requestHotList(pageSize, lastSeq, 1);
	}
}
