/*
 * Handles the result of a Facebook share dialog for the photo view activity. A successful publish
 * shows a long toast through the activity's context, a cancel does nothing, and any error is
 * logged at info level with its cause.
 */
package com.drabenia.relaypix.view.photo;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.share.Sharer;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;

class FacebookShareCallback implements FacebookCallback {
	private final PhotoViewActivity activity;

	FacebookShareCallback(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The callback is declared without a type argument, so the result arrives as Object and is
		// cast here. showPublishToast ignores it and shows a fixed message.
		this.showPublishToast((Sharer.Result) result);
	}

	public void showPublishToast(Sharer.Result result) {
		Toast.makeText(this.activity.context,
				this.activity.context.getString(R.string.facebook_publish_toast_message),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(FacebookException e) {
		if (e instanceof FacebookOperationCanceledException) {
			LogUtil.infoWithCause("Relaypix", "PhotoViewPagerAdapter, onFacebookComplete, ", e);
		} else {
			LogUtil.infoWithCause("Relaypix", "PhotoViewPagerAdapter, onFacebookComplete, ", e);
		}
	}
}
