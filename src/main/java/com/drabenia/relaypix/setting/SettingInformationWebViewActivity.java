/*
 * Shows one of several information pages in a WebView, chosen by the int extra webViewType.
 * onCreate tints the status bar on Lollipop and later, sets the toolbar title and button
 * listeners, enables JavaScript, then loads the matching link from ServiceInfo's app links with
 * the default locale appended and sends an analytics screen event. Back and the back button close
 * the screen with an exit animation; the close button also opens main.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.data.ServiceInfo;

import java.util.Locale;

/**
 * 설정 > 정보 > 오픈소스 정보 / 서비스약관 / 개인정보정책 / 사용자가이드
 */
public class SettingInformationWebViewActivity extends Activity {
	Context context;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_webview);
        context = this;
        
        //status bar colored
        if (DeviceUtils.isLollipopOrLater()) {
        	Window window = getWindow();
        	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }
        
        // Bundle.getInt returns 0 when the key is absent, so a missing type shows the open source
        // page; the extras bundle itself must exist.
        int webViewType = getIntent().getExtras().getInt("webViewType");		// 0:오픈소스 정보, 1:서비스약관, 2:개인정보정책, 3:서비스약관, 4:개인정보정책 표, 5:사용자가이드
        setToolbarTitle(webViewType);						

        WebView webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        //load url
		ServiceInfo sInfo = ServiceInfo.getInstance();
		// With no app links nothing loads and no screen event is sent, though the title is already
		// set.
		if(sInfo.getAppLink() != null)
		{
			switch (webViewType)
			{
	        case 0:
	        	// A page loads only if its link is non-null, but the screen event is sent anyway;
	        	// a link L becomes L?locale=en_US under an English US default locale.
	        	if(sInfo.getAppLink().getOpenSourceInfo() != null) webView.loadUrl(sInfo.getAppLink().getOpenSourceInfo() + "?locale=" + Locale.getDefault());
	            Analytics.sendScreen(this, R.string.ga_screen_open_source);
	            break;
	        // Types 1 and 3 share the terms page; 2 and 4 both report the privacy screen but load
	        // different links, the table for 4.
	        case 1:
	        case 3:
	        	if(sInfo.getAppLink().getTermsOfUse() != null) webView.loadUrl(sInfo.getAppLink().getTermsOfUse() + "?locale=" + Locale.getDefault());
	        	Analytics.sendScreen(this, R.string.ga_screen_terms);
	            break;
	        case 4:
	            if(sInfo.getAppLink().getPrivacyPoliciesTable() != null) webView.loadUrl(sInfo.getAppLink().getPrivacyPoliciesTable() + "?locale=" + Locale.getDefault());
	            Analytics.sendScreen(this, R.string.ga_screen_privacy);
	            break;
	        case 2:
	            if(sInfo.getAppLink().getPrivacyPolicies() != null) webView.loadUrl(sInfo.getAppLink().getPrivacyPolicies() + "?locale=" + Locale.getDefault());
	            Analytics.sendScreen(this, R.string.ga_screen_privacy);
	            break;
	        case 5:
	        	if(sInfo.getAppLink().getUserGuide() != null) webView.loadUrl(sInfo.getAppLink().getUserGuide() + "?locale=" + Locale.getDefault());
	            Analytics.sendScreen(this, R.string.ga_screen_user_guide);
	            break;
	        default:
	        	break;
			}
		}
        //webviewClient
        webView.setWebViewClient(new SettingWebViewClient(this));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        closeActivity();
    }
    
    /**
     * Finishes, then overrides the transition with no enter animation and activity_close_x as
     * exit; the override has to follow finish to take effect.
     */
    final void closeActivity() {
    	finish();  
    	overridePendingTransition(0, R.anim.activity_close_x);
    }

    /**
     * Sets the toolbar title and the toolbar button listeners.
     *
     * @param webViewType the webview type
     */
    private void setToolbarTitle(int webViewType) {
        TextView tbTitle = (TextView)findViewById(R.id.tb_title);

        // Mirrors the type mapping in onCreate; an unknown type keeps the layout's title but both
        // buttons are still wired.
        switch (webViewType)
        {
	        case 0:
	            tbTitle.setText(R.string.setting_source_information);
	            break;
	        case 1:
	        case 3:
	            tbTitle.setText(R.string.setting_terms);
	            break;
	        case 2:
	        case 4:
	            tbTitle.setText(R.string.setting_privacy_title);
	            break;
	        case 5:
	            tbTitle.setText(R.string.setting_user_guide);
	            break;
	        default:
	        	break;
        }
        ((ImageView)findViewById(R.id.tb_back)).setOnClickListener(new InformationBackClickListener(this));
        ((ImageView)findViewById(R.id.tb_close)).setOnClickListener(new InformationCloseClickListener(this));
    }
}
