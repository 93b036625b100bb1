/*
 * Screen for building a relay pair: the user picks a seed image from a grid, then adds a second
 * image from web search, the album or the camera, and sends it. The grid starts from the Realm
 * cache and is replaced by a shuffled server list on refresh. Sending runs as a chain: an S3 info
 * request, then an S3UploadTask, then onUploadSucceeded, then a seed send request. When the send
 * result arrives, the screen broadcasts a refresh and closes. onResult dispatches every server
 * reply by its method string. The selected seed fields, uploadFilePath, the uploading flag and the
 * single progress Timer are shared across these steps.
 */
package com.drabenia.relaypix.relay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.PermissionChecker;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.S3Info;
import com.drabenia.relaypix.data.Seed;
import com.drabenia.relaypix.data.SeedList;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.drabenia.relaypix.upload.S3UploadTask;
import com.drabenia.relaypix.upload.UploadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for view clicks, RequestTask results (onResult), S3 upload callbacks
 * and the adapter's grid selection.
 */
public class SeedActivity extends Activity implements View.OnClickListener, UploadListener, ResultCallback, OnSelectionListener {

    /**
     * Set to this in onCreate. Used for dialogs, navigation and requests.
     */
    Context context;

    private io.realm.Realm realm;

    LinearLayout todoTopBg;

    SwipeRefreshLayout swipeRefresh;

    GridView gridView;

    /**
     * Edge length in pixels of each of the four image slots. It also feeds the header and list
     * offsets computed in initViews.
     */
    private int thumbSize;
    private ThumbImageView seedImage1;
    private ImageView seedImage2;

    private SeedAdapter seedAdapter;
    /**
     * Starts as the Realm-cached list and is replaced by each shuffled server list. The adapter is
     * given this same list, so grid positions index into it directly.
     */
    private List<Seed> seeds;

    private final int topOffsetDp = 32;

    /**
     * Placeholder in the second image slot. It switches to the add icon once a seed is selected.
     */
    ImageView seedTempView2;

    /**
     * Seq of the selected seed, later passed as the upload request id. It is -1 after
     * releaseResources.
     */
    private int imageSeq;
    private String imageUrl;
    private String thumbnailUrl;
    private String uploadFilePath;
    /**
     * Decoded synchronously in showSelectedImage and recycled in releaseResources.
     */
    private Bitmap previewBitmap;

    /**
     * While this menu is VISIBLE, back and the next button hide it instead of closing the screen.
     */
    View relayBtnLayout;
    private LinearLayout webSearchLayout;

    ImageView nextBtn;

    RelativeLayout sendLayout;
    ImageView sendIcon;
    TextView sendText;
    ProgressBar progressBar;

    /**
     * Guards startUpload so that repeated Send taps cannot start a second upload. resetSendButton
     * clears it.
     */
    boolean uploading;

    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Progress value for the current upload phase. startProgress sets it before each phase's timer
     * starts.
     */
    int progressValue;

    MessageDialog uploadFailDialog;
    MessageDialog serverErrorDialog;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SeedRefreshListener(this);

