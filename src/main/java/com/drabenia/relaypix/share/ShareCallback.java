/*
 * Handles the outcome of a Facebook share. A cancel does nothing, an error is logged through
 * LogUtil with its exception, and a success shows a long toast. The toast text and context both
 * come from FacebookShareHelper.activity, which share sets before the dialog opens.
 */
package com.drabenia.relaypix.share;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;

final class ShareCallback implements FacebookCallback<Sharer.Result> {

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
        LogUtil.infoWithCause("Relaypix", "PhotoViewPagerAdapter, " +
                "onFacebookComplete, ", e);
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        showSuccessToast(result);
    }

    /**
     * The result argument is not read; if FacebookShareHelper.share never ran, activity is null
     * and the getString call throws a NullPointerException.
     */
    public void showSuccessToast(Sharer.Result result) {
        Toast.makeText(FacebookShareHelper.activity, FacebookShareHelper.activity.
                getString(R.string.facebook_publish_toast_message), Toast.LENGTH_LONG).show();
    }

}
