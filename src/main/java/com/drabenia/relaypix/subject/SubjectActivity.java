/*
 * Shows a story's four images above a paged list of subjects and lets the user add, delete, like,
 * dislike and report subjects. Every server call goes through a RequestTask with this activity as
 * callback, and onResult tells them apart by matching result.getMethod() against the same string
 * resources passed as the last RequestTask argument. Actions that change a single row store its
 * adapter position and subject seq in fields first, and onResult uses those fields to update
 * selectedSubjects and subjects in place. List responses either replace both lists or append a
 * page, depending on refreshing and lastSeq. Small listener classes in this package call back into
 * the package-visible fields and methods.
 */
package com.drabenia.relaypix.subject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Image;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.data.Subject;
import com.drabenia.relaypix.data.SubjectList;
import com.drabenia.relaypix.gcm.GCMIntentService;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, text watcher, API callback and adapter action listener, so many
 * entry points share the fields below.
 */
public class SubjectActivity extends Activity implements TextWatcher, View.OnClickListener, ResultCallback, SubjectActionListener {

	// basic resources
	Context context;

	// contents
	private StoryData storyData;
	/**
	 * Taken from the "storySeq" extra, or from storyData when the extra is missing; every request
	 * in this class sends it.
	 */
	int storySeq;
	// 1: story images are taken from the subject list response
	int mode = 0;

	// subjects
	private int from = -1;
	/**
	 * Default page size; onCreate replaces it with Constants.getItemPerPage().
	 */
	int pageSize = 10;
	/**
	 * Paging cursor sent as fromSeq; 0 means no page has been loaded yet, so the next list
	 * response replaces the lists instead of appending.
	 */
	int lastSeq = 0;
	/**
	 * Copied from each list or add response and handed to the adapter with the data.
	 */
	private int hasMore = 0;
	private int imageSize;
	/**
	 * When true, loadSubjects tags the request with the refresh method name so onResult replaces
	 * the lists; onResult sets it back to false afterwards.
	 */
	boolean refreshing = false;
	private boolean flagUnused = false;
	private int indexUnused = -1;
	/**
	 * Adapter position of the row being deleted; together with deleteSubjectSeq it tells onResult
	 * which entries to drop once the delete succeeds.
	 */
	int deletePosition = -1;
	int deleteSubjectSeq = -1;
	private int likePositionUnused = -1;
	/**
	 * Position and seq of the last liked row, set in onLike and read when the like response
	 * arrives.
	 */
	private int likePosition = -1;
	private int likeSubjectSeq = -1;
	private int dislikePositionUnused = -1;
	/**
	 * Position and seq of the last disliked row, used the same way as the like fields.
	 */
	private int dislikePosition = -1;
	private int dislikeSubjectSeq = -1;
	/**
	 * Both lists come from the server response and are handed to the adapter; onResult edits them
	 * in place for delete, like and dislike.
	 */
	private List<Subject> selectedSubjects;
	private List<Subject> subjects;

	// view components
	private ThumbImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ThumbImageView image4;
	/**
	 * Also read by hideKeyboard for its window token and by listener classes in this package.
	 */
	EditText editText;
	private TextView addBackground;
	private TextView addIcon;
	RelativeLayout arrowLayout;
	private RelativeLayout addButtonLayout;
	SwipeRefreshLayout swipeRefresh;
	private RecyclerView recyclerView;
	private SubjectAdapter adapter;

	/**
	 * The delete confirmation dialog; kept so DeleteClickListener and onDestroy can dismiss it.
	 */
	MessageDialog dialog;

	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshListener(this);

