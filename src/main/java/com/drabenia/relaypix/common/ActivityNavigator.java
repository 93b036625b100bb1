/*
 * Builds explicit intents for the app's screens, fills them with extras under fixed string keys,
 * starts the target and usually sets the enter animation right after. Every method except
 * openIntro, the openMain family and openSplash casts the given Context to Activity, so callers of
 * the others must pass an Activity. Screens started with startActivityForResult report to the
 * caller's onActivityResult under the request code fixed in each method, so callers must match
 * those codes and receivers must read the same keys. Several short overloads fill in default
 * values and delegate to a full variant.
 */
package com.drabenia.relaypix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.intro.SplashActivity;
import com.drabenia.relaypix.login.CountryActivity;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.LoginMemberActivity;
import com.drabenia.relaypix.login.LoginSignUpActivity;
import com.drabenia.relaypix.main.IntroActivity;
import com.drabenia.relaypix.main.RelaypixActivity;
import com.drabenia.relaypix.notice.NoticeDetailActivity;
import com.drabenia.relaypix.notification.NotificationDetailActivity;
import com.drabenia.relaypix.profile.ProfileActivity;
import com.drabenia.relaypix.relay.AssignActivity;
import com.drabenia.relaypix.relay.SeedActivity;
import com.drabenia.relaypix.setting.SettingAccountActivity;
import com.drabenia.relaypix.setting.SettingActivity;
import com.drabenia.relaypix.setting.SettingChangePasswordActivity;
import com.drabenia.relaypix.setting.SettingCrashActivity;
import com.drabenia.relaypix.setting.SettingInformationWebViewActivity;
import com.drabenia.relaypix.setting.SettingServiceInformationActivity;
import com.drabenia.relaypix.subject.SubjectActivity;
import com.drabenia.relaypix.tutorial.TutorialActivity;
import com.drabenia.relaypix.view.photo.AssignPhotoViewActivity;
import com.drabenia.relaypix.view.photo.CameraViewActivity;
import com.drabenia.relaypix.view.photo.DoingPhotoViewActivity;
import com.drabenia.relaypix.view.photo.ImageSearchWebViewActivity;
import com.drabenia.relaypix.view.photo.PhotoViewActivity;
import com.drabenia.relaypix.view.photo.PreviewActivity;
import com.drabenia.relaypix.view.photo.SeedPhotoViewActivity;
import com.drabenia.relaypix.view.story.DeclareActivity;

/**
 * Holds only static methods and no state, so each call stands alone. Inside a method,
 * overridePendingTransition has to come right after the start call because it applies to the
 * transition just begun.
 */
public final class ActivityNavigator {

