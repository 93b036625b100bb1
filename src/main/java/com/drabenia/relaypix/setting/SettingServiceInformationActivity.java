/*
 * Shows the service information menu: current and latest app versions, an update button, and rows
 * that open the information web pages. onCreate sends an analytics screen event, tints the status
 * bar on Lollipop and later, sets up the toolbar, registers this activity as click listener for
 * the update button and four rows, then fills in versions from ServiceInfo. onClick ignores rapid
 * repeat taps and routes each view id to a store page or a page type.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.data.ServiceInfo;

/**
 * 설정 > 정보
 */
public class SettingServiceInformationActivity extends Activity implements View.OnClickListener {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		context = this;
		Analytics.sendScreen(this, R.string.ga_screen_service_info);
		
		//status bar colored
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }
		setupToolbar();
		
	    final TextView versionCurrent	= (TextView)findViewById(R.id.version_current);
	    final TextView versionNew		= (TextView)findViewById(R.id.version_new);
	    final TextView versionUpdate 	= (TextView)findViewById(R.id.version_update_btn);
	    
		final RelativeLayout openSrc = (RelativeLayout)findViewById(R.id.layout_open_source);
	    final RelativeLayout terms = (RelativeLayout)findViewById(R.id.layout_terms);
	    final RelativeLayout privacy = (RelativeLayout)findViewById(R.id.layout_privacy);
	    final RelativeLayout userGuide = (RelativeLayout)findViewById(R.id.layout_user_guide);
	    
	    versionUpdate.setOnClickListener(this);
	    openSrc.setOnClickListener(this);
	    terms.setOnClickListener(this);
	    privacy.setOnClickListener(this);
	    userGuide.setOnClickListener(this);
	    
	    //app version
	    ServiceInfo sInfo = ServiceInfo.getInstance();
		// Versions are shown only when ServiceInfo has update data with a recent version;
		// otherwise the text views and update button keep their layout state.
		if(sInfo.getAppUpdate() != null && sInfo.getAppUpdate().getRecentVer() != null)
		{	
			String curVer		= DeviceInfo.getAppVersionName(this);
			String newVer		= sInfo.getAppUpdate().getRecentVer();
			versionCurrent.setText(curVer);
			versionNew.setText(newVer);
			
			// The update button is enabled only when DeviceInfo.isVersionNewer reports the latest
			// version as newer than the installed one.
			if (DeviceInfo.isVersionNewer(curVer, newVer)) {
		    	versionUpdate.setEnabled(true);
		    } else {
		    	versionUpdate.setEnabled(false);
		    }
		}
	}

	@Override
	protected void onResume() {
		super.onResume();


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		// The default handling finishes the activity; closeActivity then applies the exit
		// animation.
		super.onBackPressed();
		closeActivity();
	}
	
	final void closeActivity() {
		finish();  
    	overridePendingTransition(0, R.anim.activity_close_x);
    }
	/**
	 * Setup the toolbar for setting information activity.
	 */
	private void setupToolbar() {
		TextView tbTitle = (TextView)findViewById(R.id.tb_title);
		tbTitle.setText(R.string.setting_service_information);
		ImageView tbBack = (ImageView)findViewById(R.id.tb_back);
		tbBack.setOnClickListener(new SettingServiceClickListener(this));
		ImageView tbClose = (ImageView)findViewById(R.id.tb_close);
		tbClose.setOnClickListener(new SettingServiceActionListener(this));
	}


	@Override
	public void onClick(View v) {
		// Drops the tap when Constants.isRapidClick reports true.
		if(Constants.isRapidClick()) return;
		
		switch (v.getId()) {
			case R.id.version_update_btn:
				// Views the store's details page for this app's package name through a market:
				// URI.
				Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				startActivity(goMarket);
				break;
			case R.id.layout_open_source:	//오픈 소스 정보
				// Page types sent from here are 0, 1, 2 and 5, matching the web view screen's open
				// source, terms, privacy and user guide pages; types 3 and 4 never come from this
				// screen.
				ActivityNavigator.openSettingInformation(this, 0);
				break;
			case R.id.layout_terms:	//서비스 약관
				ActivityNavigator.openSettingInformation(this, 1);
				break;
			case R.id.layout_privacy:	//개인정보 처리방침
				ActivityNavigator.openSettingInformation(this, 2);
				break;
			case R.id.layout_user_guide:
				ActivityNavigator.openSettingInformation(this, 5);
				break;
			default:
				break;
		}
	}
}
