/*
 * Keeps per-tutorial read marks and per-screen show counters in AppPreferences, and opens tutorial
 * screens through ActivityNavigator. showTutorial is the only method here that calls
 * ActivityNavigator.openTutorial. It opens a screen only when isTutorialRead reports the type
 * unread, then stores a mark with markTutorialRead, and clearTutorialReads removes those marks.
 * The attach methods register a step listener on the view that listener will measure, so the
 * tutorial opens on a later layout pass; the showGalleryStep methods open at once from coordinates
 * the caller supplies. Several gallery steps share the static flag Constants.IS_NETWORK_BUSY as a
 * gate.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.data.StoryData;

public class TutorialManager {

    /**
     * Read marks are stored under this prefix joined to each Tutorial's getPrefKey(). The same
     * joined key is used to read, write and remove a mark.
     */
    public static final String tutorialPrefix = "tutorial";

    /**
     * These are integer counters of how often each screen was shown. The increment methods write
     * them and the matching shouldShow methods read them; clearTutorialReads leaves them alone.
     */
    public static final String galleryShowCountKey = "canTutorialGalleryShowCount";
    public static final String profileShowCountKey = "canTutorialProfileShowCount";
    public static final String photoviewShowCountKey = "canTutorialPhotoviewShowCount";

    /**
     * 튜토리얼을 보여준다.
     * @param context : 컨텍스트
     * @param tutorialType : 튜토리얼 타입
     * @param extras : 이동할 액티비티에서 전달받을 파라메타
     */
    public static boolean showTutorial(final Context context, Tutorial tutorialType, Bundle extras) {

        try {
            // isTutorialRead runs first, so for NONE it still reads preferences before the NONE
            // check refuses it. A null type makes getPrefKey throw inside isTutorialRead, which
            // then reports read, so nothing opens and false is returned.
            if (!isTutorialRead(context, tutorialType) && tutorialType != Tutorial.NONE) {

                // The screen is opened before the mark is stored. If markTutorialRead fails it
                // only logs, so this still returns true and the same tutorial can open again on a
                // later call.
                ActivityNavigator.openTutorial(context, extras);
                markTutorialRead(context, tutorialType);
                return true;
            }
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }

        return false;
    }


    /**
     * 튜토리얼 읽음 처리 여부.
     */
    public static boolean isTutorialRead(final Context context, Tutorial tutorialType) {
        // The default is read, so when preferences cannot be read the tutorial is treated as seen
        // and does not open.
        boolean read = true;
        try {
            String value = AppPreferences.getInstance(context).readStringOrDefault(
                    tutorialPrefix + tutorialType.getPrefKey(), null);
            LogUtil.info("Relaypix", "isTutorialRead() from pref = " + value);
            // Only the exact string "1" counts as read; a missing key (null) or any other value
            // means unread.
            read = "1".equals(value);
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }

        return read;
    }


    /**
     * 갤러리 화면을 3의 배수로 노출시 튜토리얼 확인
     */
    public static boolean shouldShowGalleryTutorial(final Context context) {

        // This starting value is returned only when reading the counter throws.
        boolean showTutorial = true;

        try {
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(galleryShowCountKey, 0);
            // Counter values 3, 6 and 9 return true, while 0, 1, 2 and 4 return false. Because
            // incrementGalleryShowCount stores 0 on its first call, the first true comes after
            // four increments.
            if (numShow > 0 && numShow % 3 == 0) {
                showTutorial = true;
            } else {
                showTutorial = false;
            }
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }

        return showTutorial;
    }

    /**
     * 갤러리 화면을 노출한 회수를 업데이트한다.
     */
    public static void incrementGalleryShowCount(final Context context) {

        try {
            // A missing key reads as -1, so the first call stores 0 and the n-th call stores n -
            // 1.
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(galleryShowCountKey, -1) + 1;
            AppPreferences.getInstance(context).saveInt(galleryShowCountKey, numShow);

        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }
    }


    /**
     * 프로필 화면을 3의 배수로 노출시 튜토리얼 확인
     */
    public static boolean shouldShowProfileTutorial(final Context context) {

        // As in the gallery check, this true is what a read failure returns.
        boolean showTutorial = true;

        try {
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(profileShowCountKey, 0);
            // Unlike the gallery and photoview checks there is no greater-than-zero test, so 0
            // returns true. Since 0 is also the default for a missing key, this returns true
            // before any increment and again after the first increment, which stores 0.
            if (numShow % 3 == 0) {
                showTutorial = true;
            } else {
                showTutorial = false;
            }
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }

        return showTutorial;
    }


    /**
     * 프로필 화면을 노출한 회수를 업데이트한다.
     */
    public static void incrementProfileShowCount(final Context context) {

        try {
            // This counts the same way as incrementGalleryShowCount: a missing key reads as -1, so
            // the first call stores 0.
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(profileShowCountKey, -1) + 1;
            AppPreferences.getInstance(context).saveInt(profileShowCountKey, numShow);

        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }
    }

    /**
     * 포토뷰 화면을 3의 배수로 노출시 튜토리얼 확인
     */
    public static boolean shouldShowPhotoviewTutorial(final Context context) {

        boolean showTutorial = true;

        try {
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(photoviewShowCountKey, 0);
            // The rule is the same as the gallery check: 3, 6 and 9 give true, and 0 gives false.
            if (numShow > 0 && numShow % 3 == 0) {
                showTutorial = true;
            } else {
                showTutorial = false;
            }
        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }

        return showTutorial;
    }

    /**
     * 포토뷰 화면을 노출한 회수를 업데이트한다.
     */
    public static void incrementPhotoviewShowCount(final Context context) {

        try {
            // A missing key reads as -1 here too, so the counter starts at 0.
            int numShow = AppPreferences.getInstance(context).readIntOrDefault(photoviewShowCountKey, -1) + 1;
            AppPreferences.getInstance(context).saveInt(photoviewShowCountKey, numShow);

        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }
    }


    /**
     * 튜토리얼을 읽었다고 표시한다.
     */
    public static void markTutorialRead(final Context context, Tutorial tutorialType) {

        // Stores "1", the only value isTutorialRead accepts as read.
        try {
            AppPreferences.getInstance(context).saveString(
                    tutorialPrefix + tutorialType.getPrefKey(), "1");

        } catch (Exception e) {
            LogUtil.error("Relaypix", e);
        }
    }

    /**
     * 튜토리얼 읽음 처리를 clear해서 다시 튜토리얼을 볼수 있게 한다.
     */
    public static void clearTutorialReads(final Context context) {
        // Each type's mark is removed in its own try, so a failure is logged and the loop goes on
        // to the next type. Show counters are not reset.
        for (Tutorial tutorialType : Tutorial.values()) {
            try {
                AppPreferences.getInstance(context).removeValue(
                        tutorialPrefix + tutorialType.getPrefKey());
            } catch (Exception e) {
                LogUtil.error("Relaypix", e);
            }
        }
    }

    /**
     * Registers the listener on the same view it stores, so the view passed to onLayoutChange and
     * the stored one are one object. Nothing here removes the listener, so it runs on every later
     * layout pass of that view.
     */
    public static void attachGalleryStep2Listener(final Context context, final View view, final String title) {
        GalleryStep2Listener galleryStep2LayoutListener = new GalleryStep2Listener(view, context, title);
        view.addOnLayoutChangeListener(galleryStep2LayoutListener);
    }

    /**
     * Gallery Step 3 : 좋아요
     */
    public static void attachGalleryStep3Listener(final Context context, final View view, final int likeCount) {
        // Same registration pattern as the step 2 attach, carrying likeCount.
        GalleryStep3Listener galleryStep3LayoutListener = new GalleryStep3Listener(view, context, likeCount);
        view.addOnLayoutChangeListener(galleryStep3LayoutListener);
    }

    /**
     * Gallery Step 4 : 싫어요
     */
    public static void attachGalleryStep4Listener(final Context context, final View view, final int dislikeCount) {
        // Same registration pattern, carrying dislikeCount.
        GalleryStep4Listener galleryStep4LayoutListener = new GalleryStep4Listener(view, context, dislikeCount);
        view.addOnLayoutChangeListener(galleryStep4LayoutListener);
    }

    public static void attachTwoIntListener(final Context context, final View view, final int storySeq, final int canSubjectdCount) {
        GalleryStepLayoutListener galleryStepLayoutListener = new GalleryStepLayoutListener(view, context, storySeq, canSubjectdCount);
        view.addOnLayoutChangeListener(galleryStepLayoutListener);
    }

    public static void attachViewListener(final Context context, final View view) {
        GalleryStep6LayoutListener galleryStep6LayoutListener = new GalleryStep6LayoutListener(view, context);
        view.addOnLayoutChangeListener(galleryStep6LayoutListener);
    }

    /**
     * Opens GALLERY_STEP7 at once from caller-supplied coordinates instead of reading a view. It
     * shares the IS_NETWORK_BUSY gate with the gallery step listeners and sets the flag even when
     * the tutorial was already read.
     */
    public static void showGalleryStep7(final Context context, final int topHeight, final int leftWidth, final int storySeq) {

        if (!Constants.IS_NETWORK_BUSY) {

            final boolean isTutorialShown = isTutorialRead(context, Tutorial.GALLERY_STEP7);

            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP7);
                paramsToPass.putInt("leftWidth", leftWidth);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putInt("storySeq", storySeq);
                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP7, paramsToPass);
            }

            Constants.IS_NETWORK_BUSY = true;
        }
    }


    /**
     * 갤러리 튜토리얼 : 8단계
     */
    public static void showGalleryStep8(final Context context, final int topHeight, final int leftWidth, final int storySeq, final String mergedImageURL) {

        // Same gating as step 7, with mergedImageURL added to the extras.
        if (!Constants.IS_NETWORK_BUSY) {

            final boolean isTutorialShown = isTutorialRead(context, Tutorial.GALLERY_STEP8);

            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP8);
                paramsToPass.putInt("leftWidth", leftWidth);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putInt("storySeq", storySeq);
                paramsToPass.putString("mergedImageURL", mergedImageURL);
                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP8, paramsToPass);
            }

            Constants.IS_NETWORK_BUSY = true;
        }
    }


    /**
     * 갤러리 튜토리얼 : 9단계
     */
    public static void showGalleryStep9(final Context context, final int topHeight, final int leftWidth, final int from, final int storySeq,
                                        final String thumbnailURL1, final String thumbnailURL2, final String thumbnailURL3, final String thumbnailURL4,
                                        final int imageSequence1, final int imageSequence2, final int imageSequence3, final int imageSequence4) {

        // Same gating again. The four URLs go under thumbnailUrl1 to thumbnailUrl4 and the four
        // sequences under imageSeq1 to imageSeq4, the same key names Subject1Listener uses.
        if (!Constants.IS_NETWORK_BUSY) {

            final boolean isTutorialShown = isTutorialRead(context, Tutorial.GALLERY_STEP9);

            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP9);
                paramsToPass.putInt("leftWidth", leftWidth);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putInt("from", from);
                paramsToPass.putInt("storySeq", storySeq);

                paramsToPass.putString("thumbnailUrl1", thumbnailURL1);
                paramsToPass.putString("thumbnailUrl2", thumbnailURL2);
                paramsToPass.putString("thumbnailUrl3", thumbnailURL3);
                paramsToPass.putString("thumbnailUrl4", thumbnailURL4);
                paramsToPass.putInt("imageSeq1", imageSequence1);
                paramsToPass.putInt("imageSeq2", imageSequence2);
                paramsToPass.putInt("imageSeq3", imageSequence3);
                paramsToPass.putInt("imageSeq4", imageSequence4);

                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP9, paramsToPass);
            }

            Constants.IS_NETWORK_BUSY = true;
        }
    }

    public static void attachStoryLayoutListener(final Context context, final View view, final StoryData storyData) {
        GalleryStep10LayoutListener storyDataLayoutListener = new GalleryStep10LayoutListener(view, context, storyData);
        view.addOnLayoutChangeListener(storyDataLayoutListener);
    }

    public static void attachStoryDataLayoutListener(final Context context, final View view, final StoryData storyData) {
        DoingStep1LayoutListener storyDataLayoutListener = new DoingStep1LayoutListener(view, storyData, context);
        view.addOnLayoutChangeListener(storyDataLayoutListener);
    }

    public static void attachStoryReverseLayoutListener(final Context context, final View view, final StoryData storyData) {
        DoingStep2LayoutListener storyDataLayoutListener = new DoingStep2LayoutListener(view, storyData, context);
        view.addOnLayoutChangeListener(storyDataLayoutListener);
    }

    public static void attachStringsLongListener(final Context context, final View view, final String ownerId,
                                                 final String profileURL, final String profileTThumbnailURL, final String countryCode, final String nickname, final long createDate) {
        // The listener receives nickname before countryCode, the reverse of this method's own
        // parameter order.
        DoingStep3LayoutListener storyDataLayoutListener = new DoingStep3LayoutListener(view, ownerId, profileURL, profileTThumbnailURL, nickname, countryCode, createDate, context);
        view.addOnLayoutChangeListener(storyDataLayoutListener);
    }

    /**
     * 프로필 튜토리얼 : 1단계
     */
    public static void attachProfileStep1Listener(final Context context, final View view, final int doneCount, final int collectCount, final int likeCount) {
        ProfileStep1Listener profileStep1Listener = new ProfileStep1Listener(view, doneCount, collectCount, likeCount, context);
        view.addOnLayoutChangeListener(profileStep1Listener);
    }


    /**
     * 프로필 튜토리얼 : 4단계
     */
    public static void attachProfileStep4Listener(final Context context, final View view) {
        ProfileStep4Listener profileStep4Listener = new ProfileStep4Listener(view, context);
        view.addOnLayoutChangeListener(profileStep4Listener);
    }


    /**
     * 포토뷰 튜토리얼 : 1단계
     */
    public static void attachPhotoviewStep1Listener(final Context context, final View view, final String imageURL1) {
        PhotoviewStep1Listener photoviewStep1Listener = new PhotoviewStep1Listener(view, imageURL1, context);
        view.addOnLayoutChangeListener(photoviewStep1Listener);
    }


    /**
     * 포토뷰 튜토리얼 : 2단계
     */
    public static void attachPhotoviewStep2Listener(final Context context, final View view, final String ownerId,
                                                    final String profileURL, final String thumbnailURL, final String nickname, final String countryCode, final long createDate) {
        // countryCode and nickname are swapped relative to this method's parameters to match
        // PhotoviewStep2Listener's constructor. profileURL becomes profileUrl and thumbnailURL
        // becomes profileThumbnailUrl.
        PhotoviewStep2Listener photoviewStep2Listener = new PhotoviewStep2Listener(view, ownerId, profileURL, thumbnailURL, countryCode, nickname, createDate, context);
        view.addOnLayoutChangeListener(photoviewStep2Listener);
    }

    /**
     * subject 튜토리얼 : 1단계
     */
    public static void attachSubject1Listener(final Context context, final View view, final String thumbnailURL1,
                                              final String thumbnailURL2, final String thumbnailURL3, final String thumbnailURL4,
                                              final int imageSequence1, final int imageSequence2, final int imageSequence3, final int imageSequence4) {
        Subject1Listener subject1Listener = new Subject1Listener(view, thumbnailURL1, thumbnailURL2, thumbnailURL3, thumbnailURL4, imageSequence1, imageSequence2, imageSequence3, imageSequence4, context);
        view.addOnLayoutChangeListener(subject1Listener);
    }


    /**
     * subject 튜토리얼 : 2단계
     */
    public static void attachSubject2Listener(final Context context, final View view, final String ownerId,
                                              final String profileThumbnailURL, final String nickname, final String countryCode, final String title, final long createDate, final int likeCount, final int dislikCount) {
        // nickname and countryCode are reordered here to match Subject2Listener's constructor,
        // which takes countryCode first.
        Subject2Listener subject2Listener = new Subject2Listener(view, ownerId, profileThumbnailURL, countryCode, nickname, title, createDate, likeCount, dislikCount, context);
        view.addOnLayoutChangeListener(subject2Listener);
    }


    /**
     * pick  튜토리얼 : 1단계
     */
    public static void attachPickStep1Listener(final Context context, final View view, final String thumbnailURL1) {
        PickStep1Listener subject1Listener = new PickStep1Listener(view, thumbnailURL1, context);
        view.addOnLayoutChangeListener(subject1Listener);
    }


    /**
     * pick  튜토리얼 : 2단계
     */
    public static void attachPickStep2Listener(final Context context, final View view, final String thumbnailURL1) {
        // Passing 0 for both arguments is a MeasureSpec of UNSPECIFIED with size 0, so the view
        // measures itself without a size limit before the listener is attached.
        view.measure(0, 0);
        PickStep2Listener pickStep2Listener = new PickStep2Listener(view, thumbnailURL1, context);
        view.addOnLayoutChangeListener(pickStep2Listener);
    }

    /**
     * get 튜토리얼 : 1단계
     */
    public static void attachGetStep1Listener(final Context context, final View view) {
        GetStep1Listener getStep1Listener = new  GetStep1Listener(view, context);
        view.addOnLayoutChangeListener(getStep1Listener);
    }

    /**
     * web search 튜토리얼 : 1단계
     */
    public static void showWebSearchStep1(final Context context) {

        // There is no view or flag gating here; the extras carry only the tutorial type, and
        // showTutorial's read check alone decides whether it opens.
        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.WEB_SEARCH_STEP1);

        TutorialManager.showTutorial(context, Tutorial.WEB_SEARCH_STEP1, paramsToPass);
    }


    /**
     * preview 튜토리얼 : 1단계
     */
    public static void showPreviewStep1(final Context context) {

        // Works like showWebSearchStep1, for PREVIEW_STEP1.
        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.PREVIEW_STEP1);

        TutorialManager.showTutorial(context, Tutorial.PREVIEW_STEP1, paramsToPass);
    }
}
