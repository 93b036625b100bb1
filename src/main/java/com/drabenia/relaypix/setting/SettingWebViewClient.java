/*
 * WebView client that reloads each link the user follows in the same WebView.
 */
package com.drabenia.relaypix.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SettingWebViewClient extends WebViewClient {

    final SettingInformationWebViewActivity activity;

    SettingWebViewClient(final SettingInformationWebViewActivity settingInformationWebViewActivity) {
        activity = settingInformationWebViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        webView.loadUrl(url);
        // Returning true tells WebView that this client handled the URL, because loadUrl was
        // already called on it.
        return true;
    }
}