	/**
	 * Builds the screen and starts the first subject request; initToolbar and initViews must run
	 * after setContentView because they look up views from that layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject);

		context = this;

		// setStatusBarColor takes effect only when the window draws system bar backgrounds and the
		// status bar is not translucent, so both flags are adjusted first.
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}

		imageSize = Constants.THIRD_SPACING_VALUE;

		// Must be set before initViews, which sends the first request with this page size.
		pageSize = Constants.getItemPerPage();

		initToolbar();
		initViews();

		StatisticsTracker.track(context, getString(R.string.STATISTICS_Pop_Title_View));

		// GA screen
		Analytics.sendScreen(this, R.string.ga_screen_subjectview);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Closes the soft keyboard whenever the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	/**
	 * Releases the dialog and adapter contents and resets the shared IS_PAUSED flag that initViews
	 * may have set for the tutorial.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		hideKeyboard();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		if (adapter != null) {
			adapter.clear();
		}

		Constants.IS_PAUSED = false;
	}

	/**
	 * closeActivity runs after the default back handling so the custom closing animation is
	 * applied.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		closeActivity();
	}

	private void initToolbar() {
		TextView tbTitleView = (TextView) findViewById(R.id.tb_title);
		tbTitleView.setText(R.string.subject_tb_title);
		tbTitleView.setTextSize(16);
		((ImageView) findViewById(R.id.tb_back)).setOnClickListener(new BackClickListener(this));
		((ImageView) findViewById(R.id.tb_close)).setOnClickListener(new ReloadClickListener(this));
	}

	/**
	 * Reads the intent extras, fills the image row, sends the first subject request and wires the
	 * input field, arrows and list; it expects the launching intent to carry extras.
	 */
	private void initViews() {
		// The four images are squares of imageSize; their background strip is 2 dp taller.
		LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(imageSize, imageSize);
		image1 = (ThumbImageView) findViewById(R.id.image1);
		image1.setLayoutParams(imageParam);
		image1.setOnClickListener(this);
		image2 = (ImageView) findViewById(R.id.image2);
		image2.setLayoutParams(imageParam);
		image2.setOnClickListener(this);
		image3 = (ImageView) findViewById(R.id.image3);
		image3.setLayoutParams(imageParam);
		image3.setOnClickListener(this);
		image4 = (ThumbImageView) findViewById(R.id.image4);
		image4.setLayoutParams(imageParam);
		image4.setOnClickListener(this);
		RelativeLayout.LayoutParams imageBgParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageSize + CommonUtils.dpToPx(this, 2f));
		findViewById(R.id.image_bg).setLayoutParams(imageBgParam);

		Bundle bundle = getIntent().getExtras();
		storySeq = bundle.getInt("storySeq", -1);
		from = bundle.getInt("from");
		storyData = bundle.getParcelable("storyData");

		// storySeq/storyData
		if (storySeq == -1 && storyData != null) {
			// A caller may pass only storyData, so the seq is taken from it.
			storySeq = storyData.getStorySeq();
		}
		if (storyData != null) {
			// Counts the non-empty image URLs to decide where the images come from; with URLs only
			// in slots 1 and 3 the count is 2, so all four slots are filled from storyData and
			// mode stays 0.
			int imageCount = 0;
			if (CommonUtils.isNotEmpty(storyData.getImageURL1())) {
				imageCount += 1;
			}
			if (CommonUtils.isNotEmpty(storyData.getImageURL2())) {
				imageCount += 1;
			}
			if (CommonUtils.isNotEmpty(storyData.getImageURL3())) {
				imageCount += 1;
			}
			if (CommonUtils.isNotEmpty(storyData.getImageURL4())) {
				imageCount += 1;
			}

			if (imageCount > 0) {
				// An image seq of 0 shows the reported placeholder instead of loading the URL.
				if (storyData.getImageSeq1() == 0) {
					image1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
				} else {
					ImageLoader.getInstance().displayImage(storyData.getImageURL1(), image1);
				}
				if (storyData.getImageSeq2() == 0) {
					image2.setImageResource(R.drawable.ic_reported_01);
				} else {
					ImageLoader.getInstance().displayImage(storyData.getImageURL2(), image2);
				}
				if (storyData.getImageSeq3() == 0) {
					image3.setImageResource(R.drawable.ic_reported_01);
				} else {
					ImageLoader.getInstance().displayImage(storyData.getImageURL3(), image3);
				}
				if (storyData.getImageSeq4() == 0) {
					image4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
				} else {
					ImageLoader.getInstance().displayImage(storyData.getImageURL4(), image4);
				}

				mode = 0;
			} else {
				// With no image URLs in storyData, mode 1 asks the subject list response to supply
				// the images.
				mode = 1;
			}

			// tutorial
			if (from != 16 && !TutorialManager.isTutorialRead(context, Tutorial.SUBJECT1)) {
				// Hands the tutorial the thumbnails and seqs of all four images, anchored on the
				// first image view.
				TutorialManager.attachSubject1Listener(this,
						image1,
						storyData.getThumbnailURL1(),
						storyData.getThumbnailURL2(),
						storyData.getThumbnailURL3(),
						storyData.getThumbnailURL4(),
						storyData.getImageSeq1(),
						storyData.getImageSeq2(),
						storyData.getImageSeq3(),
						storyData.getImageSeq4()
						);
				// Static flag shared with other screens; onDestroy sets it back to false.
				Constants.IS_PAUSED = true;
			}
		} else {
			// Without storyData the images can only come from the list response.
			mode = 1;
		}

