/*
 * Shows one full-screen tutorial overlay, chosen by a Tutorial value in the launching intent's
 * "bundle" extra. It rebuilds a piece of the caller's screen at the pixel offsets the caller
 * passes and fills it with the story, profile or assignment data that came with it. onCreate
 * copies every bundle value into fields, getLayoutResId picks the layout, and setupTutorial runs
 * the matching setup method, which positions views, loads images through the shared ImageLoader
 * and attaches touch or click handlers. A tap on a highlighted view either opens another screen or
 * sets a numeric result code for the caller. The exits written in this class all go through
 * closeActivity, and the steps that show several stages turn the back key off and leave dismissal
 * to a step touch listener.
 */
package com.drabenia.relaypix.tutorial;

import static com.drabenia.relaypix.common.Constants.THIRD_SPACING_VALUE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.control.ExTextView;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Assign;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

import io.realm.Realm;

/**
 * The activity is its own OnClickListener, so each setup method passes this to the views it makes
 * clickable, and onClick branches on the view id alone. Ids such as R.id.image1 or R.id.profile
 * therefore act the same in every tutorial layout that contains them, and a new clickable view
 * needs a matching case there.
 */
public class TutorialActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the activity itself, set at the start of onCreate before any setup method runs.
     * Resource lookups, date formatting and the ImageLoader calls all go through it.
     */
    Context context;

    /**
     * Selects both the layout and the setup method. It must not be null, because a switch on a
     * null enum value throws NullPointerException.
     */
    private Tutorial tutorial;
    /**
     * Top margin in pixels for the highlighted view, so that the copy lands at the vertical
     * position the caller measured on its own screen. Several steps also add fixed dp offsets to
     * it, for example topHeight plus 100dp for the send button.
     */
    private int topHeight;
    /**
     * Left margin in pixels, used only by the steps that place a single button or counter
     * horizontally; full-width steps pass 0 instead.
     */
    private int leftWidth;
    /**
     * Story key returned in the result intents of the Facebook and collect buttons and passed on
     * to the subject and report screens.
     */
    private int storySeq;
    private String title;
    /**
     * This counter and the four after it default to 0 when the caller leaves the key out, and are
     * shown with String.valueOf, so 0 appears as "0" rather than as an empty field.
     */
    private int likeCount;
    private int dislikeCount;
    private int subjectCount;
    private int doneCount;
    private int collectCount;
    /**
     * Only travels back to the caller, in the result intent of the Facebook button, under the key
     * "mergedImageURL".
     */
    private String mergedImageUrl;
    /**
     * The first full image URL is the only one any step displays (the photo view step); all four
     * are kept together with their slots.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String imageUrl4;
    /**
     * A sequence value of 0 for a slot makes subject step 1 show the ic_reported_01 drawable
     * instead of loading that slot's thumbnail; the report button forwards all four values
     * unchanged.
     */
    private int imageSeq1;
    private int imageSeq2;
    private int imageSeq3;
    private int imageSeq4;
    /**
     * Thumbnail URLs for the four slots, used by subject step 1, by both pick steps (slot 1 only)
     * and by the report screen.
     */
    private String thumbnailUrl1;
    private String thumbnailUrl2;
    private String thumbnailUrl3;
    private String thumbnailUrl4;
    /**
     * The -1 initializer does not survive onCreate: it is overwritten by bundle.getInt("from"),
     * which yields 0, not -1, when the key is absent.
     */
    private int from = -1;

    /**
     * Starts as the parcelable from the bundle, but setupGetStep1 replaces it with the copy read
     * from Realm before it is used.
     */
    private Assign assignData;
    /**
     * Compared with the logged-in user's id. On a match the profile steps show that user's own
     * thumbnail and country instead of the values passed in, and subject step 2 shows the delete
     * button image.
     */
    private String ownerId;
    private String profileUrl;
    private String profileThumbnailUrl;
    private String countryCode;
    private String nickname;
    /**
     * Timestamp handed to CommonUtils.formatDate; the profile step formats it three ways and
     * subject step 2 formats it once.
     */
    private long createDate;

    /**
     * Read without null checks by the photo grid, by both doing steps and by the image clicks, so
     * callers of those steps must put "storyData" in the bundle.
     */
    StoryData storyData;

    int extraCount = 0;

    /**
     * True unless a multi-stage step (doing step 1, pick steps 1 and 2, get step 1) sets it to
     * false. In that case onBackPressed ignores the back key and the touch listener given to
     * bindTouchDismiss is the only way forward.
     */
    boolean backPressEnabled = true;

    /**
     * Copies every extra into fields before any view exists, because the setup methods read those
     * fields rather than the bundle. The layout is set and populated only when getLayoutResId
     * returns a positive id. For an unmapped Tutorial value nothing is inflated and the activity
     * stays open with no content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // getBundleExtra returns null when the caller did not attach a "bundle" extra; the
        // following getSerializable call would then throw, so every launcher must supply it.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");

        // The serializable under "tutorialType" must be a Tutorial, otherwise the cast throws
        // ClassCastException. If it is missing, the null reaches the switch in getLayoutResId and
        // throws there.
        Serializable serializable = bundle.getSerializable("tutorialType");
        tutorial = (Tutorial) serializable;
        topHeight = bundle.getInt("topHeight");
        leftWidth = bundle.getInt("leftWidth");
        storySeq = bundle.getInt("storySeq");
        title = bundle.getString("title");
        // The explicit default of 0 here matches what getInt returns for a missing key anyway; the
        // counts show 0 when the caller omits them.
        likeCount = bundle.getInt("likeCount", 0);
        dislikeCount = bundle.getInt("dislikeCount", 0);
        subjectCount = bundle.getInt("subjectCount", 0);
        doneCount = bundle.getInt("doneCount", 0);
        collectCount = bundle.getInt("collectCount", 0);
        // getString returns null for any missing URL key. ImageLoader then receives a null URI,
        // and in the bundle-driven steps no emptiness check is made first.
        mergedImageUrl = bundle.getString("mergedImageURL");
        imageUrl1 = bundle.getString("imageURL1");
        imageUrl2 = bundle.getString("imageURL2");
        imageUrl3 = bundle.getString("imageURL3");
        imageUrl4 = bundle.getString("imageURL4");
        imageSeq1 = bundle.getInt("imageSeq1");
        imageSeq2 = bundle.getInt("imageSeq2");
        imageSeq3 = bundle.getInt("imageSeq3");
        imageSeq4 = bundle.getInt("imageSeq4");
        thumbnailUrl1 = bundle.getString("thumbnailUrl1");
        thumbnailUrl2 = bundle.getString("thumbnailUrl2");
        thumbnailUrl3 = bundle.getString("thumbnailUrl3");
        thumbnailUrl4 = bundle.getString("thumbnailUrl4");
        // Replaces the -1 field initializer; when the caller omits "from" the field becomes 0.
        from = bundle.getInt("from");
        // Both parcelables may come back null. storyData is dereferenced by the grid and doing
        // steps; assignData is replaced from Realm in get step 1 before use.
        storyData = bundle.getParcelable("storyData");
        assignData = bundle.getParcelable("assignData");

        ownerId = bundle.getString("ownerId");
        profileUrl = bundle.getString("profileUrl");
        profileThumbnailUrl = bundle.getString("profileThumbnailUrl");
        countryCode = bundle.getString("countryCode");
        nickname = bundle.getString("nickname");
        createDate = bundle.getLong("createDate");

        // Computed first so that setContentView runs before setupTutorial; every setup method
        // calls findViewById, which returns null until a layout is set.
        final int layoutResId = getLayoutResId(tutorial);

        // A result of -1 (the default branch) skips both calls, so an unknown step never looks up
        // views that do not exist.
        if (layoutResId > 0) {
            setContentView(layoutResId);
            setupTutorial(tutorial);
        }
    }

    /**
     * Maps each supported step to its layout resource and returns -1 for any other constant.
     * DOING_STEP3 and PHOTOVIEW_STEP2 share dialog_photo_step2_tutorial, and both are set up by
     * setupProfile, so that layout must keep the view ids setupProfile looks up. A step added here
     * also needs a case in setupTutorial, and the two must agree; otherwise the setup method looks
     * for views the inflated layout does not have and gets null.
     */
    private int getLayoutResId(Tutorial tutorial) {
        int layoutResId;
        switch (tutorial) {
            case GALLERY_STEP2:
                layoutResId = R.layout.dialog_gallery_step2_tutorial;
                break;
            case GALLERY_STEP3:
                layoutResId = R.layout.dialog_gallery_step3_tutorial;
                break;
            case GALLERY_STEP4:
                layoutResId = R.layout.dialog_gallery_step4_tutorial;
                break;
            case GALLERY_STEP5:
                layoutResId = R.layout.dialog_gallery_step5_tutorial;
                break;
            case GALLERY_STEP6:
                layoutResId = R.layout.dialog_gallery_step6_tutorial;
                break;
            case GALLERY_STEP7:
                layoutResId = R.layout.dialog_gallery_step7_tutorial;
                break;
            case GALLERY_STEP8:
                layoutResId = R.layout.dialog_gallery_step8_tutorial;
                break;
            case GALLERY_STEP9:
                layoutResId = R.layout.dialog_gallery_step9_tutorial;
                break;
            case GALLERY_STEP10:
                layoutResId = R.layout.dialog_gallery_step10_tutorial;
                break;
            case DOING_STEP1:
                layoutResId = R.layout.dialog_doing_step1_tutorial;
                break;
            case DOING_STEP2:
                layoutResId = R.layout.dialog_doing_step2_tutorial;
                break;
            case DOING_STEP3:
                layoutResId = R.layout.dialog_photo_step2_tutorial;
                break;
            case PROFILE_STEP1:
                layoutResId = R.layout.dialog_profile_step1_tutorial;
                break;
            case PROFILE_STEP4:
                layoutResId = R.layout.dialog_profile_step4_tutorial;
                break;
            case PHOTOVIEW_STEP1:
                layoutResId = R.layout.dialog_photo_step1_tutorial;
                break;
            case PHOTOVIEW_STEP2:
                layoutResId = R.layout.dialog_photo_step2_tutorial;
                break;
            case SUBJECT1:
                layoutResId = R.layout.dialog_subject_step1_tutorial;
                break;
            case SUBJECT2:
                layoutResId = R.layout.dialog_subject_step2_tutorial;
                break;
            case PICK_STEP1:
                // The resource name is spelled dialog_pick_step1_turorial and must stay that way
                // unless the layout file itself is renamed.
                layoutResId = R.layout.dialog_pick_step1_turorial;
                break;
            case PICK_STEP2:
                layoutResId = R.layout.dialog_pick_step2_tutorial;
                break;
            case GET_STEP1:
                layoutResId = R.layout.dialog_get_step1_tutorial;
                break;
            case WEB_SEARCH_STEP1:
                layoutResId = R.layout.dialog_web_search_step1_tutorial;
                break;
            case PREVIEW_STEP1:
                layoutResId = R.layout.dialog_preview_step1_tutorial;
                break;
            default:
                layoutResId = -1;
                break;
        }
        return layoutResId;
    }

    /**
     * Runs the populate method that matches the layout chosen in getLayoutResId. It is only called
     * after setContentView, and each branch assumes its own layout's view ids and widget classes.
     * Constants without a case fall through to default and leave the inflated layout exactly as it
     * was written.
     */
    private void setupTutorial(Tutorial tutorial) {
        switch (tutorial) {
            case GALLERY_STEP2:
                setupGallerySubject();
                break;
            case GALLERY_STEP3:
                setupGalleryLike();
                break;
            case GALLERY_STEP4:
                setupGalleryDislike();
                break;
            case GALLERY_STEP5:
                setupGallerySubjectCount();
                break;
            case GALLERY_STEP6:
                setupGalleryMore();
                break;
            case GALLERY_STEP7:
                setupCollectButton();
                break;
            case GALLERY_STEP8:
                setupFacebookButton();
                break;
            case GALLERY_STEP9:
                setupReportButton();
                break;
            case GALLERY_STEP10:
                setupPhotoGrid();
                break;
            case DOING_STEP1:
                setupDoingStep1();
                break;
            case DOING_STEP2:
                setupDoingStep2();
                break;
            case DOING_STEP3:
                setupProfile();
                break;
            case PROFILE_STEP1:
                setupCount();
                break;
            case PROFILE_STEP4:
                setupLeftButton();
                break;
            case PHOTOVIEW_STEP1:
                setupPhotoView();
                break;
            case PHOTOVIEW_STEP2:
                setupProfile();
                break;
            case SUBJECT1:
                setupSubjectStep1();
                break;
            case SUBJECT2:
                setupSubjectStep2();
                break;
            case PICK_STEP1:
                setupPickStep1();
                break;
            case PICK_STEP2:
                setupPickStep2();
                break;
            case GET_STEP1:
                setupGetStep1();
                break;
            case WEB_SEARCH_STEP1:
                setupWebSearch();
                break;
            case PREVIEW_STEP1:
                setupPreview();
                break;
            default:
                break;
        }
    }

    /**
     * Gives the surface that receives touches a TutorialStepTouchListener, along with the activity
     * and the stage layouts in the order they are passed. Callers list the stages first to last
     * (for example step1, step2, step3), so their order here is the order in which they are handed
     * over.
     */
    private void bindTouchDismiss(View touchView, View... closeViews) {
        touchView.setOnTouchListener(new TutorialStepTouchListener(this, closeViews));
    }

    /**
     * Used by every single-stage step to attach an ActivityTouchListener to the full-screen
     * layout_close_touch view. That view must exist in the current layout as a RelativeLayout;
     * otherwise the cast fails or findViewById returns null and the call throws.
     */
    private void bindCloseTouch() {
        RelativeLayout layoutCloseTouch = (RelativeLayout) findViewById(R.id.layout_close_touch);
        layoutCloseTouch.setOnTouchListener(new ActivityTouchListener(this));
    }

    /**
     * Only the top margin comes from the caller here: the subject bar is stretched to full width,
     * so leftWidth is not applied. The bar shows the passed title and has no click handler, so
     * touches on it reach the layouts beneath.
     */
    private void setupGallerySubject() {
        RelativeLayout.LayoutParams subjectParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        subjectParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutSubject = (LinearLayout) findViewById(R.id.layout_gallery_subject);
        layoutSubject.setLayoutParams(subjectParams);

        TextView subject = (TextView) findViewById(R.id.subject);
        subject.setText(title);

        bindCloseTouch();
    }

    /**
     * Places the like counter at the caller's (leftWidth, topHeight) position and shows likeCount.
     * A tap is handled in onClick, which checks login and, on success, returns result 107.
     */
    private void setupGalleryLike() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        LinearLayout layoutGalleryLike = (LinearLayout) findViewById(R.id.layout_gallery_like);
        layoutGalleryLike.setLayoutParams(layoutParams);
        layoutGalleryLike.setOnClickListener(this);

        TextView likeCountTv = (TextView) findViewById(R.id.like_count);
        likeCountTv.setText(String.valueOf(likeCount));
        bindCloseTouch();
    }

    /**
     * Same placement as the like step, but for the dislike counter; a logged-in tap returns result
     * 108.
     */
    private void setupGalleryDislike() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        LinearLayout layoutGalleryDislike = (LinearLayout) findViewById(R.id.layout_gallery_dislike);
        layoutGalleryDislike.setLayoutParams(layoutParams);
        layoutGalleryDislike.setOnClickListener(this);

        TextView dislikeCountTv = (TextView) findViewById(R.id.dislike_count);
        dislikeCountTv.setText(String.valueOf(dislikeCount));
        bindCloseTouch();
    }

    /**
     * Reuses the id layout_gallery_subject in a different layout from setupGallerySubject. Here it
     * is sized to its content and placed at both offsets, so a tap reaches the onClick case that
     * opens the subject screen for storySeq with request value 16.
     */
    private void setupGallerySubjectCount() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        LinearLayout layoutSubject = (LinearLayout) findViewById(R.id.layout_gallery_subject);
        layoutSubject.setLayoutParams(layoutParams);
        layoutSubject.setOnClickListener(this);

        TextView subjectCountTv = (TextView) findViewById(R.id.subject_count);
        subjectCountTv.setText(String.valueOf(subjectCount));
        bindCloseTouch();
    }

    /**
     * Positions the "more" control; a tap returns result 109 without a login check.
     */
    private void setupGalleryMore() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        LinearLayout layoutMore = (LinearLayout) findViewById(R.id.layout_gallery_more);
        layoutMore.setLayoutParams(layoutParams);
        layoutMore.setOnClickListener(this);
        bindCloseTouch();
    }

    /**
     * Positions the collect button; a logged-in tap returns result 110 with storySeq in the
     * intent.
     */
    private void setupCollectButton() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        ImageView collectBtn = (ImageView) findViewById(R.id.collect_btn);
        collectBtn.setLayoutParams(layoutParams);
        collectBtn.setOnClickListener(this);
        bindCloseTouch();
    }

    /**
     * Positions the Facebook button; a tap returns result 111 carrying storySeq and
     * mergedImageUrl, without a login check.
     */
    private void setupFacebookButton() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        ImageView facebookBtn = (ImageView) findViewById(R.id.facebook_btn);
        facebookBtn.setLayoutParams(layoutParams);
        facebookBtn.setOnClickListener(this);
        bindCloseTouch();
    }

    /**
     * Positions the report button. A logged-in tap opens the report screen and, unlike the other
     * buttons, does not close this activity.
     */
    private void setupReportButton() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        ImageView reportBtn = (ImageView) findViewById(R.id.report_btn);
        reportBtn.setLayoutParams(layoutParams);
        reportBtn.setOnClickListener(this);
        bindCloseTouch();
    }

    /**
     * Lays out a row of four square thumbnails, each THIRD_SPACING_VALUE pixels wide and high,
     * under a container placed at topHeight. The four views share one LayoutParams instance, which
     * works because each only reads it for its size.
     */
    private void setupPhotoGrid() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutImage = (LinearLayout) findViewById(R.id.layout_image);
        layoutImage.setLayoutParams(layoutParams);

        // One shared params object keeps all four cells the same size; changing it later would
        // resize all four views at once.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        ThumbImageView image1 = (ThumbImageView) findViewById(R.id.image1);
        image1.setLayoutParams(imageLayoutParams);

        ImageView image2 = (ImageView) findViewById(R.id.image2);
        image2.setLayoutParams(imageLayoutParams);

        ImageView image3 = (ImageView) findViewById(R.id.image3);
        image3.setLayoutParams(imageLayoutParams);

        ThumbImageView image4 = (ThumbImageView) findViewById(R.id.image4);
        image4.setLayoutParams(imageLayoutParams);

        // A slot whose imageSeq is 0 gets the ic_reported_01 drawable and no network load; any
        // other value loads that slot's thumbnail URL. Slots 1 and 4 are ThumbImageView and set
        // the drawable object directly, while slots 2 and 3 use the resource id; the image shown
        // is the same either way.
        if (storyData.getImageSeq1() == 0) {
            image1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(storyData.getThumbnailURL1(), image1);
        }

        if (storyData.getImageSeq2() == 0) {
            image2.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(storyData.getThumbnailURL2(), image2);
        }

        if (storyData.getImageSeq3() == 0) {
            image3.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(storyData.getThumbnailURL3(), image3);
        }

        if (storyData.getImageSeq4() == 0) {
            image4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(storyData.getThumbnailURL4(), image4);
        }

        // Each tap reaches the image1..image4 cases in onClick, which open the photo view at index
        // 0..3 of storyData and then close this activity.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);

        bindCloseTouch();
    }

    /**
     * Builds one row of the in-progress story list from storyData and hands control to a
     * multi-stage touch listener. Slots 1 to 3 are filled only when their thumbnail URL is
     * non-empty, and count records how many were filled. That count drives both the guide sentence
     * and which divider strokes are hidden. Unlike the single-stage steps, the back key is
     * disabled at the end.
     */
    private void setupDoingStep1() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutListItem = (LinearLayout) findViewById(R.id.layout_doing_item);
        layoutListItem.setLayoutParams(layoutParams);

        // The image cells, the empty placeholder views and the date cells all use the same
        // THIRD_SPACING_VALUE square. This keeps the three overlapping grids aligned cell for
        // cell, and the background is given that same height.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        RelativeLayout layoutContentImg1 = (RelativeLayout) findViewById(R.id.layout_image1);
        layoutContentImg1.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg2 = (RelativeLayout) findViewById(R.id.layout_image2);
        layoutContentImg2.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg3 = (RelativeLayout) findViewById(R.id.layout_image3);
        layoutContentImg3.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg4 = (RelativeLayout) findViewById(R.id.layout_image4);
        layoutContentImg4.setLayoutParams(contentParams);

        RelativeLayout.LayoutParams itemBgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, THIRD_SPACING_VALUE);
        findViewById(R.id.list_item_bg).setLayoutParams(itemBgLayoutParams);

        findViewById(R.id.empty_view1).setLayoutParams(contentParams);
        findViewById(R.id.empty_view2).setLayoutParams(contentParams);
        findViewById(R.id.empty_view3).setLayoutParams(contentParams);
        findViewById(R.id.empty_view4).setLayoutParams(contentParams);

        LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        LinearLayout layoutDate1 = (LinearLayout) findViewById(R.id.layout_date1);
        layoutDate1.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate2 = (LinearLayout) findViewById(R.id.layout_date2);
        layoutDate2.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate3 = (LinearLayout) findViewById(R.id.layout_date3);
        layoutDate3.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate4 = (LinearLayout) findViewById(R.id.layout_date4);
        layoutDate4.setLayoutParams(dateLayoutParams);

        ThumbImageView itemImageView1 = (ThumbImageView) findViewById(R.id.image1);
        ImageView itemImageView2 = (ImageView) findViewById(R.id.image2);
        ImageView itemImageView3 = (ImageView) findViewById(R.id.image3);
        ThumbImageView itemImageView4 = (ThumbImageView) findViewById(R.id.image4);
        ImageView storyFlagView1 = (ImageView) findViewById(R.id.mystory1);
        ImageView storyFlagView2 = (ImageView) findViewById(R.id.mystory2);
        ImageView storyFlagView3 = (ImageView) findViewById(R.id.mystory3);
        ImageView storyFlagView4 = (ImageView) findViewById(R.id.mystory4);
        TextView timeView1 = (TextView) findViewById(R.id.time1);
        TextView timeView2 = (TextView) findViewById(R.id.time2);
        TextView timeView3 = (TextView) findViewById(R.id.time3);
        TextView timeView4 = (TextView) findViewById(R.id.time4);
        TextView dayView1 = (TextView) findViewById(R.id.day1);
        TextView dayView2 = (TextView) findViewById(R.id.day2);
        TextView dayView3 = (TextView) findViewById(R.id.day3);
        TextView dayView4 = (TextView) findViewById(R.id.day4);
        ImageView strokeView1 = (ImageView) findViewById(R.id.list_stroke1);
        ImageView strokeView2 = (ImageView) findViewById(R.id.list_stroke2);
        ImageView strokeView3 = (ImageView) findViewById(R.id.list_stroke3);

        // A slot counts as filled as soon as its thumbnail URL is non-empty, even when its
        // imageSeq is 0 and only the placeholder is drawn. For example, URLs in slots 1 and 2 with
        // slot 2's seq at 0 still give count = 2.
        int count = 0;
        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL1())) {
            if (storyData.getImageSeq1() == 0) {
                itemImageView1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
            } else {
                // Each slot gets its own listener class, constructed with the activity and the
                // target view, which ImageLoader calls back during that load.
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL1(), itemImageView1, new ThumbImageLoadListener(this, itemImageView1));

                // The day-mode string is compared with the literal "Today". On a match only the
                // day view is shown, and it holds the time text, so a same-day entry reads as a
                // single time. Otherwise the time view shows the time and the day view shows the
                // day. A reported slot (seq 0) skips this block, so its date views keep their
                // layout defaults.
                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_DAY))) {
                    dayView1.setVisibility(View.VISIBLE);
                    dayView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView1.setVisibility(View.VISIBLE);
                    dayView1.setVisibility(View.VISIBLE);
                    timeView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                    dayView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL2())) {
            if (storyData.getImageSeq2() == 0) {
                itemImageView2.setImageResource(R.drawable.ic_reported_01);
            } else {
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL2(), itemImageView2, new ImageViewLoadListener(this, itemImageView2));

                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_DAY))) {
                    dayView2.setVisibility(View.VISIBLE);
                    dayView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView2.setVisibility(View.VISIBLE);
                    dayView2.setVisibility(View.VISIBLE);
                    timeView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                    dayView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL3())) {
            if (storyData.getImageSeq3() == 0) {
                itemImageView3.setImageResource(R.drawable.ic_reported_01);
            } else {
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL3(), itemImageView3, new PlainImageLoadListener(this, itemImageView3));

                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_DAY))) {
                    dayView3.setVisibility(View.VISIBLE);
                    dayView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView3.setVisibility(View.VISIBLE);
                    dayView3.setVisibility(View.VISIBLE);
                    timeView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                    dayView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        // The string resource is a format pattern receiving count; with thumbnails in slots 1 and
        // 3 only, count is 2 and that 2 is substituted into the text.
        String doingGuideStr = getString(R.string.tutorial_connecting_story);
        ((TextView) findViewById(R.id.doing_guide)).setText(String.format(doingGuideStr, count));

        // Hides one more leading stroke for each filled slot. Worked through: count 1 keeps all
        // three strokes visible; count 2 hides stroke 1; count 3 hides strokes 1 and 2. A count of
        // 0 matches no case, so the strokes stay as the layout inflated them.
        switch (count) {
            case 1:
                strokeView1.setVisibility(View.VISIBLE);
                strokeView2.setVisibility(View.VISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 2:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.VISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.INVISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.INVISIBLE);
                strokeView3.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // All four flags are hidden first so that at most one is shown afterwards. A stepId
        // outside 1..4 leaves every flag hidden.
        storyFlagView1.setVisibility(View.GONE);
        storyFlagView2.setVisibility(View.GONE);
        storyFlagView3.setVisibility(View.GONE);
        storyFlagView4.setVisibility(View.GONE);

        int stepId = storyData.getStepId();
        switch (stepId) {
            case 1:
                storyFlagView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                storyFlagView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                storyFlagView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                storyFlagView4.setVisibility(View.VISIBLE);
                break;
        }

        // The item row receives touches, and the three stage layouts are handed over in display
        // order. backPressEnabled is then cleared so the back key cannot skip the stages.
        RelativeLayout doingItemLayout = (RelativeLayout) findViewById(R.id.layout_doing_list_item);
        RelativeLayout step1Layout = (RelativeLayout) findViewById(R.id.layout_doing_step1);
        RelativeLayout step2Layout = (RelativeLayout) findViewById(R.id.layout_doing_step2);
        RelativeLayout step3Layout = (RelativeLayout) findViewById(R.id.layout_doing_step3);
        bindTouchDismiss(doingItemLayout, step1Layout, step2Layout, step3Layout);

        backPressEnabled = false;
    }

    /**
     * Package-visible so code outside this class in the same package can call it. It loads
     * R.anim.fadeout, attaches a CrossFadeAnimationListener holding both views, and starts the
     * animation on outView only. What happens to inView is left to that listener.
     */
    void fadeOutView(View outView, View inView) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
        fadeOutAnimation.setAnimationListener(new CrossFadeAnimationListener(this, outView, inView));
        outView.startAnimation(fadeOutAnimation);
    }

    /**
     * Same row construction as doing step 1, with these differences: different per-slot load
     * listeners, no guide sentence, and a plain close-touch surface. Because it never clears
     * backPressEnabled, the back key still closes this step.
     */
    private void setupDoingStep2() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutListItem = (LinearLayout) findViewById(R.id.layout_doing_item);
        layoutListItem.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        RelativeLayout layoutContentImg1 = (RelativeLayout) findViewById(R.id.layout_image1);
        layoutContentImg1.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg2 = (RelativeLayout) findViewById(R.id.layout_image2);
        layoutContentImg2.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg3 = (RelativeLayout) findViewById(R.id.layout_image3);
        layoutContentImg3.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg4 = (RelativeLayout) findViewById(R.id.layout_image4);
        layoutContentImg4.setLayoutParams(contentParams);

        RelativeLayout.LayoutParams itemBgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, THIRD_SPACING_VALUE);
        findViewById(R.id.list_item_bg).setLayoutParams(itemBgLayoutParams);

        findViewById(R.id.empty_view1).setLayoutParams(contentParams);
        findViewById(R.id.empty_view2).setLayoutParams(contentParams);
        findViewById(R.id.empty_view3).setLayoutParams(contentParams);
        findViewById(R.id.empty_view4).setLayoutParams(contentParams);

        LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        LinearLayout layoutDate1 = (LinearLayout) findViewById(R.id.layout_date1);
        layoutDate1.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate2 = (LinearLayout) findViewById(R.id.layout_date2);
        layoutDate2.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate3 = (LinearLayout) findViewById(R.id.layout_date3);
        layoutDate3.setLayoutParams(dateLayoutParams);
        LinearLayout layoutDate4 = (LinearLayout) findViewById(R.id.layout_date4);
        layoutDate4.setLayoutParams(dateLayoutParams);

        ThumbImageView itemImageView1 = (ThumbImageView) findViewById(R.id.image1);
        ImageView itemImageView2 = (ImageView) findViewById(R.id.image2);
        ImageView itemImageView3 = (ImageView) findViewById(R.id.image3);
        ThumbImageView itemImageView4 = (ThumbImageView) findViewById(R.id.image4);
        ImageView storyFlagView1 = (ImageView) findViewById(R.id.mystory1);
        ImageView storyFlagView2 = (ImageView) findViewById(R.id.mystory2);
        ImageView storyFlagView3 = (ImageView) findViewById(R.id.mystory3);
        ImageView storyFlagView4 = (ImageView) findViewById(R.id.mystory4);
        TextView timeView1 = (TextView) findViewById(R.id.time1);
        TextView timeView2 = (TextView) findViewById(R.id.time2);
        TextView timeView3 = (TextView) findViewById(R.id.time3);
        TextView timeView4 = (TextView) findViewById(R.id.time4);
        TextView dayView1 = (TextView) findViewById(R.id.day1);
        TextView dayView2 = (TextView) findViewById(R.id.day2);
        TextView dayView3 = (TextView) findViewById(R.id.day3);
        TextView dayView4 = (TextView) findViewById(R.id.day4);
        ImageView strokeView1 = (ImageView) findViewById(R.id.list_stroke1);
        ImageView strokeView2 = (ImageView) findViewById(R.id.list_stroke2);
        ImageView strokeView3 = (ImageView) findViewById(R.id.list_stroke3);

        // Counting follows the doing step 1 rules: a non-empty URL counts even when the slot shows
        // the reported placeholder.
        int count = 0;
        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL1())) {
            if (storyData.getImageSeq1() == 0) {
                itemImageView1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
            } else {
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL1(), itemImageView1, new FirstStoryImageLoadListener(this, itemImageView1));

                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_DAY))) {
                    dayView1.setVisibility(View.VISIBLE);
                    dayView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView1.setVisibility(View.VISIBLE);
                    dayView1.setVisibility(View.VISIBLE);
                    timeView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                    dayView1.setText(CommonUtils.formatDate(context, storyData.getCreatedDate1(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL2())) {
            if (storyData.getImageSeq2() == 0) {
                itemImageView2.setImageResource(R.drawable.ic_reported_01);
            } else {
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL2(), itemImageView2, new SecondStoryImageLoadListener(this, itemImageView2));

                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_DAY))) {
                    dayView2.setVisibility(View.VISIBLE);
                    dayView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView2.setVisibility(View.VISIBLE);
                    dayView2.setVisibility(View.VISIBLE);
                    timeView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                    dayView2.setText(CommonUtils.formatDate(context, storyData.getCreatedDate2(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        if (CommonUtils.isNotEmpty(storyData.getThumbnailURL3())) {
            if (storyData.getImageSeq3() == 0) {
                itemImageView3.setImageResource(R.drawable.ic_reported_01);
            } else {
                ImageLoader.getInstance().displayImage(storyData.getThumbnailURL3(), itemImageView3, new ThirdStoryImageLoadListener(this, itemImageView3));

                if ("Today".equals(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_DAY))) {
                    dayView3.setVisibility(View.VISIBLE);
                    dayView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                } else {
                    timeView3.setVisibility(View.VISIBLE);
                    dayView3.setVisibility(View.VISIBLE);
                    timeView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                    dayView3.setText(CommonUtils.formatDate(context, storyData.getCreatedDate3(), CommonUtils.DATE_MODE_DAY));
                }
            }
            count++;
        }

        // Same stroke table as doing step 1: count n hides the first n-1 strokes, and 0 leaves
        // them untouched.
        switch (count) {
            case 1:
                strokeView1.setVisibility(View.VISIBLE);
                strokeView2.setVisibility(View.VISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 2:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.VISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 3:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.INVISIBLE);
                strokeView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                strokeView1.setVisibility(View.INVISIBLE);
                strokeView2.setVisibility(View.INVISIBLE);
                strokeView3.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // Reset, then show at most the one flag named by stepId, as in doing step 1.
        storyFlagView1.setVisibility(View.GONE);
        storyFlagView2.setVisibility(View.GONE);
        storyFlagView3.setVisibility(View.GONE);
        storyFlagView4.setVisibility(View.GONE);

        int stepId = storyData.getStepId();
        switch (stepId) {
            case 1:
                storyFlagView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                storyFlagView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                storyFlagView3.setVisibility(View.VISIBLE);
                break;
            case 4:
                storyFlagView4.setVisibility(View.VISIBLE);
                break;
        }

        bindCloseTouch();
    }

    /**
     * Package-visible helper that attaches an ImageGridClickListener to the view. The listener
     * receives the grid index and all four slots' thumbnail URLs, sequence numbers and full URLs
     * in slot order, so arguments passed out of order attach data to the wrong slot.
     */
    void bindImageClick(View view, int index, int storySeq, String thumbnailUrl1, String thumbnailUrl2,
            String thumbnailUrl3, String thumbnailUrl4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4,
            String imageUrl1, String imageUrl2, String imageUrl3, String imageUrl4) {
        view.setOnClickListener(new ImageGridClickListener(this, index, storySeq, thumbnailUrl1, thumbnailUrl2,
                thumbnailUrl3, thumbnailUrl4, imageSeq1, imageSeq2, imageSeq3, imageSeq4, imageUrl1, imageUrl2,
                imageUrl3, imageUrl4));
    }

    /**
     * Serves both DOING_STEP3 and PHOTOVIEW_STEP2. It pins a 40dp-high profile bar at topHeight
     * and makes the picture open the profile screen through onClick. When the logged-in user owns
     * the story, that user's current thumbnail and country are used instead of the values from the
     * bundle. The nickname always comes from the bundle.
     */
    private void setupProfile() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(context, 40f));
        layoutParams.setMargins(0, topHeight, 0, 0);
        RelativeLayout layoutProfile = (RelativeLayout) findViewById(R.id.layout_profile);
        layoutProfile.setLayoutParams(layoutParams);

        ThumbImageView profileImage = (ThumbImageView) findViewById(R.id.profile);
        profileImage.setOnClickListener(this);

        TextView nickname = (TextView) findViewById(R.id.nickname);
        ImageView countryImage = (ImageView) findViewById(R.id.country);
        TextView time = (TextView) findViewById(R.id.time);
        TextView day = (TextView) findViewById(R.id.day);

        final UserInfo userInfo = ServiceInfo.getInstance().getUserInfo();
        DisplayImageOptions options = ImageUtil.getProfileOptions();
        String country;
        // The userInfo null check comes first, so with no logged-in user the else branch runs with
        // the passed-in profile values.
        if (userInfo != null && userInfo.userId.equals(ownerId)) {
            ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, profileImage, options);
            country = userInfo.countryCode;
        } else {
            ImageLoader.getInstance().displayImage(profileThumbnailUrl, profileImage, options);
            country = countryCode;
        }

        // this.nickname is needed because the local TextView named nickname shadows the field.
        nickname.setText(this.nickname);
        int countryResId = 0;
        final String packageName = context.getPackageName();
        // getIdentifier returns 0 when no drawable has that name, so an unrecognized code and an
        // empty or null code both end on R.drawable._unknown. For example, "US" is looked up as
        // "@drawable/us".
        if (CommonUtils.isNotEmpty(country)) {
            // Flag drawables are named after the lower-case country code
            String target = String.format("@drawable/%s", country.toLowerCase());
            countryResId = context.getResources().getIdentifier(target, "drawable", packageName);
            if (countryResId == 0) {
                countryImage.setImageResource(R.drawable._unknown);
            } else {
                countryImage.setImageResource(countryResId);
            }
        } else {
            countryImage.setImageResource(R.drawable._unknown);
        }

        // The AM/PM suffix is chosen from the 24-hour value, while the shown time uses 12-hour
        // "hh:mm".
        int hour = Integer.parseInt(CommonUtils.formatDate(createDate, "HH"));
        // Worked through: a createDate at 15:05 gives hour 15 and "03:05" followed by the PM
        // string; one at 00:30 gives hour 0 and "12:30" followed by the AM string. The date line
        // uses a fixed "yyyy.MM.dd" pattern.
        String _time = CommonUtils.formatDate(createDate, "hh:mm");
        if (hour >= 12) {
            _time += " " + context.getString(R.string.hour_pm);
        } else {
            _time += " " + context.getString(R.string.hour_am);
        }
        time.setText(_time);
        day.setText(CommonUtils.formatDate(createDate, "yyyy.MM.dd"));

        bindCloseTouch();
    }

    /**
     * Shows the done, collect and like totals in a full-width bar at topHeight. The bar is
     * registered with onClick, but no case there matches layout_count, so a tap on it does
     * nothing.
     */
    private void setupCount() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutCount = (LinearLayout) findViewById(R.id.layout_count);
        layoutCount.setLayoutParams(layoutParams);
        layoutCount.setOnClickListener(this);

        TextView doneText = (TextView) findViewById(R.id.done_count);
        doneText.setText(String.valueOf(doneCount));

        TextView collectText = (TextView) findViewById(R.id.collect_count);
        collectText.setText(String.valueOf(collectCount));

        TextView likeText = (TextView) findViewById(R.id.like_count);
        likeText.setText(String.valueOf(likeCount));
        bindCloseTouch();
    }

    /**
     * Positions the left button; a tap returns result 113 with no data.
     */
    private void setupLeftButton() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        ImageView leftBtn = (ImageView) findViewById(R.id.left_btn);
        leftBtn.setLayoutParams(layoutParams);
        leftBtn.setOnClickListener(this);
        bindCloseTouch();
    }

    /**
     * Stretches the image to fill the parent, then offsets it by both margins, and loads only
     * imageUrl1, the full URL of the first slot.
     */
    private void setupPhotoView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(leftWidth, topHeight, 0, 0);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setLayoutParams(layoutParams);
        ImageLoader.getInstance().displayImage(imageUrl1, image);
        bindCloseTouch();
    }

    /**
     * Rebuilds the subject header with four square thumbnails. It takes seq and URL data from the
     * bundle fields, not from storyData, so it works without a storyData parcelable.
     */
    private void setupSubjectStep1() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        RelativeLayout layoutTop = (RelativeLayout) findViewById(R.id.layout_subject_top);
        layoutTop.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        ThumbImageView image1 = (ThumbImageView) findViewById(R.id.image1);
        image1.setLayoutParams(imageLayoutParams);
        ImageView image2 = (ImageView) findViewById(R.id.image2);
        image2.setLayoutParams(imageLayoutParams);
        ImageView image3 = (ImageView) findViewById(R.id.image3);
        image3.setLayoutParams(imageLayoutParams);
        ThumbImageView image4 = (ThumbImageView) findViewById(R.id.image4);
        image4.setLayoutParams(imageLayoutParams);

        // A sequence value of 0 draws the placeholder instead of loading; slots 1 and 4 set the
        // drawable object, slots 2 and 3 the resource id.
        if (imageSeq1 == 0) {
            image1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(thumbnailUrl1, image1);
        }

        if (imageSeq2 == 0) {
            image2.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(thumbnailUrl2, image2);
        }

        if (imageSeq3 == 0) {
            image3.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(thumbnailUrl3, image3);
        }

        if (imageSeq4 == 0) {
            image4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(thumbnailUrl4, image4);
        }

        // measure(0, 0) passes an UNSPECIFIED spec in both directions, giving the arrow its
        // natural width before layout has run. The left padding then centres the arrow on a cell
        // boundary: with cells 300px wide and a 20px arrow, arrow 1 gets 300 - 10 = 290.
        ImageView arrow1 = (ImageView) findViewById(R.id.arrow1);
        arrow1.measure(0, 0);
        arrow1.setPadding(THIRD_SPACING_VALUE - (arrow1.getMeasuredWidth() / 2), 0, 0, 0);

        ImageView arrow2 = (ImageView) findViewById(R.id.arrow2);
        arrow2.measure(0, 0);
        // Same centring on the second boundary plus 2 pixels: with the same figures, 600 - 10 + 2
        // = 592.
        arrow2.setPadding((THIRD_SPACING_VALUE * 2) - (arrow2.getMeasuredWidth() / 2) + 2, 0, 0, 0);

        ImageView arrow3 = (ImageView) findViewById(R.id.arrow3);
        arrow3.measure(0, 0);
        // Third boundary plus 4 pixels: 900 - 10 + 4 = 894 with the same figures.
        arrow3.setPadding((THIRD_SPACING_VALUE * 3) - (arrow3.getMeasuredWidth() / 2) + 4, 0, 0, 0);

        bindCloseTouch();
    }

    /**
     * Rebuilds one subject list entry with the bundle's counts, title, author and date. It gives
     * the inner item fixed dp padding so it matches the caller's row. Ownership picks both the
     * profile source and the more-button image.
     */
    private void setupSubjectStep2() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        LinearLayout layoutContent = (LinearLayout) findViewById(R.id.layout_subject_item_bg);
        layoutContent.setLayoutParams(layoutParams);

        RelativeLayout layoutContentItem = (RelativeLayout) findViewById(R.id.layout_subject_item);
        int hPadding = CommonUtils.dpToPx(context, 9f);
        int topPadding = CommonUtils.dpToPx(context, 17f);
        int bottomPadding = CommonUtils.dpToPx(context, 6f);
        layoutContentItem.setPadding(hPadding, topPadding, hPadding, bottomPadding);

        ThumbImageView profile = (ThumbImageView) findViewById(R.id.profile);
        TextView nickname = (TextView) findViewById(R.id.nickname);
        ImageView countryImage = (ImageView) findViewById(R.id.country);
        TextView date = (TextView) findViewById(R.id.date);
        ImageView moreBtn = (ImageView) findViewById(R.id.more_btn);
        TextView likeText = (TextView) findViewById(R.id.like_count);
        TextView dislikeText = (TextView) findViewById(R.id.dislike_count);
        TextView contentText = (TextView) findViewById(R.id.content);

        likeText.setText(String.valueOf(likeCount));
        dislikeText.setText(String.valueOf(dislikeCount));
        contentText.setText(title);

        final UserInfo userInfo = ServiceInfo.getInstance().getUserInfo();
        DisplayImageOptions options = ImageUtil.getProfileOptions();
        String country;
        // On a match with the logged-in user the button shows delete_btn_selector, otherwise
        // subject_more_btn_selector; neither is registered with onClick here.
        if (userInfo != null && userInfo.userId.equals(ownerId)) {
            ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, profile, options);
            country = userInfo.countryCode;
            moreBtn.setImageResource(R.drawable.delete_btn_selector);
        } else {
            ImageLoader.getInstance().displayImage(profileThumbnailUrl, profile, options);
            country = countryCode;
            moreBtn.setImageResource(R.drawable.subject_more_btn_selector);
        }

        // The field is read through this because the local TextView named nickname shadows it.
        nickname.setText(this.nickname);
        int countryResId = 0;
        final String packageName = context.getPackageName();
        // Same lookup as in setupProfile: the lower-cased code is resolved by name, and a 0 result
        // or an empty code falls back to R.drawable._unknown.
        if (CommonUtils.isNotEmpty(country)) {
            // Flag drawables are named after the lower-case country code
            String target = String.format("@drawable/%s", country.toLowerCase());
            countryResId = context.getResources().getIdentifier(target, "drawable", packageName);
            if (countryResId == 0) {
                countryImage.setImageResource(R.drawable._unknown);
            } else {
                countryImage.setImageResource(countryResId);
            }
        } else {
            countryImage.setImageResource(R.drawable._unknown);
        }

        // Uses the context-aware formatDate overload, so its output can differ from the fixed
        // patterns used in setupProfile.
        date.setText(CommonUtils.formatDate(context, createDate));

        bindCloseTouch();
    }

    /**
     * First multi-stage pick step: a small item and a larger seed cell both show thumbnailUrl1.
     * The touch surface then takes over three stage layouts, and the back key is disabled.
     */
    private void setupPickStep1() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topHeight, 0, 0);
        RelativeLayout layoutupItem = (RelativeLayout) findViewById(R.id.layout_image);
        layoutupItem.setLayoutParams(layoutParams);

        // Splits LIST_HEIGHT_VALUE into four items after removing two 11dp outer margins and three
        // 10dp gaps. For example, at 3x density with a value of 1080: (1080 - 66 - 90) / 4 = 231
        // pixels. Integer division drops any remainder.
        final int itemSize = (Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(context, 11f) * 2 - CommonUtils.dpToPx(context, 10f) * 3) / 4;

        RelativeLayout.LayoutParams pickImageLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        ThumbImageView pickImage1 = (ThumbImageView) findViewById(R.id.pick_step1_image);
        pickImageLayoutParams.setMargins(CommonUtils.dpToPx(context, 11f), 0, 0, 0);
        pickImage1.setLayoutParams(pickImageLayoutParams);

        RelativeLayout.LayoutParams seedImageLayoutParams = new RelativeLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        ThumbImageView seedImage = (ThumbImageView) findViewById(R.id.pick_step2_image);
        // The seed cell sits 11dp in and 56dp down from its parent, independent of topHeight,
        // while the enclosing container is placed at topHeight.
        seedImageLayoutParams.setMargins(CommonUtils.dpToPx(context, 11f), CommonUtils.dpToPx(context, 56f), 0, 0);
        seedImage.setLayoutParams(seedImageLayoutParams);

        ImageLoader.getInstance().displayImage(thumbnailUrl1, pickImage1);
        ImageLoader.getInstance().displayImage(thumbnailUrl1, seedImage);

        bindTouchDismiss((RelativeLayout) findViewById(R.id.layout_pick_touch),
                (RelativeLayout) findViewById(R.id.layout_pick_step1),
                (RelativeLayout) findViewById(R.id.layout_pick_step2),
                (RelativeLayout) findViewById(R.id.layout_pick_step3));

        backPressEnabled = false;
    }

    /**
     * Second pick stage: it sizes the seed row cells, fills slot 1 with thumbnailUrl1 and slot 2
     * with the add icon, then places the camera and send buttons relative to topHeight. A mirrored
     * next arrow is built, and four stage layouts are handed to the touch surface, with back
     * disabled.
     */
    private void setupPickStep2() {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        RelativeLayout layoutContentImg1 = (RelativeLayout) findViewById(R.id.layout_seed_image1);
        layoutContentImg1.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg2 = (RelativeLayout) findViewById(R.id.layout_seed_image2);
        layoutContentImg2.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg3 = (RelativeLayout) findViewById(R.id.layout_seed_image3);
        layoutContentImg3.setLayoutParams(contentParams);
        RelativeLayout layoutContentImg4 = (RelativeLayout) findViewById(R.id.layout_seed_image4);
        layoutContentImg4.setLayoutParams(contentParams);

        RelativeLayout.LayoutParams itemBgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, THIRD_SPACING_VALUE);
        // The tutorial background is made visible and given the same full-width,
        // THIRD_SPACING_VALUE-high params as the regular background, so both cover the same row.
        final View tutorialListItemBg = findViewById(R.id.seed_list_item_tutorial_bg);
        tutorialListItemBg.setVisibility(View.VISIBLE);
        tutorialListItemBg.setLayoutParams(itemBgLayoutParams);
        findViewById(R.id.seed_list_item_bg).setLayoutParams(itemBgLayoutParams);

        findViewById(R.id.seed_empty_view1).setLayoutParams(contentParams);
        findViewById(R.id.seed_empty_view2).setLayoutParams(contentParams);
        findViewById(R.id.seed_empty_view3).setLayoutParams(contentParams);
        findViewById(R.id.seed_empty_view4).setLayoutParams(contentParams);

        ThumbImageView seedImageView1 = (ThumbImageView) findViewById(R.id.seed_image1);
        ImageLoader.getInstance().displayImage(thumbnailUrl1, seedImageView1);

        ImageView seedImageView2 = (ImageView) findViewById(R.id.seed_temp_view2);
        seedImageView2.setImageResource(R.drawable.ic_story_add);
        seedImageView2.setBackgroundResource(R.color.white);

        RelativeLayout.LayoutParams cameraBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The camera buttons sit at topHeight with 11dp side margins; the send button below is
        // fixed at 53dp high and placed 100dp lower.
        cameraBtnParams.setMargins(CommonUtils.dpToPx(context, 11f), topHeight, CommonUtils.dpToPx(context, 11f), 0);
        LinearLayout cameraBtnLayout = (LinearLayout) findViewById(R.id.layout_btn);
        cameraBtnLayout.setLayoutParams(cameraBtnParams);

        RelativeLayout.LayoutParams sendBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 53f));
        sendBtnParams.setMargins(CommonUtils.dpToPx(context, 11f), topHeight + CommonUtils.dpToPx(context, 100f), CommonUtils.dpToPx(context, 11f), 0);
        RelativeLayout sendBtnLayout = (RelativeLayout) findViewById(R.id.layout_send);
        sendBtnLayout.setLayoutParams(sendBtnParams);

        // Mirror the "next" button image horizontally
        ImageView nextBtn = (ImageView) findViewById(R.id.next_btn);
        // The drawable must be a BitmapDrawable for this cast to succeed. setScale(-1, 1) negates
        // x only, and createBitmap applies that matrix to produce a new, horizontally mirrored
        // bitmap; the drawable's own bitmap is left as it was.
        Bitmap normalBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.btn_next_nor)).getBitmap();
        Matrix flip = new Matrix();
        flip.setScale(-1f, 1f);
        nextBtn.setImageBitmap(Bitmap.createBitmap(normalBitmap, 0, 0, normalBitmap.getWidth(), normalBitmap.getHeight(), flip, false));

        bindTouchDismiss((RelativeLayout) findViewById(R.id.layout_pick_touch),
                (RelativeLayout) findViewById(R.id.layout_pick_step1),
                (RelativeLayout) findViewById(R.id.layout_pick_step2),
                (RelativeLayout) findViewById(R.id.layout_pick_step3),
                (RelativeLayout) findViewById(R.id.layout_pick_step4));

        backPressEnabled = false;
    }

    /**
     * Get step: it reads the current assignment from Realm, not from the bundle, and fills the
     * slots before the one being worked on. Only the current slot's empty placeholder and due date
     * are shown, and the strokes are hidden accordingly. The camera, send and pass buttons are
     * then placed relative to topHeight, and four stage layouts go to the touch surface with back
     * disabled.
     */
    private void setupGetStep1() {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        ThumbImageView assignImageView1 = (ThumbImageView) findViewById(R.id.assign_image1);
        assignImageView1.setLayoutParams(contentParams);

        // The image views in slots 2 to 4 sit inside RelativeLayouts and so need RelativeLayout
        // params, while slot 1's view and the wrapping layouts take LinearLayout params of the
        // same square size.
        RelativeLayout.LayoutParams contentImgParams = new RelativeLayout.LayoutParams(THIRD_SPACING_VALUE, THIRD_SPACING_VALUE);
        ImageView assignImageView2 = (ImageView) findViewById(R.id.assign_image2);
        assignImageView2.setLayoutParams(contentImgParams);
        ImageView assignImageView3 = (ImageView) findViewById(R.id.assign_image3);
        assignImageView3.setLayoutParams(contentImgParams);
        ThumbImageView assignImageView4 = (ThumbImageView) findViewById(R.id.assign_image4);
        assignImageView4.setLayoutParams(contentImgParams);

        RelativeLayout assignImageLayout2 = (RelativeLayout) findViewById(R.id.layout_assign_image2);
        assignImageLayout2.setLayoutParams(contentParams);
        RelativeLayout assignImageLayout3 = (RelativeLayout) findViewById(R.id.layout_assign_image3);
        assignImageLayout3.setLayoutParams(contentParams);
        RelativeLayout assignImageLayout4 = (RelativeLayout) findViewById(R.id.layout_assign_image4);
        assignImageLayout4.setLayoutParams(contentParams);

        RelativeLayout.LayoutParams itemBgLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, THIRD_SPACING_VALUE);
        final View tutorialListItemBg = findViewById(R.id.assign_list_item_tutorial_bg);
        tutorialListItemBg.setVisibility(View.VISIBLE);
        tutorialListItemBg.setLayoutParams(itemBgLayoutParams);
        findViewById(R.id.assign_list_item_bg).setLayoutParams(itemBgLayoutParams);

        findViewById(R.id.assign_empty_view1).setLayoutParams(contentParams);
        findViewById(R.id.assign_empty_view2).setLayoutParams(contentParams);
        findViewById(R.id.assign_empty_view3).setLayoutParams(contentParams);
        findViewById(R.id.assign_empty_view4).setLayoutParams(contentParams);

        LinearLayout assignEmptyLayout2 = (LinearLayout) findViewById(R.id.layout_assign_empty2);
        LinearLayout assignEmptyLayout3 = (LinearLayout) findViewById(R.id.layout_assign_empty3);
        LinearLayout assignEmptyLayout4 = (LinearLayout) findViewById(R.id.layout_assign_empty4);
        ExTextView beforeDueDate2 = (ExTextView) findViewById(R.id.assign_before_duedate2);
        ExTextView beforeDueDate3 = (ExTextView) findViewById(R.id.assign_before_duedate3);
        ExTextView beforeDueDate4 = (ExTextView) findViewById(R.id.assign_before_duedate4);
        ImageView assignListStroke1 = (ImageView) findViewById(R.id.assign_list_stroke1);
        ImageView assignListStroke2 = (ImageView) findViewById(R.id.assign_list_stroke2);
        ImageView assignListStroke3 = (ImageView) findViewById(R.id.assign_list_stroke3);

        // The Realm copy overwrites the assignData parcelable; the switch below dereferences the
        // result directly, so getAssignData must return an object.
        Realm realm = RealmManager.getInstance().getRealm(this);
        assignData = RealmManager.getInstance().getAssignData(realm);

        // stepId is the slot now being filled, and every earlier slot shows its thumbnail. Worked
        // through for stepId 3: thumbnails 1 and 2 load, slot 3's empty view and due date are
        // shown, and strokes 1 and 2 are hidden. Any other stepId leaves these views as inflated.
        switch (assignData.getStepId()) {
            case 2:
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL1(), assignImageView1);

                assignEmptyLayout2.setVisibility(View.VISIBLE);
                assignEmptyLayout3.setVisibility(View.GONE);
                assignEmptyLayout4.setVisibility(View.GONE);

                beforeDueDate2.setVisibility(View.VISIBLE);
                beforeDueDate3.setVisibility(View.GONE);
                beforeDueDate4.setVisibility(View.GONE);

                beforeDueDate2.setText(CommonUtils.formatTime(assignData.getDueDate()));
                assignListStroke1.setVisibility(View.INVISIBLE);
                assignListStroke2.setVisibility(View.VISIBLE);
                assignListStroke3.setVisibility(View.VISIBLE);
                break;
            case 3:
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL1(), assignImageView1);
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL2(), assignImageView2);

                assignEmptyLayout2.setVisibility(View.GONE);
                assignEmptyLayout3.setVisibility(View.VISIBLE);
                assignEmptyLayout4.setVisibility(View.GONE);

                beforeDueDate2.setVisibility(View.GONE);
                beforeDueDate3.setVisibility(View.VISIBLE);
                beforeDueDate4.setVisibility(View.GONE);

                beforeDueDate3.setText(CommonUtils.formatTime(assignData.getDueDate()));
                assignListStroke1.setVisibility(View.INVISIBLE);
                assignListStroke2.setVisibility(View.INVISIBLE);
                assignListStroke3.setVisibility(View.VISIBLE);
                break;
            case 4:
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL1(), assignImageView1);
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL2(), assignImageView2);
                ImageLoader.getInstance().displayImage(assignData.getThumbnailURL3(), assignImageView3);

                assignEmptyLayout2.setVisibility(View.GONE);
                assignEmptyLayout3.setVisibility(View.GONE);
                assignEmptyLayout4.setVisibility(View.VISIBLE);

                beforeDueDate2.setVisibility(View.GONE);
                beforeDueDate3.setVisibility(View.GONE);
                beforeDueDate4.setVisibility(View.VISIBLE);

                beforeDueDate4.setText(CommonUtils.formatTime(assignData.getDueDate()));
                assignListStroke1.setVisibility(View.INVISIBLE);
                assignListStroke2.setVisibility(View.INVISIBLE);
                assignListStroke3.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        RelativeLayout.LayoutParams cameraBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cameraBtnParams.setMargins(CommonUtils.dpToPx(context, 11f), topHeight, CommonUtils.dpToPx(context, 11f), 0);
        LinearLayout cameraBtnLayout = (LinearLayout) findViewById(R.id.layout_btn);
        cameraBtnLayout.setLayoutParams(cameraBtnParams);

        RelativeLayout.LayoutParams sendBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 53f));
        sendBtnParams.setMargins(CommonUtils.dpToPx(context, 11f), topHeight + CommonUtils.dpToPx(context, 100f), CommonUtils.dpToPx(context, 11f), 0);
        RelativeLayout sendBtnLayout = (RelativeLayout) findViewById(R.id.layout_send);
        sendBtnLayout.setLayoutParams(sendBtnParams);

        // The pass button is 41dp high and sits 163dp below topHeight, beneath the send button,
        // which ends at 100dp + 53dp.
        RelativeLayout.LayoutParams passBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 41f));
        passBtnParams.setMargins(CommonUtils.dpToPx(context, 11f), topHeight + CommonUtils.dpToPx(context, 163f), CommonUtils.dpToPx(context, 11f), 0);
        LinearLayout passBtnLayout = (LinearLayout) findViewById(R.id.layout_pass);
        passBtnLayout.setLayoutParams(passBtnParams);

        bindTouchDismiss((RelativeLayout) findViewById(R.id.layout_pick_touch),
                (RelativeLayout) findViewById(R.id.layout_get_step1),
                (RelativeLayout) findViewById(R.id.layout_get_step2),
                (RelativeLayout) findViewById(R.id.layout_get_step3),
                (RelativeLayout) findViewById(R.id.layout_get_step4));

        backPressEnabled = false;
    }

    /**
     * This step and the preview step need no data, because their layouts are used as written; only
     * the close-touch surface is attached.
     */
    private void setupWebSearch() {
        bindCloseTouch();
    }

    private void setupPreview() {
        bindCloseTouch();
    }

    /**
     * Image taps open the photo view at index 0..3 with the value 14 and close. The button cases
     * either set a result code and close, or show a login toast and leave the activity open. The
     * report button opens the report screen and stays open; its outcome arrives through
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ActivityNavigator.openPhotoViewWithStory(context, storyData, 0, 14);
                closeActivity();
                break;
            case R.id.image2:
                ActivityNavigator.openPhotoViewWithStory(context, storyData, 1, 14);
                closeActivity();
                break;
            case R.id.image3:
                ActivityNavigator.openPhotoViewWithStory(context, storyData, 2, 14);
                closeActivity();
                break;
            case R.id.image4:
                ActivityNavigator.openPhotoViewWithStory(context, storyData, 3, 14);
                closeActivity();
                break;
            case R.id.facebook_btn:
                // resultIntent is declared in this case and reused by the collect case below. That
                // is legal because the whole switch body is one scope, and the collect case
                // assigns a new Intent before using it.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("storySeq", storySeq);
                resultIntent.putExtra("mergedImageURL", mergedImageUrl);
                // setResult only stores the code and intent; the caller receives them once
                // closeActivity has finished the activity.
                setResult(111, resultIntent);
                closeActivity();
                break;
            case R.id.profile:
                ActivityNavigator.openProfile(context, ownerId, profileUrl, profileThumbnailUrl, countryCode, nickname, "tutorial");
                closeActivity();
                break;
            case R.id.left_btn:
                setResult(113);
                closeActivity();
                break;
            case R.id.layout_gallery_subject:
                ActivityNavigator.openSubject(context, storySeq, 16);
                closeActivity();
                break;
            case R.id.layout_gallery_like:
                // When not logged in, the break exits the switch after the toast, so no result is
                // set and the overlay stays visible for another tap.
                if (!LoginChecker.isLoggedIn(context)) {
                    Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    break;
                }
                setResult(107);
                closeActivity();
                break;
            case R.id.layout_gallery_dislike:
                if (!LoginChecker.isLoggedIn(context)) {
                    Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    break;
                }
                setResult(108);
                closeActivity();
                break;
            case R.id.layout_gallery_more:
                setResult(109);
                closeActivity();
                break;
            case R.id.collect_btn:
                if (!LoginChecker.isLoggedIn(context)) {
                    Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    break;
                }
                resultIntent = new Intent();
                resultIntent.putExtra("storySeq", storySeq);
                setResult(110, resultIntent);
                closeActivity();
                break;
            case R.id.report_btn:
                if (!LoginChecker.isLoggedIn(context)) {
                    Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The trailing -1 and the leading 0 are passed through unchanged; there is no
                // closeActivity call here, so this overlay remains until a result arrives.
                ActivityNavigator.openDeclare(this, 0, storySeq,
                        thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4,
                        imageSeq1, imageSeq2, imageSeq3, imageSeq4,
                        -1);
                break;
            default:
                break;
        }
    }

    /**
     * Only request code 101 is handled. When it returns RESULT_OK, its data is forwarded to this
     * activity's caller as result 112. The activity closes for any result on that code, including
     * a cancellation. Other request codes are ignored and leave the overlay open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    setResult(112, data);
                }
                closeActivity();
                break;
        }
    }

    /**
     * super is not called, so the default finish never runs; with backPressEnabled cleared, the
     * back key does nothing at all.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            closeActivity();
        }
    }

    /**
     * overridePendingTransition must follow finish directly so that it applies to this exit. The
     * screen below holds still while the overlay fades out. Being final, it cannot be overridden,
     * so every caller gets the same transition.
     */
    final void closeActivity() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fadeout);
    }
}
