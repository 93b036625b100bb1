/*
 * Shows up to four photos, passed in as URL extras, in a horizontal pager, and when opened from
 * the profile it adds an edit button that opens SelectPhotoDialog. onCreate reads the extras,
 * builds the pager and starts SeedPhotoTimer. Photo results come back through onActivityResult: a
 * finished image URL is sent to the server by updateUserPhoto, while a gallery Uri under code 115
 * is decoded, cached in Constants and passed to the preview screen. onResult stores the updated
 * user info, swaps the image in the adapter and broadcasts a profile refresh.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.SelectPhotoDialog;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfoUpdate;

import java.util.HashMap;

public class SeedPhotoViewActivity extends Activity implements View.OnClickListener, ResultCallback {

	private SeedPhotoPagerAdapter photoAdapter;
	ViewPager viewPager;

	private ImageView closeButton;
	private String imageUrl1;
	private String imageUrl2;
	private String imageUrl3;
	private String imageUrl4;
	private String thumbnailUrl1;
	private String thumbnailUrl2;
	private String thumbnailUrl3;
	private String thumbnailUrl4;
	private String from;
	private int imageCount = 0;
	/**
	 * Start page from the selectImagePosition extra, 0 if absent; package-visible like viewPager
	 * so helpers in this package can read it.
	 */
	int selectedPosition;
	Context activityContext;

	/**
	 * The latest dialog opened from the edit button, or null. Each result branch dismisses it and
	 * nulls it, so a later result does not dismiss it twice.
	 */
	SelectPhotoDialog photoDialog;

	/**
	 * Attached to every SelectPhotoDialog that onClick creates.
	 */
	DialogInterface.OnDismissListener dismissListener = new PhotoSourceDismissListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todo_photoview);
		activityContext = this;

		if (DeviceUtils.isLollipopOrLater()) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.indicator_bg));
		}

		// Each extra is read once here. A missing URL extra stays null, and setupViewPager then
		// counts that slot as empty.
		Bundle extras = getIntent().getExtras();
		selectedPosition = extras.getInt("selectImagePosition", 0);
		imageUrl1 = extras.getString("imageURL1");
		imageUrl2 = extras.getString("imageURL2");
		imageUrl3 = extras.getString("imageURL3");
		imageUrl4 = extras.getString("imageURL4");
		thumbnailUrl1 = extras.getString("thumbnailUrl1");
		thumbnailUrl2 = extras.getString("thumbnailUrl2");
		thumbnailUrl3 = extras.getString("thumbnailUrl3");
		thumbnailUrl4 = extras.getString("thumbnailUrl4");
		from = extras.getString("from");

		initViews();
		setupViewPager();
		SeedPhotoTimer timer = new SeedPhotoTimer(this, 300, 100);
		timer.start();

		// GA
		if ("profile".equals(from)) {
			Analytics.sendScreen(this, R.string.ga_screen_profile_photoview);

			// Only the profile entry point makes the edit button visible and routes its clicks to
			// onClick.
			ImageView editBtn = (ImageView) (findViewById(R.id.edit_btn));
			editBtn.setVisibility(View.VISIBLE);
			editBtn.setOnClickListener(this);
		} else {
			Analytics.sendScreen(this, R.string.ga_screen_photoview);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	/**
	 * Shared by the back key and the close button. Only the tutorial source gets RESULT_OK; other
	 * sources finish without a result being set here. overridePendingTransition has to come after
	 * finish() to replace the default exit animation.
	 */
	private void closeActivity() {
		// It handles a case that is opened from tutorial flow.
		if (CommonUtils.isNotEmpty(from) && from.equals("tutorial"))
			setResult(RESULT_OK);
		finish();
		overridePendingTransition(0, R.anim.activity_close_y);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager_photo);

		closeButton = (ImageView) findViewById(R.id.tb_close);

		// Pager height is the list height minus two 11 dp margins plus 40 dp; e.g. if dpToPx gives
		// 22 for 11 and 80 for 40, a LIST_HEIGHT_VALUE of 700 yields 700 - 44 + 80 = 736 px.
		int layoutHeight = Constants.LIST_HEIGHT_VALUE - (CommonUtils.dpToPx(this, 11) * 2) + CommonUtils.dpToPx(this, 40);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
		viewPager.setLayoutParams(parms);

		closeButton.setOnClickListener(this);
	}

	/**
	 * imageCount counts the non-empty URLs without regard to their slots, so URLs in slots 1 and 3
	 * give a count of 2. The adapter receives all eight URLs along with that count.
	 */
	private void setupViewPager() {
		if (CommonUtils.isNotEmpty(imageUrl1))
			imageCount++;
		if (CommonUtils.isNotEmpty(imageUrl2))
			imageCount++;
		if (CommonUtils.isNotEmpty(imageUrl3))
			imageCount++;
		if (CommonUtils.isNotEmpty(imageUrl4))
			imageCount++;

		photoAdapter = new SeedPhotoPagerAdapter(this, imageUrl1, imageUrl2, imageUrl3, imageUrl4, thumbnailUrl1, thumbnailUrl2,
				thumbnailUrl3, thumbnailUrl4, imageCount);

		viewPager.setAdapter(photoAdapter);
		// Keeps up to four pages alive on each side of the current one, which covers all four
		// photos without reloading.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setPageMargin(CommonUtils.dpToPx(this, 5));
		// Lets pages draw into any padding the layout gives the pager instead of being cut off at
		// it.
		viewPager.setClipToPadding(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tb_close: {
				closeActivity();
			}
			break;

			case R.id.edit_btn: {
				// A new dialog is built on every edit tap, and photoDialog keeps only the newest
				// one.
				photoDialog = new SelectPhotoDialog(this, true);
				photoDialog.setOnDismissListener(dismissListener);
				photoDialog.setCanceledOnTouchOutside(true);
				photoDialog.show();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Codes 102, 112 and 113 share one path. RESULT_OK carries the finished URL in the
		// imageUrl extra; a cancel whose selectPhotoDlgClose extra is "true", as
		// PreviewResultListener sends, only closes the dialog.
		if (requestCode == 102 || requestCode == 112 || requestCode == 113) {
			if (resultCode == RESULT_OK) {
				String imgPath = intent.getExtras().getString("imageUrl");

				if (photoDialog != null) {
					photoDialog.dismiss();
					photoDialog = null;
				}

				updateUserPhoto(imgPath);
			} else if (resultCode == RESULT_CANCELED) {
				// A plain cancel may arrive with no intent or no extras, so both are checked
				// before the flag is read.
				if (intent != null && intent.getExtras() != null) {
					String selectPhotoDlgClose = intent.getExtras().getString("selectPhotoDlgClose");

					if ("true".equals(selectPhotoDlgClose)) {
						if (photoDialog != null) {
							photoDialog.dismiss();
							photoDialog = null;
						}
					}
				}
			}
		} else if (requestCode == 115) {

			// Code 115 returns a content Uri. The bitmap is decoded, rotated by its stored
			// orientation and put in two static Constants fields, and then the preview opens with
			// type album for change_profile.
			if (resultCode == RESULT_OK) {
				Uri uri = intent.getData();
				// A failure in decoding or rotating is only printed, and the preview is not
				// opened.
				try {
					Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

					uri.getPath();
					int orientation = ImageUtil.getOrientation2(this, uri);
					Bitmap bmpRotated = ImageUtil.rotateBitmap(bmp, orientation);

					Constants.CACHED_LOGO_BITMAP_VALUE = bmpRotated;
					Constants.CACHED_TAB_BITMAP = bmpRotated;

					ActivityNavigator.openPreviewByType(this, "album", 0, 0, "change_profile");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == 103 && resultCode == RESULT_OK) {
			// Code 103 with RESULT_OK reads the URL the same way as the 102 group but has no
			// cancel handling.
			if (photoDialog != null) {
				photoDialog.dismiss();
				photoDialog = null;
			}

			updateUserPhoto(intent.getExtras().getString("imageUrl"));
		}
	}

	/**
	 * ref and the RequestTask label both use the UPDATE_USER string, and onResult compares
	 * result.getMethod() with that same string to recognise the reply. profileUrl becomes the
	 * user-info payload, with null passed as the second field.
	 */
	private void updateUserPhoto(final String profileUrl) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ref", getString(R.string.UPDATE_USER));
		params.put("data", RequestBuilder.buildUserInfo(profileUrl, null).toString());

		new RequestTask(this, this, true, getString(R.string.UPDATE_USER)).execute(params);
	}

	/**
	 * Returns early when ApiClient.checkResult rejects the result. For an UPDATE_USER reply the
	 * JSON data is parsed into UserInfoUpdate and saved in the ServiceInfo singleton before
	 * refreshProfileImage reads it back, so this order is required.
	 */
	@Override
	public void onResult(ApiResult result) {
		if (!ApiClient.checkResult(this, result))
			return;

		// This compares string contents, so it matches any equal String that RequestTask hands
		// back.
		if (getString(R.string.UPDATE_USER).equals(result.getMethod())) {

			Gson gson = new Gson();

			UserInfoUpdate info = gson.fromJson(result.getData().toString(), UserInfoUpdate.class);
			ServiceInfo.getInstance().setUserInfo(info.data);

			refreshProfileImage();

			// A local broadcast reaches receivers in this app's process only, and it is sent only
			// for a matching UPDATE_USER reply.
			Intent broadcastIntent = new Intent("android.intent.action_my_profile_refresh");
			LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
		}
	}

	/**
	 * Reads back the profileURL that onResult just stored and does nothing if the user info or the
	 * adapter is missing.
	 */
	private void refreshProfileImage() {
		final ServiceInfo service = ServiceInfo.getInstance();

		if (service.getUserInfo() != null) {
			if (photoAdapter != null) {
				String profileUrl = service.getUserInfo().profileURL;
				photoAdapter.updatePath(profileUrl);
			}
		}
	}
}