		// initial subject loading
		loadSubjects(storySeq, pageSize, lastSeq, mode, true);

		// view mapping
		arrowLayout = (RelativeLayout) findViewById(R.id.layout_arrow);
		addButtonLayout = (RelativeLayout) findViewById(R.id.layout_subject_add_btn);
		addButtonLayout.setOnClickListener(this);
		addBackground = (TextView) findViewById(R.id.subject_add_bg);
		addIcon = (TextView) findViewById(R.id.subject_add_icon);

		// Typing starts with input type TYPE_NULL and a 32 character limit; clicks and key presses
		// go to LoginGateClickListener and EnterKeyListener.
		editText = (EditText) findViewById(R.id.subject_edit);
		// Only a logged-in user gets a focusable field.
		if (LoginChecker.isLoggedIn(context)) {
			editText.setFocusable(true);
		}
		editText.setInputType(InputType.TYPE_NULL);
		editText.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(32)
		});
		editText.addTextChangedListener(this);
		editText.setOnClickListener(new LoginGateClickListener(this));
		editText.setOnKeyListener(new EnterKeyListener(this));

		// arrow position
		ImageView arrow1 = (ImageView) findViewById(R.id.arrow1);
		// Measuring with unspecified specs gives the arrow width before layout, so each arrow can
		// be centred under the boundary between two images.
		arrow1.measure(0, 0);
		arrow1.setPadding(imageSize - arrow1.getMeasuredWidth()/2, 0, 0, 0);
		ImageView arrow2 = (ImageView) findViewById(R.id.arrow2);
		arrow2.measure(0, 0);
		// Each arrow sits at a multiple of imageSize minus half its width, with 2 and 4 extra
		// pixels for the second and third; with imageSize 300 and a 20 px arrow the paddings are
		// 290, 592 and 894.
		arrow2.setPadding(imageSize*2 - arrow2.getMeasuredWidth()/2 + 2, 0, 0, 0);
		ImageView arrow3 = (ImageView) findViewById(R.id.arrow3);
		arrow3.measure(0, 0);
		arrow3.setPadding(imageSize*3 - arrow3.getMeasuredWidth()/2 + 4, 0, 0, 0);

		// adapter
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
		swipeRefresh.setOnRefreshListener(refreshListener);
		// The adapter is created after the first loadSubjects call, which is why loadSubjects and
		// onResult check it for null.
		adapter = new SubjectAdapter(this, from);
		adapter.setListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.subject_recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		new FinishDelayTimer(this, 3000L, 3000L).start();

		// A pending notification for this story is stored under the decimal seq as key, for
		// example "57" for story 57; if the stored value is above 0 the notification is cancelled
		// and the key removed.
		String gcmSeqKey = String.format("%d", storySeq);
		int gcmSeq = AppPreferences.getInstance(this).readInt(gcmSeqKey);
		if (gcmSeq > 0) {
			GCMIntentService.cancelNotification(this, storySeq);
			AppPreferences.getInstance(this).removeValue(gcmSeqKey);
		}
	}

	/**
	 * overridePendingTransition must follow finish to replace the exit animation; 0 means no enter
	 * animation for the screen below.
	 */
	final void closeActivity() {
		finish();
		overridePendingTransition(0, R.anim.activity_close_y);
	}

	/**
	 * 주제 서버 통신
	 */
	// Subject API
	final void loadSubjects(int storySeq, int pageSize, int fromSeq, int mode, boolean progressVisible) {
		// The footer stays disabled until onResult handles the list response, which turns it back
		// on.
		if (adapter != null) {
			adapter.setFooterDisabled(true);
		}

		// Each request sends the method name as "ref" and the JSON body built by RequestBuilder as
		// "data".
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_LIST));
		params.put("data", RequestBuilder.buildSubjectList(storySeq, pageSize, fromSeq, mode).toString());

		// 주제 로딩 결과 구분
		if (refreshing) {
			new RequestTask(this, this, progressVisible, getString(R.string.MASHUP_SUBJECT_LIST_REFRESH)).execute(params);
		} else {
			new RequestTask(this, this, progressVisible, getString(R.string.MASHUP_SUBJECT_LIST)).execute(params);
		}
	}
	/**
	 * The add response carries a full first page, which onResult uses to replace both lists.
	 */
	private void addSubject(int storySeq, String subjectBody, int pageSize) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_ADD));
		params.put("data", RequestBuilder.buildAddSubject(storySeq, subjectBody, pageSize).toString());
		params.put("statistics", getString(R.string.STATISTICS_DEFAULT));
		new RequestTask(this, this, true, getString(R.string.MASHUP_SUBJECT_ADD)).execute(params);
	}
	/**
	 * Package-visible so DeleteClickListener can call it after the user confirms.
	 */
	final void deleteSubject(int storySeq, int subjectSeq) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_DELETE));
		params.put("data", RequestBuilder.buildSubjectParams(storySeq, subjectSeq).toString());
		params.put("statistics", getString(R.string.STATISTICS_DEFAULT));
		new RequestTask(this, this, true, getString(R.string.MASHUP_SUBJECT_DELETE)).execute(params);
	}
	/**
	 * Like and dislike run without a progress indicator; their responses update counts locally
	 * instead of reloading.
	 */
	private void likeSubject(int storySeq, int subjectSeq) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_LIKE));
		params.put("data", RequestBuilder.buildSubjectParams(storySeq, subjectSeq).toString());
		params.put("statistics", getString(R.string.STATISTICS_DEFAULT));
		new RequestTask(this, this, false, getString(R.string.MASHUP_SUBJECT_LIKE)).execute(params);
	}
	private void dislikeSubject(int storySeq, int subjectSeq) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_DISLIKE));
		params.put("data", RequestBuilder.buildSubjectParams(storySeq, subjectSeq).toString());
		params.put("statistics", getString(R.string.STATISTICS_DEFAULT));
		new RequestTask(this, this, false, getString(R.string.MASHUP_SUBJECT_DISLIKE)).execute(params);
	}
	/**
	 * Started from onActivityResult with the report type chosen on the report screen.
	 */
	private void reportSubject(int storySeq, int subjectSeq, int reportType) {
		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.MASHUP_SUBJECT_REPORT));
		params.put("data", RequestBuilder.buildReportSubject(storySeq, subjectSeq, reportType).toString());
		new RequestTask(this, this, true, getString(R.string.MASHUP_SUBJECT_REPORT)).execute(params);
	}

	/**
	 * 주제 서버 응답.
	 * 1. 초기 로딩
	 * 2. 주제 추가하기
	 * 3. 더 보기
	 * 4. 주제 삭제하기
	 * 5. 좋아요
	 * 6. 싫어요
	 * 7. 신고하기
	 */
	@Override
	public void onResult(ApiResult result) {
		// response validation
		if (!ApiClient.checkResult(this, result)) {
			// A response that fails ApiClient.checkResult changes no state here.
			return;
		}

		// The method name tells which request this response belongs to.
		String ref = result.getMethod();

		// Both the normal and the refresh list responses are parsed the same way; they differ only
		// in whether the lists are replaced.
		if (getString(R.string.MASHUP_SUBJECT_LIST).equals(ref) ||
				getString(R.string.MASHUP_SUBJECT_LIST_REFRESH).equals(ref)) {
			// network result parsing
			// refreshing facility
			boolean refresh = false;
			if (getString(R.string.MASHUP_SUBJECT_LIST_REFRESH).equals(ref)) {
				refresh = true;
			}

			// Undoes the footer disabling done in loadSubjects.
			if (adapter != null) {
				adapter.setFooterDisabled(false);
			}

			// List responses use RealmSkipFieldStrategy while add responses use RealmSkipStrategy
			// when deserialising.
			Gson gson = new GsonBuilder()
					.setExclusionStrategies(new RealmSkipFieldStrategy(this))
					.create();
			SubjectList subjectList = gson.fromJson(result.getData().toString(), SubjectList.class);

			// In mode 1 the first four images of the response fill the four views in order; any
			// further images match no case and are ignored.
			if (mode == 1) {
				List<Image> images = subjectList.getData().getImageList();
				if (images != null) {
					for (int i=0; i<images.size(); i++) {
						switch (i) {
							case 0:
								ImageLoader.getInstance().displayImage(images.get(i).getThumbnailURL(), image1);
								break;
							case 1:
								ImageLoader.getInstance().displayImage(images.get(i).getThumbnailURL(), image2);
								break;
							case 2:
								ImageLoader.getInstance().displayImage(images.get(i).getThumbnailURL(), image3);
								break;
							case 3:
								ImageLoader.getInstance().displayImage(images.get(i).getThumbnailURL(), image4);
								break;
						}
					}
				}
			}

			// Appends only when lists already exist, this is not a refresh and a cursor is set;
			// for example after the first page sets lastSeq to 42, onLoadMore sends 42 and this
			// page is appended, while a refresh replaces everything.
			boolean addition = subjects != null && !refresh && lastSeq != 0;
			if (addition) {
				// When appending, only subjects grows; selectedSubjects keeps the list from the
				// last full load.
				subjects.addAll(subjectList.getData().getSubjectList());
				hasMore = subjectList.getData().getHasMore();
				lastSeq = subjectList.getData().getLastSeq();
				// attach data to adapter
				if (adapter != null) {
					adapter.setData(selectedSubjects, subjects, hasMore, false);
				}
			} else {
				// Full replacement: both lists, hasMore and the cursor come from this response.
				subjects = subjectList.getData().getSubjectList();
				selectedSubjects = subjectList.getData().getSelectedSubjectList();
				hasMore = subjectList.getData().getHasMore();
				lastSeq = subjectList.getData().getLastSeq();
				// attach data to adapter
				if (adapter != null) {
					adapter.setData(selectedSubjects, subjects, hasMore, true);
				}
			}

			// refreshing is done
			if (refresh) {
				// Clearing the flag makes the next loadSubjects call a normal request again.
				refreshing = false;
			}
		} else if (getString(R.string.MASHUP_SUBJECT_ADD).equals(ref)) {
			// network result parsing
			Gson gson = new GsonBuilder()
					.setExclusionStrategies(new RealmSkipStrategy(this))
					.create();
			SubjectList subjectList = gson.fromJson(result.getData().toString(), SubjectList.class);

			// reload adapter
			subjects = subjectList.getData().getSubjectList();
			// After adding, the lists are reloaded from the response, hasMore and the cursor are
			// reset, and the list scrolls to the position returned by getSubjectCount.
			selectedSubjects = subjectList.getData().getSelectedSubjectList();
			hasMore = subjectList.getData().getHasMore();
			lastSeq = subjectList.getData().getLastSeq();

			if (adapter != null) {
				adapter.setData(selectedSubjects, subjects, hasMore, true);
				recyclerView.scrollToPosition(adapter.getSubjectCount());
			}
		} else if (getString(R.string.MASHUP_SUBJECT_DELETE).equals(ref)) {
			// The view type at the stored position tells which list the row was shown from.
			if (deletePosition > -1 && adapter != null) {
				int type = adapter.getItemViewType(deletePosition);
				if (type == adapter.viewTypeGroup) {
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						// In the group section the adapter position is used directly as the index
						// into selectedSubjects.
						selectedSubjects.remove(deletePosition);
					}
					if (subjects != null && subjects.size() > 0) {
						int removePosition = -1;
						// The same subject may also be in the other list, so it is looked up there
						// by seq and removed if found.
						for (int i=0; i<subjects.size(); i++) {
							if (subjects.get(i).getSubjectSeq() == deleteSubjectSeq) {
								removePosition = i;
								break;
							}
						}
						if (removePosition > -1) {
							subjects.remove(removePosition);
						}
					}
				} else if (type == adapter.viewTypeReply) {
					if (subjects != null && subjects.size() > 0) {
						// Reply rows are offset by getSubjectCount; for example, position 5 with a
						// count of 3 removes subjects index 2.
						subjects.remove(deletePosition - adapter.getSubjectCount());
					}
					// The matching entry in selectedSubjects is removed by seq, as in the group
					// case.
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						int removePosition = -1;
						for (int i=0; i<selectedSubjects.size(); i++) {
							if (selectedSubjects.get(i).getSubjectSeq() == deleteSubjectSeq) {
								removePosition = i;
								break;
							}
						}
						if (removePosition > -1) {
							selectedSubjects.remove(removePosition);
						}
					}
				}

				// update data
				adapter.setData(selectedSubjects, subjects, hasMore, false);
			}
		} else if (getString(R.string.MASHUP_SUBJECT_LIKE).equals(ref)) {
			// Likes are counted locally instead of reloading: the row at the stored position and
			// the entry with the same seq in the other list each get one more like.
			if (likePosition > -1 && adapter != null) {
				int type = adapter.getItemViewType(likePosition);
				if (type == adapter.viewTypeGroup) {
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						Subject _subject = selectedSubjects.get(likePosition);
						// A group row is indexed in selectedSubjects by its adapter position.
						_subject.setLikeCount(_subject.getLikeCount() + 1);
					}
					// Only the first entry in subjects with the liked seq is incremented.
					if (subjects != null && subjects.size() > 0) {
						for (Subject subject : subjects) {
							if (subject.getSubjectSeq() == likeSubjectSeq) {
								subject.setLikeCount(subject.getLikeCount() + 1);
								break;
							}
						}
					}
				} else if (type == adapter.viewTypeReply) {
					if (subjects != null && subjects.size() > 0) {
						// A reply row's index in subjects is its position minus getSubjectCount.
						Subject _subject = subjects.get(likePosition - adapter.getSubjectCount());
						_subject.setLikeCount(_subject.getLikeCount() + 1);
					}
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						for (Subject subject : selectedSubjects) {
							if (subject.getSubjectSeq() == likeSubjectSeq) {
								subject.setLikeCount(subject.getLikeCount() + 1);
								break;
							}
						}
					}
				}

				// update data
				adapter.notifyDataSetChanged();
			}
		} else if (getString(R.string.MASHUP_SUBJECT_DISLIKE).equals(ref)) {
			// Mirrors the like branch, raising dislike counts in the row at the stored position
			// and in the entry with the same seq in the other list.
			if (dislikePosition > -1 && adapter != null) {
				int type = adapter.getItemViewType(dislikePosition);
				if (type == adapter.viewTypeGroup) {
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						Subject _subject = selectedSubjects.get(dislikePosition);
						_subject.setDislikeCount(_subject.getDislikeCount() + 1);
					}
					if (subjects != null && subjects.size() > 0) {
						for (Subject subject : subjects) {
							if (subject.getSubjectSeq() == dislikeSubjectSeq) {
								subject.setDislikeCount(subject.getDislikeCount() + 1);
								break;
							}
						}
					}
				} else if (type == adapter.viewTypeReply) {
					if (subjects != null && subjects.size() > 0) {
						Subject _subject = subjects.get(dislikePosition - adapter.getSubjectCount());
						_subject.setDislikeCount(_subject.getDislikeCount() + 1);
					}
					if (selectedSubjects != null && selectedSubjects.size() > 0) {
						for (Subject subject : selectedSubjects) {
							if (subject.getSubjectSeq() == dislikeSubjectSeq) {
								subject.setDislikeCount(subject.getDislikeCount() + 1);
								break;
							}
						}
					}
				}

				// update data
				adapter.notifyDataSetChanged();
			}
		} else if (getString(R.string.MASHUP_SUBJECT_REPORT).equals(ref)) {
			// show success message
			Toast.makeText(this, getString(R.string.report_success_toast_message), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 이벤트 리스너
	 * 1. 서브젝트 추가 버튼 및 "+"
	 * 2. 나머지 뷰들
	 * 3. 액션 리스너 (삭제, 좋아요, 싫어요, 신고하기)
	 */
	@Override
	public void onClick(View view) {
		// Clicks that Constants.isRapidClick reports as too quick are ignored.
		if (Constants.isRapidClick()) {
			return;
		}

		// Images 1 to 4 open the photo view at indices 0 to 3, passing storyData when present and
		// otherwise only storySeq.
		switch (view.getId()) {
			case R.id.image1: {
				// transit to photo view
				if (storyData == null) {
					ActivityNavigator.openPhotoViewAtPosition(context, storySeq, 0, 20);
				} else {
					ActivityNavigator.openPhotoViewWithStory(context, storyData, 0, 20);
				}
				break;
			}
			case R.id.image2: {
				// transit to photo view
				if (storyData == null) {
					ActivityNavigator.openPhotoViewAtPosition(context, storySeq, 1, 20);
				} else {
					ActivityNavigator.openPhotoViewWithStory(context, storyData, 1, 20);
				}
				break;
			}
			case R.id.image3: {
				// transit to photo view
				if (storyData == null) {
					ActivityNavigator.openPhotoViewAtPosition(context, storySeq, 2, 20);
				} else {
					ActivityNavigator.openPhotoViewWithStory(context, storyData, 2, 20);
				}
				break;
			}
			case R.id.image4: {
				// transit to photo view
				if (storyData == null) {
					ActivityNavigator.openPhotoViewAtPosition(context, storySeq, 3, 20);
				} else {
					ActivityNavigator.openPhotoViewWithStory(context, storyData, 3, 20);
				}
				break;
			}
			// The add button submits the text in the input field.
			case R.id.layout_subject_add_btn: {
				submitSubject();
				break;
			}
		}
	}

	// activity result listener
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 101 triggers a report; the chosen type is sent plus
		// one, so type 0 is sent as 1.
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			int subjectSeq = data.getExtras().getInt("subjectSeq");
			int reportType = data.getExtras().getInt("selectReportType");
			// request API
			reportSubject(storySeq, subjectSeq, reportType + 1);
		}
	}

	/**
	 * implemented override methods
	 */
	@Override
	public void onDelete(int position, int subjectSeq) {
		// MessageDialog
		View.OnClickListener dismiss = new DismissClickListener(this);
		// The dialog's delete button runs DeleteClickListener, which sends the request; the other
		// button only dismisses.
		View.OnClickListener delete = new DeleteClickListener(this, subjectSeq, position);
		dialog = new MessageDialog(this,
				context.getString(R.string.notification),
				context.getString(R.string.subject_delete_dialog_content),
				dismiss,
				delete,
				context.getString(R.string.cancel),
				context.getString(R.string.delete));
		// A touch outside does not cancel the dialog, so it closes only through its buttons or
		// onDestroy.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onLike(int position, int subjectSeq) {
		// request API
		likeSubject(storySeq, subjectSeq);
		// The position and seq are stored for onResult, which uses them to raise the like count.
		likePosition = position;
		likeSubjectSeq = subjectSeq;
	}

	@Override
	public void onDislike(int position, int subjectSeq) {
		// request API
		dislikeSubject(storySeq, subjectSeq);
		// The position and seq are stored for onResult, which uses them to raise the dislike
		// count.
		dislikePosition = position;
		dislikeSubjectSeq = subjectSeq;
	}

	/**
	 * Opens the report screen for this subject; its result comes back through onActivityResult.
	 */
	@Override
	public void onReport(int subjectSeq, String subjectBody) {
		ActivityNavigator.openDeclareWithSubject(context, 1, subjectSeq, subjectBody);
	}

	@Override
	public void onLoadMore() {
		// Mode is reset to 0 so this and later list responses skip the image handling in onResult.
		mode = 0;
		loadSubjects(storySeq, pageSize, lastSeq, mode, false);
	}

	/**
	 * Scrolls so the row the adapter reports as opened is brought into view.
	 */
	@Override
	public void onMoreOpened(int position) {
		recyclerView.scrollToPosition(position);
	}

	/**
	 * helper methods
	 */
	public void postDelayedTask() {
		// The Handler is bound to the calling thread's looper, so SubjectKeyboardRunnable runs on
		// that thread after 500 ms.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new SubjectKeyboardRunnable(this), 500);
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the input field's window token, so editText must already be assigned, which
		// initViews does.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * implemented override methods
	 */
	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		/** unused */
	}

	/**
	 * Every edit re-evaluates whether the add button is enabled.
	 */
	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// add button state
		updateAddButtonState();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		/** unused */
	}

	/**
	 * Package-visible so listener classes in this package can also submit.
	 */
	final void submitSubject() {
		if (editText != null) {
			String body = editText.getText().toString();
			// An empty field shows the hint as a toast and sends nothing.
			if (body.length() <= 0) {
				Toast.makeText(this, R.string.subject_edit_hint, Toast.LENGTH_SHORT).show();
				return;
			}

			// GA event
			Analytics.sendEvent(context, R.string.ga_screen_subjectview, R.string.ga_action_subject_add);

			// Line breaks are removed before sending, so "a\nb" is sent as "ab".
			String filtered = body.replace("\n", "");
			hideKeyboard();

			// reload from server
			addSubject(storySeq, filtered, pageSize);
			// Clearing the field fires onTextChanged, which disables the add button again.
			editText.setText("");
		}
	}

	/**
	 * A disabled view does not dispatch clicks, so the add layout stops reaching onClick while the
	 * field is empty; submitSubject still checks the length itself.
	 */
	private void updateAddButtonState() {
		if (editText != null && addBackground != null && addIcon != null) {
			// add button background color
			if (editText.getText().length() > 0) {
				addBackground.setEnabled(true);
				addIcon.setEnabled(true);
				addButtonLayout.setEnabled(true);
			} else {
				addBackground.setEnabled(false);
				addIcon.setEnabled(false);
				addButtonLayout.setEnabled(false);
			}
		}
	}

}
