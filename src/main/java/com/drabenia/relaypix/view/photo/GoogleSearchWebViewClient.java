/*
 * Controls navigation inside the image search web view. A URL that starts with a Google host and
 * has a search path loads as it is. Any other URL has an embedded http target cut out,
 * percent-decoded and loaded in its place. The two remaining overrides only pass through to
 * WebViewClient.
 */
package com.drabenia.relaypix.view.photo;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabenia.relaypix.common.LogUtil;

import java.net.URLDecoder;

class GoogleSearchWebViewClient extends WebViewClient {
	private final ImageSearchWebViewActivity activity;

	
	GoogleSearchWebViewClient(ImageSearchWebViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		boolean result = false;
		// Google search pages load as they are; any other link is unwrapped to the embedded target URL and loaded instead.
		int isComplete = url.indexOf("http://www.google.");
		// isComplete is 0 only when the URL begins with one of the two Google prefixes; -1 or any
		// other index fails the check below.
		if (isComplete != 0) {
			isComplete = url.indexOf("https://www.google.");
		}
		int imgUrl = url.indexOf("search?", 15);
		if(isComplete == 0 && imgUrl >= 0){
			LogUtil.info("onlytree-webview", String.format("OK : %s", url));
			result = false;
		} else {
			LogUtil.info("onlytree-webview", String.format("NO : %s", url));
			// The target is the first "http" after index 15. It ends just before "&ei=" if that
			// follows, and otherwise at the end of the URL.
			int query = url.indexOf("http", 15);
			if (query >= 0) {
				int ie = url.indexOf("&ei=", query);
				String rawUrl = url.substring(query, (ie<0)?url.length():ie);
				try {
					rawUrl = URLDecoder.decode(rawUrl, "utf-8");
				} catch(Exception e) {
					rawUrl = rawUrl.replace("%3A", ":"); // :
					rawUrl = rawUrl.replace("%2F", "/"); // /
					rawUrl = rawUrl.replace("%25", "%"); // %
					rawUrl = rawUrl.replace("%26", "&"); // &
					rawUrl = rawUrl.replace("%3F", "?"); // ?
					rawUrl = rawUrl.replace("%3D", "="); // =
					
				}
				url = rawUrl;
			}
			view.loadUrl(url);
			// Returning true tells the WebView that this client has already started the load
			// itself.
			result = true;
		}
		
		return result;
	}


	@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		super.onUnhandledKeyEvent(view, event);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
	}


}
