/*
 * Hosts a web view opened on the Google image search page, where the user browses and captures
 * what is on screen as the image for a story step. A capture keeps a full copy and a square copy
 * of the bitmap in static fields on Constants and opens the preview screen with the story
 * sequence, step, due date and call type taken from the intent. The result the preview returns for
 * request 103 is passed on to this screen's own caller. Back moves through the web history before
 * finishing. A banner ad is added only when app parameters are available.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.control.ExWebView;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;

 public class ImageSearchWebViewActivity extends Activity implements
        View.OnClickListener {
    ImageView backButton, closeButton;
    RelativeLayout webViewContainer;
    ExWebView webView;
    ImageView captureButton;
	/**
	 * Read from the intent extras and passed unchanged to the preview screen on capture.
	 */
	int doingStorySeq, stepId;
	long dueDate;
	/**
	 * "seed" and "assign" show the first web search tutorial step once, until it is marked as
	 * read.
	 */
	String callType;
	private AdView adView;
	private LinearLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_search_webview);
		Analytics.sendScreen(this, R.string.ga_screen_web_search);
		this.backButton = (ImageView) this.findViewById(R.id.imagebutton_back);
		this.closeButton = (ImageView) this
				.findViewById(R.id.imagebutton_close);
		this.webViewContainer = (RelativeLayout) this
				.findViewById(R.id.relative_webview);
		this.captureButton = (ImageView) this
				.findViewById(R.id.imagebutton_capture);
		this.backButton.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);
		this.captureButton.setOnClickListener(this);
		Bundle bundle = this.getIntent().getExtras();
		doingStorySeq = bundle.getInt("doingStorySeq");
		stepId = bundle.getInt("stepId");
		dueDate = bundle.getLong("dueDate");
		callType = bundle.getString("callType");
		
		adLayout = (LinearLayout) this.findViewById(R.id.layout_admob);
		
		ServiceInfo serviceInfo = ServiceInfo.getInstance();
		
		// The ad unit id comes from the app parameters, so no ad view is created when they are
		// missing.
		if(serviceInfo.getAppParameter() != null) {
			adView = new AdView(this);
			adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
			adView.setAdUnitId(
					serviceInfo.getAppParameter().getAdMobKey());	
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams adParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			adLayout.addView(adView, adParam);
		}
		
		this.webView = new ExWebView(this.getApplicationContext());
		// Inserted at index 0, so it is drawn beneath the container's other children from the
		// layout.
		this.webViewContainer.addView(this.webView, 0,
				new RelativeLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		WebSettings settings = webView.getSettings();
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// These three settings are applied only below API 18, where they were deprecated.
		if (Build.VERSION.SDK_INT < 18) {
	        settings.setPluginState(WebSettings.PluginState.ON);
	        settings.setAppCacheMaxSize(1);		
			settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		}
		settings.setAllowFileAccess(false);
		settings.setGeolocationEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setBlockNetworkImage(false);
		settings.setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= 14) settings.setTextZoom(100);

		// Pinch zoom stays on through the built-in controls, but the on-screen zoom buttons are
		// hidden.
		if (Build.VERSION.SDK_INT >= 11)settings.setDisplayZoomControls(false);


		settings.setNeedInitialFocus(true);
		settings.setDomStorageEnabled(true);
		webView.loadUrl("http://www.google.com/imghp");

		this.webView.setWebViewClient(new GoogleSearchWebViewClient(this));		
		if(!DeviceUtils.isScrollBarEnabled()) {
			this.webView.setVerticalScrollBarEnabled(false);
			this.webView.setHorizontalScrollBarEnabled(false);
		}
		
		if ("seed".equals(callType) || "assign".equals(callType)) {
			if(!TutorialManager.isTutorialRead(this, Tutorial.WEB_SEARCH_STEP1)) {
				TutorialManager.showWebSearchStep1(this);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cleared, emptied and destroyed before super.onDestroy, then nulled so the destroyed view
		// is not reused.
		if (webView != null) {
			webView.clearCache(true);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		goBackOrFinish();
	}

	void goBackOrFinish() {
		// Page history is used up first; the screen only finishes once the web view cannot go
		// back.
		if (webView.canGoBack() == true) {
			webView.goBack();
		} else {
			Intent i = new Intent();
			this.setResult(Activity.RESULT_CANCELED, i);
			// Back results carry "false" for selectPhotoDlgClose, while the close button sends
			// "true".
			i.putExtra("selectPhotoDlgClose", "false");
			this.finish();	
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.backButton) {
			this.goBackOrFinish();
		} else if (v == this.closeButton) {
			Intent i = new Intent();
			this.setResult(Activity.RESULT_CANCELED, i);
			i.putExtra("selectPhotoDlgClose", "true");
			this.finish();
		} else if (v == this.captureButton) {
			// Skips taps that come too quickly after the previous one, so one capture opens a
			// single preview.
			if (!Constants.isRapidClick()) {
				webView.setDrawingCacheEnabled(true);
				// The drawing cache is copied before caching is turned off, because turning it off
				// discards the cache bitmap.
				Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
				webView.setDrawingCacheEnabled(false);
				// The preview screen reads both images from these static fields, not from the
				// intent.
				Constants.CACHED_TAB_BITMAP = bitmap.copy(
						Bitmap.Config.ARGB_8888, true);
				Constants.CACHED_LOGO_BITMAP_VALUE = ImageUtil
						.toSquareBitmap(bitmap);
				ActivityNavigator.openPreview(this, "web", doingStorySeq, stepId, dueDate, callType);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 103 is handled. For OK, the login_signup and change_profile call types
		// forward just the imageUrl, while any other call type forwards the preview's whole
		// result.
		if (requestCode == 103) {
			if (resultCode == Activity.RESULT_OK) {
				if("login_signup".equals(data.getExtras().getString("callType"))
						|| "change_profile".equals(data.getExtras().getString("callType"))) {
					String imageUrl = data.getExtras().getString("imageUrl");
					Intent i = new Intent();
					i.putExtra("imageUrl", imageUrl);
					setResult(Activity.RESULT_OK, i);
					this.finish();
				} else {
					setResult(Activity.RESULT_OK, data);
					this.finish();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancel without selectPhotoDlgClose "true" leaves this screen open on the
				// search page.
				if(data != null && data.getExtras() != null && "true".equals(data.getExtras().getString("selectPhotoDlgClose")) ){
					Intent i = new Intent();
					setResult(Activity.RESULT_CANCELED, i); 
					i.putExtra("selectPhotoDlgClose", "true");
					this.finish();
				} 
			} else if (resultCode == 103) {
				// Result code 103 from the preview is passed on unchanged, without data.
				setResult(103);
				this.finish();
			}
		}
	}
}
