/*
 * Shares a link through the Facebook SDK's ShareDialog. share copies its arguments into static
 * fields and creates a dialog bound to the host activity, then calls showShareDialog. That method
 * builds ShareLinkContent from the stored title, content URL and image URL, and shows it only when
 * the dialog can show link content. The static activity field is also read by ShareCallback to
 * show its success toast, so share must run before any callback fires. On the same dialog and
 * CallbackManager, the caller's callback is registered first and a new ShareCallback second.
 */
package com.drabenia.relaypix.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public final class FacebookShareHelper {

    /**
     * Stays null until share runs; ShareCallback reads it for its toast context and string.
     */
    static Activity activity = null;

    static CallbackManager callbackManager;
    static ShareDialog shareDialog;
    static FacebookCallback<Sharer.Result> callback;

    static int relayId;
    static String shareTitle;
    static String imageUrl;
    static String contentUrl;

    public static void share(Activity hostActivity, CallbackManager cm, FacebookCallback<Sharer.Result> resultCallback,
                             int relay_id, String title, String image, String content) {
        activity = hostActivity;
        callbackManager = cm;
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, resultCallback);
        callback = resultCallback;

        relayId = relay_id;
        shareTitle = title;
        imageUrl = image;
        contentUrl = content;

        showShareDialog();
    }

    /**
     * Reads all of its input from the static fields, so it depends on share having filled them
     * first.
     */
    static void showShareDialog() {
        // When link content cannot be shown, nothing is displayed; the caller's callback is still
        // registered from share.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.registerCallback(callbackManager, new ShareCallback());
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(shareTitle)
                    .setContentUrl(Uri.parse(contentUrl))
                    .setImageUrl(Uri.parse(imageUrl))
                    .build();
            shareDialog.show(linkContent);
        }
    }

}
