/*
 * Receives the outcome of a Facebook share for a fragment. A success shows a long toast through
 * the fragment's context, a cancel does nothing, and an error is only logged.
 */
package com.drabenia.relaypix.main;

import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.share.Sharer;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.LogUtil;

class FacebookShareCallback implements FacebookCallback {
    final BaseFragment fragment;

    FacebookShareCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resultObject) {
        // The cast is needed because the class implements the raw FacebookCallback type.
        // showPublishToast does not read the result.
        showPublishToast((Sharer.Result) resultObject);
    }

    /**
     * Facebook Publish 성공을 알리는 토스트 메시지를 노출합니다.
     *
     * @param result Sharer 결과값
     */
    public void showPublishToast(Sharer.Result result) {
        Toast.makeText(fragment.context, fragment.context.getString(R.string.facebook_publish_toast_message), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {
        if (e instanceof FacebookOperationCanceledException)
            LogUtil.infoWithCause("Relaypix", "PhotoViewPagerAdapter, onFacebookComplete, ", e);
        else
            LogUtil.infoWithCause("Relaypix", "PhotoViewPagerAdapter, onFacebookComplete, ", e);
    }

}
