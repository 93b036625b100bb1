/*
 * Shows up to four photos of one story in a swipeable pager, paging starting at the image the
 * caller selected. Image URLs, sequence numbers and thumbnails come from intent extras, while the
 * story's photo data is read from the local Realm cache first and then requested from the server.
 * When the server result arrives, it is written back to Realm and its image list replaces the
 * adapter's images. The Realm opened in onCreate stays open until onDestroy closes it.
 */
package com.drabenia.relaypix.view.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.data.DoingPhotoView;
import com.drabenia.relaypix.data.DoingPhotoViewData;
import com.drabenia.relaypix.database.RealmManager;

import java.util.HashMap;

public class DoingPhotoViewActivity extends Activity implements OnPageChangeListener, View.OnClickListener, ResultCallback {

	ViewPager viewPager;
    private ImageView backButton;
    private ImageView closeButton;
    private io.realm.Realm realm;
    /**
     * Defaults to 0 when the extra is missing; it keys both the Realm lookup and the server
     * request.
     */
    private int doingStorySeq = 0;
    private DoingPhotoViewData photoData;
    private int imageCount = 0;
    /**
     * Updated by onPageSelected as the user swipes, while initialPosition keeps the position the
     * screen opened at.
     */
    int selectedPosition;
    private PhotoPagerAdapter pagerAdapter;
    private String firstImageUrl, secondImageUrl, thirdImageUrl, fourthImageUrl;
    private int firstImageSeq,	secondImageSeq, thirdImageSeq, fourthImageSeq;
    private String firstThumbnailUrl,	secondThumbnailUrl,	thirdThumbnailUrl, fourthThumbnailUrl;
    /**
     * Only the value 13 for from changes how the adapter is built in setupPager.
     */
    private int from, initialPosition;
    
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doing_photoview);
        
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
        // the translucent status flag is cleared, so both flags are set first.
        if(DeviceUtils.isLollipopOrLater()) {//Lollipop
    		Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    		window.setStatusBarColor(getResources().getColor(R.color.indicator_bg)); 
    	}
        
        realm = RealmManager.getInstance().getRealm(this);
        // Missing int extras read as 0 and missing string extras as null, which setupPager treats
        // as an absent image.
        Bundle bundle = getIntent().getExtras();
        doingStorySeq = bundle.getInt("doingStorySeq", 0);
        selectedPosition = bundle.getInt("selectImagePosition", 0);
        initialPosition = selectedPosition;
        firstImageUrl = bundle.getString("imageURL1");
        secondImageUrl = bundle.getString("imageURL2");
        thirdImageUrl = bundle.getString("imageURL3");
        fourthImageUrl = bundle.getString("imageURL4");
        firstImageSeq = bundle.getInt("imageSeq1");
        secondImageSeq = bundle.getInt("imageSeq2");
        thirdImageSeq = bundle.getInt("imageSeq3");
        fourthImageSeq = bundle.getInt("imageSeq4");
        firstThumbnailUrl = bundle.getString("thumbnailUrl1");
        secondThumbnailUrl = bundle.getString("thumbnailUrl2");
        thirdThumbnailUrl = bundle.getString("thumbnailUrl3");
        fourthThumbnailUrl = bundle.getString("thumbnailUrl4");
        from = bundle.getInt("from");
        
        // Cached data from an earlier visit, available before the network reply.
        photoData = RealmManager.getInstance().getDoingPhotoViewData(realm, doingStorySeq);
        
        // The request runs asynchronously and its reply is delivered to onResult, so setupPager
        // below normally runs before the fresh data is applied.
        loadDoingPhoto(doingStorySeq);
        initViews();
        setupPager();
        
    	new DoingPhotoTimer(this, 300, 100).start();
    	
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
        // Closes the Realm instance obtained in onCreate.
        if (realm != null) realm.close();
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// closeActivity adds the downward close animation on top of the default back handling.
    	closeActivity();
    }
    
    private void closeActivity() {
    	this.finish();
    	overridePendingTransition(0, R.anim.activity_close_y);
    }
    
    private void initViews() {
    	backButton = (ImageView)findViewById(R.id.tb_back);
    	closeButton = (ImageView)findViewById(R.id.tb_close);
    	backButton.setOnClickListener(this);
    	closeButton.setOnClickListener(this);
    	
    	// The list height loses 11dp top and bottom, then gains 40dp. The pager ends up at
    	// Constants.LIST_HEIGHT_VALUE + 18dp, converted to px.
    	int LIST_HEIGHT = Constants.LIST_HEIGHT_VALUE - (CommonUtils.dpToPx(this, 11)*2); // 11(상하 위치조정)
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LIST_HEIGHT + CommonUtils.dpToPx(this, 40));    	
    	
    	viewPager = (ViewPager)findViewById(R.id.viewpager_photo);
    	viewPager .setLayoutParams(params);
    	viewPager.addOnPageChangeListener(this);
    }

    private void setupPager() {
    	
    	// Each slot is counted on its own, so URLs in slots 1 and 3 with slot 2 empty still give
    	// imageCount 2.
    	if (CommonUtils.isNotEmpty(firstImageUrl)) {    		
    		imageCount++;
    	}
    	if (CommonUtils.isNotEmpty(secondImageUrl)) {    		
    		imageCount++;
    	}
    	if (CommonUtils.isNotEmpty(thirdImageUrl)) {    		
    		imageCount++;
    	}
    	if (CommonUtils.isNotEmpty(fourthImageUrl)) {    		
    		imageCount++;
    	}
    	
    	// Both branches pass the same images; only the mode value (1 or 13) differs, and the
    	// starting position is passed only in the 13 case, otherwise -1.
    	if (from != 13) {
    		pagerAdapter = new PhotoPagerAdapter(
        		this,
        		firstImageUrl,
        		secondImageUrl,
        		thirdImageUrl,
        		fourthImageUrl,
        		firstThumbnailUrl,	
        		secondThumbnailUrl,	
        		thirdThumbnailUrl,	
        		fourthThumbnailUrl,
        		firstImageSeq,	
        		secondImageSeq,	
        		thirdImageSeq,
        		fourthImageSeq,
        		imageCount,
        		1,
        		-1,
        		-1
        	);
    	} else {
    		pagerAdapter = new PhotoPagerAdapter(
    				this,
    				firstImageUrl,
    				secondImageUrl,
    				thirdImageUrl,
    				fourthImageUrl,
    				firstThumbnailUrl,	
    				secondThumbnailUrl,	
    				thirdThumbnailUrl,	
    				fourthThumbnailUrl,
    				firstImageSeq,	
    				secondImageSeq,	
    				thirdImageSeq,
    				fourthImageSeq,
    				imageCount,
    				13,
    				-1,
    				initialPosition
    				);
    	}
    	
    	viewPager.setAdapter(pagerAdapter);
    	// With at most four images, a limit of 4 keeps every page created while swiping.
    	viewPager.setOffscreenPageLimit(4);
    	viewPager.setPageMargin(CommonUtils.dpToPx(this, 5));
    	// Lets neighbouring pages draw into the pager's padding next to the 5dp margin.
    	viewPager.setClipToPadding(false);
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tb_back:
			// Back reports a cancelled result to the caller, while close opens the main screen
			// without setting a result.
			setResult(Activity.RESULT_CANCELED);
			closeActivity();
			break;
		case R.id.tb_close:
			ActivityNavigator.openMain(this);
			closeActivity();			
			break;
		}
	}

	/*
	 * OnPageChangeListener
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		selectedPosition = position;
	}

	private void loadDoingPhoto(int seq) {
		HashMap<String, Object> taskParams = new HashMap<String, Object>();
        // The same resource string is sent as "ref" and later matched against the reply's method
        // in onResult.
        taskParams.put("ref", getString(R.string.MASHUP_DOING_VIEW));
        taskParams.put("data", RequestBuilder.createDoingViewRequest(seq).toString());
		new RequestTask(this, this, false, getString(R.string.MASHUP_DOING_VIEW)).execute(taskParams);
	}
	
	@Override
	public void onResult(ApiResult apiResult) {
		// Replies for other methods, or ones rejected by checkResult, are ignored.
		if (ApiClient.checkResult(this, apiResult)) {
			if (getString(R.string.MASHUP_DOING_VIEW).equals(apiResult.getMethod())) {
		        Gson gson =  new GsonBuilder()
					.setExclusionStrategies(new ExclusionStrategy[]{new GsonRealmExclusion(this)})
					.create();
				DoingPhotoView doingPhotoView = gson.fromJson(apiResult.getData().toString(), DoingPhotoView.class);
				if (doingPhotoView != null) {
					// Stored first so the next visit finds this data through
					// getDoingPhotoViewData, then shown only if the adapter and image list both
					// exist.
					RealmManager.getInstance().setDoingPhotoViewData(this, doingPhotoView.getData());
					photoData = doingPhotoView.getData();
					if (pagerAdapter != null && photoData != null && photoData.getImageList() != null) {
						pagerAdapter.setImages(photoData.getImageList()); 
					}
				}
			}
		}
	}
}