    /**
     * Sends storySeq and from as ints with no selectImagePosition extra, leaving that value to
     * whatever the viewer reads when the key is absent.
     */
    public static void openPhotoView(Context context, int storySeq, int from) {
        Intent intent = new Intent();
        intent.putExtra("storySeq", storySeq);
        intent.putExtra("from", from);
        intent.setClass(context, PhotoViewActivity.class);
        // The start uses the plain Context, but this cast still requires an Activity. If it is
        // anything else, a ClassCastException is thrown after the viewer has already been
        // launched.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Same launch as openPhotoView with an extra selectImagePosition int added.
     */
    public static void openPhotoViewAtPosition(Context context, int storySeq, int selectImagePosition, int from) {
        Intent intent = new Intent();
        intent.putExtra("storySeq", storySeq);
        intent.putExtra("selectImagePosition", selectImagePosition);
        intent.putExtra("from", from);
        intent.setClass(context, PhotoViewActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Sends the StoryData object itself under the storyData key in place of a storySeq, together
     * with the position and from values.
     */
    public static void openPhotoViewWithStory(Context context, StoryData storyData, int selectImagePosition, int from) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoViewActivity.class);
        intent.putExtra("storyData", storyData);
        intent.putExtra("selectImagePosition", selectImagePosition);
        intent.putExtra("from", from);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Takes four parallel slots, where slot n carries imageURLn, imageSeqn and thumbnailURLn, plus
     * the story sequence, starting position and an int from.
     */
    public static void openDoingPhotoView(Context context, int doingStorySeq, int selectImagePosition, String imageURL1, String imageURL2, String imageURL3, String imageURL4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4, String thumbnailURL1, String thumbnailURL2, String thumbnailURL3, String thumbnailURL4, int from) {
        Intent intent = new Intent();
        intent.setClass(context, DoingPhotoViewActivity.class);
        intent.putExtra("doingStorySeq", doingStorySeq);
        intent.putExtra("selectImagePosition", selectImagePosition);
        intent.putExtra("imageURL1", imageURL1);
        intent.putExtra("imageURL2", imageURL2);
        intent.putExtra("imageURL3", imageURL3);
        intent.putExtra("imageURL4", imageURL4);
        intent.putExtra("imageSeq1", imageSeq1);
        intent.putExtra("imageSeq2", imageSeq2);
        intent.putExtra("imageSeq3", imageSeq3);
        intent.putExtra("imageSeq4", imageSeq4);
        // Thumbnail keys are spelled thumbnailUrl1 to thumbnailUrl4 while image keys use imageURL1
        // to imageURL4. Extra keys are case sensitive, so the viewer must use exactly these
        // spellings.
        intent.putExtra("thumbnailUrl1", thumbnailURL1);
        intent.putExtra("thumbnailUrl2", thumbnailURL2);
        intent.putExtra("thumbnailUrl3", thumbnailURL3);
        intent.putExtra("thumbnailUrl4", thumbnailURL4);
        intent.putExtra("from", from);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Overload without thumbnails: all four thumbnail extras are stored as null and from is
     * forwarded unchanged.
     */
    public static void openSeedPhotoViewFromSource(Context context, int selectImagePosition, String imageURL1, String imageURL2, String imageURL3, String imageURL4, String from) {
        openSeedPhotoView(context, selectImagePosition, imageURL1, imageURL2, imageURL3, imageURL4, null, null, null, null, from);
    }

    /**
     * Fills the shared image, thumbnail and position extras first, then picks how to start based
     * on the from string.
     */
    public static void openSeedPhotoView(Context context, int selectImagePosition, String imageURL1, String imageURL2, String imageURL3, String imageURL4, String thumbnailURL1, String thumbnailURL2, String thumbnailURL3, String thumbnailURL4, String from) {
        Intent intent = new Intent();
        intent.setClass(context, SeedPhotoViewActivity.class);
        intent.putExtra("imageURL1", imageURL1);
        intent.putExtra("imageURL2", imageURL2);
        intent.putExtra("imageURL3", imageURL3);
        intent.putExtra("imageURL4", imageURL4);
        intent.putExtra("thumbnailUrl1", thumbnailURL1);
        intent.putExtra("thumbnailUrl2", thumbnailURL2);
        intent.putExtra("thumbnailUrl3", thumbnailURL3);
        intent.putExtra("thumbnailUrl4", thumbnailURL4);
        intent.putExtra("selectImagePosition", selectImagePosition);

        // Calling equals on the literal keeps a null from out of this branch. With "tutorial",
        // from is sent and the viewer is started for a result under request code 122.
        if ("tutorial".equals(from)) {
            intent.putExtra("from", from);
            ((Activity) context).startActivityForResult(intent, 122);
        }
        else if ("profile".equals(from)) {
            // With "profile", the from extra is kept but no result is requested.
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
        else {
            // Any other value, null included, starts the viewer with no from extra at all, so the
            // receiver sees the key as absent rather than as the passed string.
            context.startActivity(intent);
        }
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Uses the same four-slot layout as openDoingPhotoView but sends neither a story sequence nor
     * a from value. The result always returns under request code 119.
     */
    public static void openAssignPhotoView(Context context, int selectImagePosition, String imageURL1, String imageURL2, String imageURL3, String imageURL4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4, String thumbnailURL1, String thumbnailURL2, String thumbnailURL3, String thumbnailURL4) {
        Intent intent = new Intent();
        intent.setClass(context, AssignPhotoViewActivity.class);
        intent.putExtra("imageURL1", imageURL1);
        intent.putExtra("imageURL2", imageURL2);
        intent.putExtra("imageURL3", imageURL3);
        intent.putExtra("imageURL4", imageURL4);
        intent.putExtra("imageSeq1", imageSeq1);
        intent.putExtra("imageSeq2", imageSeq2);
        intent.putExtra("imageSeq3", imageSeq3);
        intent.putExtra("imageSeq4", imageSeq4);
        intent.putExtra("thumbnailUrl1", thumbnailURL1);
        intent.putExtra("thumbnailUrl2", thumbnailURL2);
        intent.putExtra("thumbnailUrl3", thumbnailURL3);
        intent.putExtra("thumbnailUrl4", thumbnailURL4);
        intent.putExtra("selectImagePosition", selectImagePosition);

        ((Activity) context).startActivityForResult(intent, 119);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * The profile fields are packed into a Bundle stored as the single extra named bundle.
     * ProfileActivity must fetch that Bundle first and read ownerId, nickname and the rest from
     * it, not from the intent's top-level extras.
     */
    public static void openProfile(Context context, String ownerId, String profileUrl, String profileThumbnailUrl, String countryCode, String nickname, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("ownerId", ownerId);
        bundle.putString("profileUrl", profileUrl);
        bundle.putString("profileThumbnailUrl", profileThumbnailUrl);
        bundle.putString("countryCode", countryCode);
        bundle.putString("nickname", nickname);

        Intent intent = new Intent(context,ProfileActivity.class);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y,0);
    }

    /**
     * Here from is an int, unlike the String used by the seed photo and login paths. The report
     * result returns under request code 101.
     */
    public static void openDeclare(Context context, int from, int storySeq, String imageURL1, String imageURL2, String imageURL3, String imageURL4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4, int selectImagePosition) {
        Intent intent = new Intent();
        intent.setClass(context, DeclareActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("storySeq", storySeq);
        intent.putExtra("imageURL1", imageURL1);
        intent.putExtra("imageURL2", imageURL2);
        intent.putExtra("imageURL3", imageURL3);
        intent.putExtra("imageURL4", imageURL4);
        intent.putExtra("imageSeq1", imageSeq1);
        intent.putExtra("imageSeq2", imageSeq2);
        intent.putExtra("imageSeq3", imageSeq3);
        intent.putExtra("imageSeq4", imageSeq4);
        intent.putExtra("selectImagePosition", selectImagePosition);

        ((Activity) context).startActivityForResult(intent, 101);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Opens the same DeclareActivity for a subject, sharing request code 101 with openDeclare. The
     * caller therefore cannot tell the two apart by request code alone. Passing 0, 0 disables the
     * transition animation.
     */
    public static void openDeclareWithSubject(Context context, int from, int subjectSeq, String content) {
        Intent intent = new Intent();
        intent.setClass(context, DeclareActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("subjectSeq", subjectSeq);
        intent.putExtra("content", content);

        ((Activity) context).startActivityForResult(intent, 101);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * Starts SubjectActivity with no result expected. Here the start call itself goes through the
     * Activity cast.
     */
    public static void openSubject(Context context, int storySeq, int from) {
        Intent intent = new Intent();
        intent.setClass(context, SubjectActivity.class);
        intent.putExtra("storySeq", storySeq);
        intent.putExtra("from", from);
        ((Activity) context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Variant that passes the StoryData object under storyData and sends no from extra.
     */
    public static void openSubjectWithStory(Context context, StoryData storyData) {
        Intent intent = new Intent();
        intent.setClass(context, SubjectActivity.class);
        intent.putExtra("storyData", storyData);
        ((Activity) context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * The seed and assign screens take no extras and slide in with activity_open_x, whereas the
     * viewers use activity_open_y.
     */
    public static void openSeed(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SeedActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    public static void openAssign(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AssignActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    public static void openNotificationDetail(Context context, int from, int notificationSeq, String content, long createDate, int reportType, String message, int mainSeq) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("notificationSeq", notificationSeq);
        intent.putExtra("content", content);
        intent.putExtra("createDate", createDate);
        intent.putExtra("reportType", reportType);
        // The message argument travels under subContent, not message. createDate is put as a long,
        // and the result returns under request code 120.
        intent.putExtra("subContent", message);
        intent.putExtra("mainSeq", mainSeq);

        ((Activity)context).startActivityForResult(intent, 120);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * The settings screens all use activity_open_x. Settings, account and change password expect
     * results under codes 109, 110 and 117. Service information, crash report and the information
     * web view are plain starts.
     */
    public static void openSetting(Context context) {
        Intent i = new Intent(context,SettingActivity.class);
        ((Activity)context).startActivityForResult(i, 109);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x,0);
    }

    public static void openSettingAccount(Context context) {
        Intent i = new Intent(context,SettingAccountActivity.class);
        ((Activity)context).startActivityForResult(i, 110);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x,0);
    }

    public static void openServiceInformation(Context context) {
        Intent i = new Intent(context,SettingServiceInformationActivity.class);
        ((Activity)context).startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x,0);
    }

    public static void openChangePassword(Context context) {
        Intent i = new Intent(context,SettingChangePasswordActivity.class);
        ((Activity)context).startActivityForResult(i, 117);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x,0);
    }

    public static void openCrashReport(Context context) {
        Intent i = new Intent(context, SettingCrashActivity.class);
        ((Activity) context).startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    /**
     * Delegates with a null from, which always takes the non-intro branch of openLoginWithFrom.
     */
    public static void openLogin(Context context) {
        openLoginWithFrom(context, null);
    }

    public static void openLoginWithFrom(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Only "intro" sends the from extra, starts login for a result under code 107 and slides
        // it in. Every other value, null included, starts login plainly with a fade-in. Both paths
        // use R.anim.hold as the exit animation.
        if ("intro".equals(from)) {
            intent.putExtra("from", from);
            ((Activity) context).startActivityForResult(intent, 107);
            ((Activity) context).overridePendingTransition(R.anim.activity_open_x, R.anim.hold);
        }
        else {
            ((Activity) context).startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.fadein, R.anim.hold);
        }
    }

    /**
     * Email sign-up: the name travels under CUST_NM while email and password use lowercase keys.
     * The result returns under code 106.
     */
    public static void openSignUp(Context context, String email, String pw, String name) {
        Intent i = new Intent(context, LoginSignUpActivity.class);
        i.putExtra("email", email);
        i.putExtra("password", pw);
        i.putExtra("CUST_NM", name);
        ((Activity)context).startActivityForResult(i, 106);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    /** [sign up] */
    public static void openSocialSignUp(Context context, String regType, String socialToken, String uid, String name, String email, String socialEmailIdFlag) {
        // Opens the same LoginSignUpActivity under the same request code 106 as openSignUp. The
        // two differ only in their extras: this one adds REG_TYPE, ID, SOCIAL_TOKEN and
        // SOCIAL_EMAIL_ID_FLAG and sends no password.
        Intent i = new Intent(context, LoginSignUpActivity.class);
        i.putExtra("REG_TYPE", regType);
        i.putExtra("ID", uid);
        i.putExtra("CUST_NM", name);
        i.putExtra("email", email);
        i.putExtra("SOCIAL_TOKEN", socialToken);
        i.putExtra("SOCIAL_EMAIL_ID_FLAG", socialEmailIdFlag);
        ((Activity) context).startActivityForResult(i, 106);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    /** [member login] */
    public static void openMemberLogin(Context context, int socialBottomHeight) {
        // Forwards the caller's socialBottomHeight int to the member login screen. The result
        // returns under code 105.
        Intent i = new Intent(context, LoginMemberActivity.class);
        i.putExtra("socialBottomHeight", socialBottomHeight);
        ((Activity) context).startActivityForResult(i, 105);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    /**
     * Hands over the current countryCode and from. The result returns under request code 114.
     */
    public static void openCountrySelect(Context context, String countryCode, String from) {
        Intent intent = new Intent(context, CountryActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("from", from);
        ((Activity)context).startActivityForResult(intent, 114);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x, 0);
    }

    /**
     * Shorthand that sends only the sequence number, with a null title and a createDate of -1L.
     */
    public static void openNoticeDetailBySeq(Context context, int noticeSeq) {
        openNoticeDetail(context, noticeSeq, null, -1L);
    }

    public static void openNoticeDetail(Context context, int noticeSeq, String title, long createDate) {
        Intent i = new Intent(context,NoticeDetailActivity.class);
        i.putExtra("noticeSeq", noticeSeq);
        i.putExtra("title", title);
        i.putExtra("createDate", createDate);
        // CLEAR_TOP makes Android finish any activities above an existing NoticeDetailActivity in
        // the task instead of stacking a second copy. In standard launch mode that instance is
        // itself recreated with this intent.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ((Activity)context).startActivityForResult(i, 118);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_y, 0);
    }

    /**
     * Both camera shorthands pass 0 for dueDate. This one also passes -1 for doingStorySeq and
     * stepId, while openCameraViewWithStory keeps the caller's values.
     */
    public static void openCameraViewByType(Context context, String callType) {
        openCameraView(context, -1, -1, 0, callType);
    }

    public static void openCameraViewWithStory(Context context, int doingStorySeq, int stepId, String callType) {
        openCameraView(context, doingStorySeq, stepId, 0, callType);
    }

    /**
     * Starts the camera screen with no animation. callType is forwarded unchanged, and the result
     * returns under request code 102.
     */
    public static void openCameraView(Context context, int doingStorySeq, int stepId, long dueDate, String callType) {
        Intent intent = new Intent(context, CameraViewActivity.class);
        intent.putExtra("doingStorySeq", doingStorySeq);
        intent.putExtra("stepId", stepId);
        intent.putExtra("dueDate", dueDate);
        intent.putExtra("callType", callType);

        ((Activity) context).startActivityForResult(intent, 102);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * Mirrors the camera shorthands for the image search web view, with the same -1, -1 and 0
     * defaults.
     */
    public static void openImageSearchByType(Context context, String callType) {
        openImageSearch(context, -1, -1, 0, callType);
    }

    public static void openImageSearchWithStory(Context context, int doingStorySeq, int stepId, String callType) {
        openImageSearch(context, doingStorySeq, stepId, 0, callType);
    }

    /**
     * Sends the same four extras as openCameraView, but the result returns under request code 112
     * instead.
     */
    public static void openImageSearch(Context context, int doingStorySeq, int stepId, long dueDate, String callType) {
        Intent intent = new Intent(context, ImageSearchWebViewActivity.class);
        intent.putExtra("doingStorySeq", doingStorySeq);
        intent.putExtra("stepId", stepId);
        intent.putExtra("dueDate", dueDate);
        intent.putExtra("callType", callType);

        ((Activity) context).startActivityForResult(intent, 112);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Uses request code 115. openImagePickerForResult lets a caller choose another code so that
     * several pickers can be told apart in onActivityResult.
     */
    public static void openImagePicker(Context context) {
        openImagePickerForResult(context, 115);
    }

    public static void openImagePickerForResult(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        ((Activity)context).startActivityForResult(intent, requestCode);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * Starts IntroActivity straight from the Context, with no Activity cast and no animation
     * override.
     */
    public static void openIntro(Context context) {
        context.startActivity(new Intent(context,IntroActivity.class));
    }

    /**
     * The three shorthands forward to openMainWithParams with the arguments they do not use set to
     * null, which keeps those extras off the intent.
     */
    public static void openMain(Context context) {
        openMainWithParams(context, null, null, null, null, null);
    }

    public static void openMainFrom(Context context, String from) {
        openMainWithParams(context, from, null, null, null, null);
    }

    public static void openMainWithPush(Context context, String opt, String seq, String pushStr, String url) {
        openMainWithParams(context, null, opt, seq, pushStr, url);
    }

    public static void openMainWithParams(Context context, String from, String opt, String seq, String pushStr, String url) {
        Intent i = new Intent(context,RelaypixActivity.class);
        // Each extra is added only when non-null, so the receiver can use hasExtra to see which
        // ones were supplied.
        if (opt != null) {
            i.putExtra("opt", opt);
        }
        if (seq != null) {
            i.putExtra("seq", seq);
        }
        if (pushStr != null) {
            // The push string is stored under the key pushA, not pushStr.
            i.putExtra("pushA", pushStr);
        }
        if (url != null) {
            i.putExtra("url", url);
        }
        if (from != null) {
            i.putExtra("from", from);
        }
        // With CLEAR_TOP and SINGLE_TOP, an existing RelaypixActivity is kept: the activities
        // above it are finished and it receives the intent through onNewIntent instead of a new
        // instance being created. NEW_TASK allows the start from a non-Activity Context, and this
        // method makes no cast.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openPreviewByType(Context context, String type, int doingStorySeq, int stepId, String callType) {
        openPreview(context, type, doingStorySeq, stepId, 0, callType);
    }

    /**
     * Starts PreviewActivity with no animation, and the result returns under request code 103.
     * openPreviewByType reaches this method with dueDate 0.
     */
    public static void openPreview(Context context, String type, int doingStorySeq, int stepId, long dueDate, String callType) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("doingStorySeq", doingStorySeq);
        intent.putExtra("stepId", stepId);
        intent.putExtra("dueDate", dueDate);
        intent.putExtra("callType", callType);

        ((Activity) context).startActivityForResult(intent, 103);
        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * Retargets the caller's own intent rather than creating a new one. Its extras, data and
     * existing flags therefore go along to SplashActivity, and the caller's object is changed.
     * SINGLE_TOP keeps a splash already on top from being stacked again, and NEW_TASK allows a
     * non-Activity Context.
     */
    public static void openSplash(Context context, Intent intent) {
        intent.setClass(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Forwards the webViewType int to the settings web view as a plain start with the horizontal
     * animation.
     */
    public static void openSettingInformation(Context context, int webViewType) {
        Intent i = new Intent(context,SettingInformationWebViewActivity.class);
        i.putExtra("webViewType", webViewType);
        context.startActivity(i);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_x,0);
    }

    /**
     * As in openProfile, the payload is a Bundle nested under the bundle key. The tutorial returns
     * under code 121 and fades in, with R.anim.hold as the exit animation.
     */
    public static void openTutorial(Context context, Bundle bundle) {
        Intent i = new Intent(context, TutorialActivity.class);
        i.putExtra("bundle", bundle);
        ((Activity)context).startActivityForResult(i, 121);
        ((Activity)context).overridePendingTransition(R.anim.fadein, R.anim.hold);
    }
}