    Handler progressHandler = new SeedProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);

        setContentView(R.layout.activity_seed);

        uploading = false;
        progressTimer = null;
        progressTask = null;
        progressValue = 0;
        context = this;
        thumbSize = Constants.THIRD_SPACING_VALUE;

        // getInstance is called, and its result ignored, before each static RealmManager call in
        // this class.
        RealmManager.getInstance();
        realm = RealmManager.getRealm(this);

        // Status bar colouring needs API 21. setStatusBarColor only takes effect once system bar
        // backgrounds are drawn and the translucent status flag is cleared.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        setupToolbar();
        initViews();

        StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Pick_n_Relay));
        Analytics.sendScreen(context, R.string.ga_screen_todo_seed);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialogs keeps them from outliving the window, and stopping the timer
        // keeps its task from firing after destroy.
        super.onDestroy();

        if (uploadFailDialog != null) {
            uploadFailDialog.dismiss();
            uploadFailDialog = null;
        }

        if (serverErrorDialog != null) {
            serverErrorDialog.dismiss();
            serverErrorDialog = null;
        }

        stopProgressTimer();
        releaseResources();
    }

    private void releaseResources() {
        if (seedImage2 != null) {
            seedImage2.setImageBitmap(null);
        }
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
        if (CommonUtils.isNotEmpty(uploadFilePath))
            uploadFilePath = null;
        if (CommonUtils.isNotEmpty(imageUrl))
            imageUrl = null;
        if (CommonUtils.isNotEmpty(thumbnailUrl))
            thumbnailUrl = null;
        // -1 marks that no seed is selected.
        imageSeq = -1;
    }

    @Override
    public void onBackPressed() {
        if (relayBtnLayout != null && relayBtnLayout.getVisibility() == View.VISIBLE) {
            hideRelayMenu();
        } else {
            closeWithAnimation();
        }
    }

    /**
     * The transition is overridden after finish so the close animation plays. The enter animation
     * of 0 means none.
     */
    final void closeWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_x);
    }

    private void setupToolbar() {
        TextView title = (TextView) findViewById(R.id.tb_title);
        title.setText(R.string.menu_seed);
        title.setTextSize(16);

        ImageView closeBtn = (ImageView) findViewById(R.id.tb_close);
        closeBtn.setOnClickListener(new SeedClickListener(this));
    }

    private void initViews() {
        // For example, with thumbSize 300px at density 2: titleHeight is 300+112=412, listHeight
        // is 412+64=476, and the list's top margin below is 476-60=416.
        int titleHeight = thumbSize + CommonUtils.dpToPx(context, 56);
        int listHeight = titleHeight + CommonUtils.dpToPx(context, 32);

        todoTopBg = (LinearLayout) findViewById(R.id.layout_todo_top_bg);
        ViewGroup.LayoutParams params = todoTopBg.getLayoutParams();
        params.height = listHeight;
        todoTopBg.setLayoutParams(params);

        LinearLayout.LayoutParams thumbParam = new LinearLayout.LayoutParams(thumbSize, thumbSize);

        RelativeLayout image1Layout = (RelativeLayout) findViewById(R.id.layout_seed_image1);
        image1Layout.setLayoutParams(thumbParam);

        RelativeLayout image2Layout = (RelativeLayout) findViewById(R.id.layout_seed_image2);
        image2Layout.setLayoutParams(thumbParam);

        RelativeLayout image3Layout = (RelativeLayout) findViewById(R.id.layout_seed_image3);
        image3Layout.setLayoutParams(thumbParam);

        RelativeLayout image4Layout = (RelativeLayout) findViewById(R.id.layout_seed_image4);
        image4Layout.setLayoutParams(thumbParam);

        // The background strip behind the slots spans the full width at one slot's height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, thumbSize);
        View assignBg = findViewById(R.id.seed_list_item_bg);
        assignBg.setLayoutParams(lp);

        View emptyView1 = (View) findViewById(R.id.seed_empty_view1);
        emptyView1.setLayoutParams(thumbParam);

        View emptyView2 = (View) findViewById(R.id.seed_empty_view2);
        emptyView2.setLayoutParams(thumbParam);

        View emptyView3 = (View) findViewById(R.id.seed_empty_view3);
        emptyView3.setLayoutParams(thumbParam);

        View emptyView4 = (View) findViewById(R.id.seed_empty_view4);
        emptyView4.setLayoutParams(thumbParam);

        seedImage1 = (ThumbImageView) findViewById(R.id.seed_image1);
        seedImage1.setOnClickListener(this);

        seedImage2 = (ImageView) findViewById(R.id.seed_image2);
        seedImage2.setOnClickListener(this);

        seedTempView2 = (ImageView) findViewById(R.id.seed_temp_view2);

        nextBtn = (ImageView) findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        // The same params object is given to the list and the relay menu, so both occupy one area
        // and slide across each other.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(Constants.LIST_HEIGHT_VALUE, RelativeLayout.LayoutParams.FILL_PARENT);
        listParams.setMargins(0, listHeight - CommonUtils.dpToPx(context, 30), 0, 0);
        swipeRefresh.setLayoutParams(listParams);
        swipeRefresh.setOnRefreshListener(refreshListener);

        RealmManager.getInstance();
        // Until a refresh succeeds, the grid shows the cached seeds.
        seeds = RealmManager.getSeedList(realm);

        seedAdapter = new SeedAdapter(this, seeds);
        seedAdapter.setSelectionListener(this);

        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(seedAdapter);

        // Device-specific top padding for the grid
        if ("SHV-E160S".equals(Build.MODEL)) {
            gridView.setPadding(0, CommonUtils.dpToPx(context, 30), 0, 0);
        }

        relayBtnLayout = findViewById(R.id.layout_relay_btn);
        relayBtnLayout.setLayoutParams(listParams);

        webSearchLayout = (LinearLayout) findViewById(R.id.layout_web_search);

        LinearLayout albumLayout = (LinearLayout) findViewById(R.id.layout_album);
        LinearLayout cameraLayout = (LinearLayout) findViewById(R.id.layout_camera);

        sendLayout = (RelativeLayout) findViewById(R.id.layout_send);
        sendIcon = (ImageView) findViewById(R.id.send_icon);
        sendText = (TextView) findViewById(R.id.send_text);

        webSearchLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    /**
     * The reply comes back through onResult, matched by the MASHUP_RELAY_GET_SEED_LIST tag.
     * lastIndex and offset go into the request's data field.
     */
    void requestSeedList(int lastIndex, int offset) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("ref", getString(R.string.MASHUP_RELAY_GET_SEED_LIST));
        parameters.put("data", RequestBuilder.buildSeedListData(lastIndex, offset).toString());

        RequestTask task = new RequestTask(this, this, false, getString(R.string.MASHUP_RELAY_GET_SEED_LIST));
        task.execute(parameters);
    }

    private void requestS3Info() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("ref", getString(R.string.MASHUP_S3_INFO));
        parameters.put("data", RequestBuilder.buildS3InfoRequest("image").toString());

        // The ref sent is MASHUP_S3_INFO, but the task is tagged MASHUP_S3_INFO_SEED. onResult and
        // the failure branches match on that tag.
        RequestTask task = new RequestTask(context, this, false, getString(R.string.MASHUP_S3_INFO_SEED));
        task.execute(parameters);
    }

    /**
     * requestId, requestBody and assignType are the values S3UploadTask hands back to
     * onUploadSucceeded.
     */
    private void requestSeedSend(int requestId, String requestBody, int assignType) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("ref", getString(R.string.MASHUP_SEED_SEND));
        parameters.put("data", RequestBuilder.buildSeedSendData(requestId, requestBody, assignType).toString());

        RequestTask task = new RequestTask(context, this, false, getString(R.string.MASHUP_SEED_SEND));
        task.execute(parameters);
    }

    @Override
    public void onResult(ApiResult result) {
        // Successful replies dispatch on their method tag. Anything checkResult rejects falls to
        // the error branch below.
        if (ApiClient.checkResult(this, result)) {
            String method = result.getMethod();
            // Methods are compared by content, so an equal copy of the getString value matches.
            if (getString(R.string.MASHUP_RELAY_GET_SEED_LIST).equals(method)) {
                // Gson is built with the Realm exclusion strategy before parsing the seed list.
                Gson gson = new GsonBuilder().setExclusionStrategies(new SeedRealmExclusionStrategy(this)).create();
                SeedList seedList = gson.fromJson(result.getData().toString(), SeedList.class);
                seeds = seedList.getData().getSeedList();
                // The shuffle makes the grid order random on each load. Because the adapter holds
                // this same list, onItemSelected positions still match.
                Collections.shuffle(seeds);

                if (seedAdapter != null)
                    seedAdapter.updateSeeds(seeds);
                // The old selection thumbnail is cleared because the grid contents have changed.
                clearSeedImage();

                RealmManager.getInstance();
                // The new list replaces the cache, and the load time is stored in milliseconds
                // under SeedDataLoadTime.
                RealmManager.setSeedList(this, seeds);

                AppPreferences.getInstance(this).saveLong("SeedDataLoadTime", System.currentTimeMillis());
            } else if (getString(R.string.MASHUP_S3_INFO_SEED).equals(method)) {
                // The S3 info has arrived, so the progress phase restarts from 20 with code 2,
                // ticking every 20 ms, before the upload begins.
                startProgress(20, 2, 20);

                Gson gson = new Gson();
                S3Info s3Info = gson.fromJson(result.getData().toString(), S3Info.class);
                // The upload uses the chosen file and sends imageSeq as the request id. This
                // activity receives its success or failure callback.
                S3UploadTask uploadTask = new S3UploadTask(s3Info, uploadFilePath);
                uploadTask.setRequestId(imageSeq);
                uploadTask.setListener(this);
                uploadTask.execute();
            } else if (getString(R.string.MASHUP_SEED_SEND).equals(method)) {
                // Send finished: the button returns to its dim state and the uploading flag is
                // cleared before the rest of the app is told.
                resetSendButton();

                // Sent through LocalBroadcastManager, so only receivers in this app process get
                // the refresh with stepId 2.
                Intent intent = new Intent("android.intent.action_new_story_refresh");
                intent.putExtra("stepId", 2);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                if (progressBar != null)
                    progressBar.setProgress(100);

                closeWithAnimation();
            }
        } else {
            // Failures of the seed list request show nothing here. For S3 info or seed send
            // failures, response number 777 offers a retry dialog and any other number shows the
            // server error dialog.
            if (result.getResponseNo() == 777) {
                if (getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod()) ||
                        getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod())) {
                    showUploadFailure();
                }
            } else {
                if (getString(R.string.MASHUP_SEED_SEND).equals(result.getMethod()) ||
                        getString(R.string.MASHUP_S3_INFO_SEED).equals(result.getMethod())) {
                    showServerError();
                }
            }
        }
    }

    /**
     * The menu is made visible before it animates in, while the list animates out to the left.
     * Fill keeps each view at its end position.
     */
    private void showRelayMenu() {
        if (relayBtnLayout != null && swipeRefresh != null &&
                todoTopBg != null && gridView != null && nextBtn != null) {
            relayBtnLayout.setVisibility(View.VISIBLE);
            Animation leftAnim = AnimationUtils.loadAnimation(context, R.anim.view_left_exit);
            leftAnim.setFillEnabled(true);
            swipeRefresh.startAnimation(leftAnim);

            Animation rightAnim = AnimationUtils.loadAnimation(context, R.anim.view_right_enter);
            rightAnim.setFillEnabled(true);
            rightAnim.setAnimationListener(new FlipOutAnimationListener(this));
            relayBtnLayout.startAnimation(rightAnim);
        }
    }

    /**
     * Visibility is not changed here, so the menu stays VISIBLE while its exit animation runs.
     */
    private void hideRelayMenu() {
        if (relayBtnLayout != null && swipeRefresh != null &&
                todoTopBg != null && gridView != null && nextBtn != null) {
            Animation rightAnim = AnimationUtils.loadAnimation(context, R.anim.view_right_exit);
            rightAnim.setFillEnabled(true);
            rightAnim.setAnimationListener(new FlipInAnimationListener(this));
            relayBtnLayout.startAnimation(rightAnim);

            Animation leftAnim = AnimationUtils.loadAnimation(context, R.anim.view_left_enter);
            leftAnim.setFillEnabled(true);
            swipeRefresh.startAnimation(leftAnim);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (Constants.isRapidClick())
            return;

        switch (v.getId()) {
            case R.id.next_btn: {
                if (relayBtnLayout != null) {
                    if (relayBtnLayout.getVisibility() == View.GONE) {
                        showRelayMenu();

                        // The step 2 tutorial is attached to the web search button only until it
                        // has been read.
                        if (!TutorialManager.isTutorialRead(context, Tutorial.PICK_STEP2)) {
                            TutorialManager.attachPickStep2Listener(context, webSearchLayout, thumbnailUrl);
                        }
                    } else {
                        hideRelayMenu();
                    }
                }
            }
            break;

            case R.id.layout_web_search: {
                StatisticsTracker.track(this, getString(R.string.STATISTICS_Web_Search));
                ActivityNavigator.openImageSearchByType(this, "seed");
            }
            break;

            case R.id.layout_album: {
                StatisticsTracker.track(this, getString(R.string.STATISTICS_Album));

                // The album opens with request code 201, which onActivityResult handles. Without
                // permission, request code 0 is used, and onRequestPermissionsResult reopens the
                // album once it is granted.
                if (PermissionChecker.hasPermissions((Activity) context, Constants.WRITE_STORAGE_PERMISSIONS)) {
                    Analytics.sendEvent(this, R.string.ga_screen_todo_seed, R.string.ga_action_album);
                    ActivityNavigator.openImagePickerForResult(this, 201);
                } else {
                    Toast.makeText(this, R.string.permission_toast, Toast.LENGTH_LONG).show();
                    requestPermissions(Constants.WRITE_STORAGE_PERMISSIONS, 0);
                }
            }
            break;

            case R.id.layout_camera: {
                StatisticsTracker.track(this, getString(R.string.STATISTICS_Camera));

                if (PermissionChecker.hasPermissions((Activity) context, Constants.CAMERA_PERMISSIONS)) {
                    ActivityNavigator.openCameraViewByType(this, "seed");
                } else {
                    Toast.makeText(this, R.string.permission_toast, Toast.LENGTH_LONG).show();
                    // Request code 2 makes onRequestPermissionsResult open the camera once the
                    // permissions are granted.
                    requestPermissions(Constants.CAMERA_PERMISSIONS, 2);
                }
            }
            break;

            case R.id.layout_send: {
                Analytics.sendEvent(context, R.string.ga_screen_todo_seed, R.string.ga_action_send);

                // Send does nothing until a second image has been chosen. startUpload also ignores
                // the tap while an upload is running.
                if (CommonUtils.isNotEmpty(uploadFilePath))
                    startUpload();
            }
            break;

            case R.id.seed_image1: {
                openSeedImage(0);
            }
            break;

            case R.id.seed_image2: {
                openSeedImage(1);
            }
            break;

            default:
                break;
        }
    }

    /**
     * The position indexes the shared seeds list. The seed's seq and URLs are kept for the upload
     * and the viewer, and its thumbnail fills the first slot.
     */
    @Override
    public void onItemSelected(int position) {
        if (seeds != null) {
            imageSeq = seeds.get(position).getImageSeq();
            imageUrl = seeds.get(position).getImageURL();
            thumbnailUrl = seeds.get(position).getThumbnailURL();

            if (CommonUtils.isNotEmpty(thumbnailUrl) && seedImage1 != null)
                ImageLoader.getInstance().displayImage(thumbnailUrl, seedImage1);
        }

        // The next button only appears once a seed has been picked.
        if (nextBtn != null)
            nextBtn.setVisibility(View.VISIBLE);

        if (seedTempView2 != null) {
            seedTempView2.setImageResource(R.drawable.ic_story_add);
            seedTempView2.setBackgroundResource(R.color.white);
        }
    }

    private void clearSeedImage() {
        if (seedImage1 != null)
            seedImage1.setImageBitmap(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests 102, 103, 112 and 113 all return a chosen image and go through
        // handleSeedResult. Request 201 returns an album pick. A cancelled result is ignored.
        if (requestCode == 102 ||
                requestCode == 112 ||
                requestCode == 113 ||
                requestCode == 103) {
            if (resultCode != RESULT_OK)
                return;
            handleSeedResult(data, -1);
        } else if (requestCode == 201) {
            if (resultCode != RESULT_OK)
                return;
            loadPickedImage(data, "seed");
        }
    }

    /**
     * Decodes the album image at a reduced size, rotates it to its stored orientation and hands it
     * to the preview screen.
     */
    private void loadPickedImage(Intent data, String callType) {
        Uri uri = data.getData();

        try {
            String path = ImageUtil.getPathFromMediaId(this, uri);

            // Read the bounds first to pick a downsampling factor for large images
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Both sides must exceed the limit. 4500x3000 gives scale 2 and decodes to about
            // 2250x1500, while 5000x1000 keeps scale 1.
            int scale = 1;
            if (options.outWidth > 4000 &&
                    options.outHeight > 4000) {
                scale = 4;
            } else if (options.outWidth > 2000 &&
                    options.outHeight > 2000) {
                scale = 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int orientation = ImageUtil.getOrientation2(this, uri);
            bitmap = ImageUtil.rotateBitmap(bitmap, orientation);

            // The preview screen is given the bitmap through these static fields rather than
            // through the intent.
            Constants.CACHED_LOGO_BITMAP_VALUE = bitmap;
            Constants.CACHED_TAB_BITMAP = bitmap;

            ActivityNavigator.openPreview(this, "album", -1, -1, 0L, callType);
        } catch (Exception e) {
            LogUtil.infoWithCause("Relaypix", "SeedActivity, gotoPreview(), ", e);
        }
    }

    /**
     * Only results whose callType is seed are shown. The path arrives in the uploadFilePath extra.
     */
    private void handleSeedResult(Intent data, int requestCode) {
        if (data != null) {
            String callType = data.getStringExtra("callType");
            String path = data.getStringExtra("uploadFilePath");

            if ("seed".equals(callType))
                showSelectedImage(path, false, requestCode);
        }
    }

    private void showSelectedImage(String path, boolean canAssign, int requestCode) {
        if (CommonUtils.isNotEmpty(path) && seedImage2 != null &&
                sendLayout != null && sendIcon != null && sendText != null) {
            previewBitmap = ImageLoader.getInstance().loadImageSync("file://" + path);
            seedImage2.setImageBitmap(previewBitmap);

            uploadFilePath = path;

            sendLayout.setBackgroundResource(R.drawable.relay_send_btn_selector);
            sendIcon.setImageResource(R.drawable.relay_send_icon_selector);
            sendText.setTextColor(getResources().getColor(R.color.todo_btn_text_selector));
        }
    }

    /**
     * First phase: progress restarts at 0 with code 1 every 30 ms. The S3 info request starts, the
     * bar is shown, and further sends are blocked.
     */
    final void startUpload() {
        if (uploading == false) {
            startProgress(0, 1, 30);

            requestS3Info();
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            uploading = true;
        }
    }

    /**
     * Retry dialog: cancel goes to SeedDismissDialogClickListener and send goes to
     * ActionClickListener. Back closes it, but an outside touch does not.
     */
    private void showUploadFailure() {
        SeedDismissDialogClickListener dismissListener = new SeedDismissDialogClickListener(this);
        ActionClickListener actionListener = new ActionClickListener(this);
        String cancelMessage = getString(R.string.cancel);
        String restartMessage = getString(R.string.send);
        uploadFailDialog = new MessageDialog(context, getString(R.string.todo_failed_upload), dismissListener, actionListener, cancelMessage, restartMessage);
        uploadFailDialog.setCanceledOnTouchOutside(false);
        uploadFailDialog.setCancelable(true);
        uploadFailDialog.show();
    }

    /**
     * Single-button dialog that neither back nor an outside touch can close. Its button goes to
     * ResetSendButtonListener.
     */
    private void showServerError() {
        ResetSendButtonListener dismissListener = new ResetSendButtonListener(this);
        String message = getString(R.string.mashup_responses_server_not_available);
        String closeText = getString(R.string.close);
        serverErrorDialog = new MessageDialog(context, message, dismissListener, closeText);
        serverErrorDialog.setCanceledOnTouchOutside(false);
        serverErrorDialog.setCancelable(false);
        serverErrorDialog.show();
    }

    /**
     * Last phase: progress restarts at 80 with code 3. The seed send then carries the values
     * returned by the upload.
     */
    @Override
    public void onUploadSucceeded(int requestId, String requestBody, int assignType) {
        startProgress(80, 3, 30);
        requestSeedSend(requestId, requestBody, assignType);
    }

    @Override
    public void onUploadFailed() {
        showUploadFailure();
    }

    /**
     * Slot 0 needs a selected seed and passes the local path too when one exists. Slot 1 needs a
     * chosen local file.
     */
    private void openSeedImage(int viewId) {
        switch (viewId) {
            case 0: {
                if (CommonUtils.isNotEmpty(imageUrl)) {
                    String uploadPath = CommonUtils.isEmpty(uploadFilePath) ? null : "file://" + uploadFilePath;
                    ActivityNavigator.openSeedPhotoView(context, viewId, imageUrl, uploadPath, null, null, thumbnailUrl, null, null, null, null);
                }
            }
            break;

            case 1: {
                if (CommonUtils.isNotEmpty(uploadFilePath)) {
                    String uploadPath = "file://" + uploadFilePath;
                    ActivityNavigator.openSeedPhotoView(context, viewId, imageUrl, uploadPath, null, null, thumbnailUrl, null, null, null, null);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Dims the send button, zeroes and hides the bar, and clears uploading so a new send can
     * start.
     */
    final void resetSendButton() {
        uploading = false;

        if (sendLayout != null && sendIcon != null && sendText != null && progressBar != null) {
            sendLayout.setBackgroundResource(R.drawable.btn_08_dim);
            sendIcon.setImageResource(R.drawable.ic_send_01_dim);
            sendText.setTextColor(getResources().getColor(R.color.todo_btn_text_dim_color));

            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while a timer exists. Otherwise it runs the task at once and then every delay
     * ms on the Timer's own thread.
     */
    private void startProgressTimer(int what, int delay) {
        if (progressTimer == null) {
            progressTask = new SeedTimerTask(this, what);
            progressTimer = new Timer();
            progressTimer.schedule(progressTask, 0, delay);
        }
    }

    /**
     * Each phase sets its start value, cancels any running timer and starts a new one. Without the
     * stop, startProgressTimer would ignore the request.
     */
    private void startProgress(int start, int what, int delay) {
        progressValue = start;
        stopProgressTimer();
        startProgressTimer(what, delay);
    }

    /**
     * The fields are nulled after cancel so that startProgressTimer can create a fresh timer.
     */
    final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
            progressTask = null;
        }
    }

    /**
     * Codes 2 and 0 match the camera and album requests in onClick. If a permission is denied,
     * nothing opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            if (PermissionChecker.isAllGranted(grantResults))
                ActivityNavigator.openCameraViewByType(this, "seed");
        } else if (requestCode == 0) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                Analytics.sendEvent(context, R.string.ga_screen_todo_seed, R.string.ga_action_album);
                ActivityNavigator.openImagePickerForResult(this, 201);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
