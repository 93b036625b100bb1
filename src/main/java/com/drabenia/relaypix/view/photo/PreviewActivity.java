/*
 * Shows Constants.CACHED_TAB_BITMAP in a touch image view under a band that is
 * Constants.LIST_HEIGHT_VALUE pixels high, and saves what lies inside the band. A global layout
 * listener calls applyInitialCrop once the band has a size, and that passes the band's top and
 * bottom to the image view as insets, which cropAndSave later reads back. Saving writes a JPEG to
 * the cache directory. For seed and assign it then returns the file's path as the activity result;
 * for other call types it requests upload info, and onResult passes that info to UploadPhotoTask.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.data.S3Info;
import com.drabenia.relaypix.tutorial.TutorialManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Timer;

/**
 * Crops the cached photo to the square between the white strokes and saves it; seed and assign
 * get the file back, profile callers get it uploaded first.
 */
public class PreviewActivity extends Activity implements View.OnClickListener, ResultCallback, PhotoActionListener {

	Context activityContext;
	String callType;
	String filePath;
	long dueDate;
	int doingStorySeq;
	int stepId;
	MessageDialog alertDialog;
	/**
	 * Set on the first touch, so at most one timer task is scheduled for each screen.
	 */
	boolean hintScheduled;
	Timer hintTimer;
	View gridLayout;
	long unusedLong;

	private TouchImageView imageView;
	private View cropBand;
	private boolean cropApplied;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		activityContext = this;

		Bundle b = getIntent().getExtras();
		callType = b.getString("callType");
		doingStorySeq = b.getInt("doingStorySeq");
		stepId = b.getInt("stepId");
		dueDate = b.getLong("dueDate");

		imageView = (TouchImageView) findViewById(R.id.imageview_photo);
		imageView.imageType = b.getString("type");
		imageView.setIsInitCropCamera("camera".equals(imageView.imageType));
		imageView.setOnImageTouchListener(this);
		gridLayout = findViewById(R.id.layout_grid);
		// The band is the grid's parent view; its height is forced here, and its top and bottom
		// become the limits of the crop.
		cropBand = (View) gridLayout.getParent();
		ViewGroup.LayoutParams params = cropBand.getLayoutParams();
		params.height = Constants.LIST_HEIGHT_VALUE;
		cropBand.setLayoutParams(params);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));

		findViewById(R.id.imagebutton_back).setOnClickListener(new PreviewCloseListener(this));
		findViewById(R.id.imagebutton_close).setOnClickListener(new PreviewResultListener(this));
		findViewById(R.id.imagebutton_update).setOnClickListener(this);

		Analytics.sendScreen(this, R.string.ga_screen_preview);
		TutorialManager.showPreviewStep1(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer keeps a pending task from running after the screen is gone.
		if (hintTimer != null)
			hintTimer.cancel();
		if (alertDialog != null)
			alertDialog.dismiss();
		hideProgress();
	}

	/**
	 * Once the views have their sizes, the image is fitted to the crop band between the strokes.
	 */
	void applyInitialCrop() {
		// Runs on every global layout. A zero height means the band has not been measured yet, so
		// a later pass tries again; cropApplied makes only the first measured pass count.
		if (cropApplied || cropBand.getHeight() == 0)
			return;
		cropApplied = true;
		imageView.setImageBitmap(Constants.CACHED_TAB_BITMAP);
		imageView.setInsets(cropBand.getTop(), cropBand.getBottom());
	}

	@Override
	public void onAction() {
		gridLayout.setVisibility(View.VISIBLE);
		if (!hintScheduled) {
			hintScheduled = true;
			hintTimer = new Timer();
			hintTimer.schedule(new HideTimerTask(this), 1500);
		}
	}

	@Override
	public void onClick(View v) {
		cropAndSave();
	}

	void cropAndSave() {
		// A deadline of 0 skips this check. Otherwise, when formatTime of the deadline reads
		// 00:00:00, the time-over dialog appears and nothing is cropped or saved.
		if (dueDate != 0 && "00:00:00".equals(CommonUtils.formatTime(dueDate))) {
			alertDialog = new MessageDialog(this, getString(R.string.todo_timeover_message),
					new PreviewConfirmListener(this), getString(R.string.close));
			alertDialog.setCancelable(false);
			alertDialog.show();
			return;
		}
		int top = imageView.topInset;
		// The crop is the full width of the view by the height of the band; for example, insets of
		// 200 and 920 give a bitmap 720 pixels high.
		int size = imageView.bottomInset - top;
		Bitmap cropped = Bitmap.createBitmap(imageView.getWidth(), size, Bitmap.Config.ARGB_8888);
		Matrix matrix = new Matrix(imageView.getImageMatrix());
		// Moving the image matrix up by the top inset draws view row 200 into row 0 of the bitmap.
		matrix.postTranslate(0, -top);
		new Canvas(cropped).drawBitmap(Constants.CACHED_TAB_BITMAP, matrix, null);
		try {
			// The millisecond timestamp gives each save its own file name.
			File file = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			filePath = file.getAbsolutePath();
			// The sign-up and account screens show it as the new profile picture.
			Constants.CACHED_PROFILE_BITMAP = cropped;
		} catch (Exception e) {
			// A failed write ends here with no result, no dialog and no upload.
			return;
		}

		// Seed and assign callers get the path back, along with their story sequence and step id,
		// and nothing is uploaded.
		if ("seed".equals(callType) || "assign".equals(callType)) {
			Intent intent = new Intent();
			intent.putExtra("callType", callType);
			intent.putExtra("uploadFilePath", filePath);
			intent.putExtra("doingStorySeq", doingStorySeq);
			intent.putExtra("stepId", stepId);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// hideProgress dismisses this dialog, either on a failed result or in onDestroy.
			progressDialog = ProgressDialog.showProgress(this);
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("ref", getString(R.string.MASHUP_S3_INFO));
			parameters.put("data", RequestBuilder.buildS3InfoRequest("image").toString());
			new RequestTask(this, this, false, getString(R.string.MASHUP_S3_INFO)).execute(parameters);
		}
	}

	@Override
	public void onResult(ApiResult result) {
		if (ApiClient.checkResult(this, result)) {
			// The result data is parsed as S3Info and handed to UploadPhotoTask together with the
			// saved file; the progress dialog stays up at this point.
			S3Info s3 = new Gson().fromJson(result.getData().toString(), S3Info.class);
			new UploadPhotoTask(this, s3, filePath).execute();
		} else {
			hideProgress();
		}
	}

	void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field means a second call does nothing.
			progressDialog = null;
		}
	}
}
