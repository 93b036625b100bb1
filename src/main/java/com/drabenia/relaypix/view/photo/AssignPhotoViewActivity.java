/*
 * Full-screen pager over up to four photos passed in as intent extras, with a close button and a
 * path for reporting a photo. onCreate reads the extras into the fields, then initViews sizes the
 * pager and setupAdapter counts the non-empty URLs and binds the adapter. Tapping declare opens a
 * screen through ActivityNavigator. A result of 101 with RESULT_OK sends a report request, and a
 * successful reply returns RESULT_OK to the caller and closes.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;

import java.util.HashMap;

public class AssignPhotoViewActivity extends Activity implements View.OnClickListener, ResultCallback, DeclareClickListener {

	private ImageView closeButton;
	private AssignPhotoPagerAdapter adapter;
	ViewPager viewPager;

    /**
     * Four fixed slots instead of a list; slot n of each group describes the same photo.
     */
    private String imageUrl1, imageUrl2, imageUrl3, imageUrl4;
    private int imageSeq1, imageSeq2, imageSeq3, imageSeq4;
    private String thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4;

	int selectImagePosition;
	/**
	 * Filled by setupAdapter, which runs once, so it ends between 0 and 4.
	 */
	private int imageCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_photoview);
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

		Bundle extras = getIntent().getExtras();

        selectImagePosition = extras.getInt("selectImagePosition", 0);

        // A missing key leaves the URL null and the matching getInt value 0.
        imageUrl1 = extras.getString("imageURL1");
        imageUrl2 = extras.getString("imageURL2");
        imageUrl3 = extras.getString("imageURL3");
        imageUrl4 = extras.getString("imageURL4");
        imageSeq1 = extras.getInt("imageSeq1");
        imageSeq2 = extras.getInt("imageSeq2");
        imageSeq3 = extras.getInt("imageSeq3");
        imageSeq4 = extras.getInt("imageSeq4");
        thumbnailUrl1 = extras.getString("thumbnailUrl1");
        thumbnailUrl2 = extras.getString("thumbnailUrl2");
        thumbnailUrl3 = extras.getString("thumbnailUrl3");
        thumbnailUrl4 = extras.getString("thumbnailUrl4");

		// initViews must come first, because setupAdapter uses the viewPager it looks up.
		initViews();
		setupAdapter();



        new PageSwitchTimer(this, 300L, 100L).start();
        Analytics.sendScreen(this, R.string.ga_screen_photoview);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		closePhotoView();
	}

	/**
	 * Cancels the result so the caller sees no report. The exit animation is set after finish() so
	 * it applies to this closing transition.
	 */
	private void closePhotoView() {
		setResult(Activity.RESULT_CANCELED);

		finish();
		overridePendingTransition(0, R.anim.activity_close_y);
	}

	private void initViews() {

		viewPager = (ViewPager) findViewById(R.id.viewpager_photo);
		closeButton = (ImageView) findViewById(R.id.tb_close);

		// Takes off two 11dp margins and adds 40dp, a net of +18dp. For example, if dpToPx returns
		// 22 and 80, the height is LIST_HEIGHT_VALUE + 36 px.
		int listHeight = Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(this, 11.0F) * 2
				+ CommonUtils.dpToPx(this, 40.0F);

		LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, listHeight);

		viewPager.setLayoutParams(photoParams);

		closeButton.setOnClickListener(this);
	}

	private void setupAdapter() {

        // Each slot is counted on its own, so an empty slot 2 with slots 1 and 3 set still gives a
        // count of 2 while slot 3 keeps its URL.
        if(CommonUtils.isNotEmpty(imageUrl1)) imageCount++;
        if(CommonUtils.isNotEmpty(imageUrl2)) imageCount++;
        if(CommonUtils.isNotEmpty(imageUrl3)) imageCount++;
        if(CommonUtils.isNotEmpty(imageUrl4)) imageCount++;

		adapter = new AssignPhotoPagerAdapter(this, imageUrl1, imageUrl2, imageUrl3, imageUrl4,
                thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4, imageCount);
        adapter.setListener(this);
		viewPager.setAdapter(adapter);
		// A limit of 4 keeps every page of at most four alive, so swiping back never reloads a
		// photo.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setPageMargin(CommonUtils.dpToPx(this, 5.0F));
		// With clipping off, neighbouring pages can draw into the padding beside the current page.
		viewPager.setClipToPadding(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_close:
			closePhotoView();
			break;

		default:
			break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // The report type index from the declare screen is shifted up by one, so index 0
                // is sent as 1.
                reportPhoto(intent.getExtras().getInt("selectImageSeq"), intent.getExtras().getInt("selectReportType") + 1);
            }
        }
    }

    private void reportPhoto(int selectImageSeq, int selectReportType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", this.getString(R.string.MASHUP_DOING_REPORT));
        params.put("data", RequestBuilder.buildReport(selectImageSeq, selectReportType).toString());
        // The method string is both the ref parameter and the task tag, and onResult compares it
        // with result.getMethod() to recognise this reply.
        new RequestTask(this, this, true, this.getString(R.string.MASHUP_DOING_REPORT)).execute(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // Results that fail checkResult, or that belong to another method, are ignored and leave
        // the activity open.
        if(ApiClient.checkResult(this, result)) {
            if(this.getString(R.string.MASHUP_DOING_REPORT).equals(result.getMethod())) {
                setResult(Activity.RESULT_OK);
                finish();
                Toast.makeText(this, getString(R.string.report_success_toast_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDeclareClicked(int selectIndex) {

        // Passes all four thumbnails and sequences, so the declare screen can show every photo,
        // with selectIndex marking the tapped one.
        ActivityNavigator.openDeclare(this, 0, -1, thumbnailUrl1, thumbnailUrl2,
                thumbnailUrl3, thumbnailUrl4, imageSeq1, imageSeq2, imageSeq3, imageSeq4, selectIndex);
    }
}
