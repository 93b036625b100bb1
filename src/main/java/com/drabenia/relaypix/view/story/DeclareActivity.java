/*
 * Shows a report screen that works in one of two modes, chosen by the "from" extra: 0 reports one
 * of up to four story images, and 1 reports a reply whose text is shown. onCreate binds the views,
 * reads the extras and may preselect an image. Clicks then go through onClick to selectImage and
 * selectReportType, which record the choice, update the highlight and enable the send button once
 * the mode's required choices are made. Sending returns RESULT_OK with sequence numbers and the
 * chosen reason, while cancel, back and the title-bar close return RESULT_CANCELED. The choice
 * state lives in selectedImage, reportType and fromType, which these methods share.
 */
package com.drabenia.relaypix.view.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DeclareActivity extends Activity implements View.OnClickListener {

	/**
	 * Index 0–3 of the image chosen to report, or -1 while nothing is chosen; send maps it to that
	 * slot's sequence.
	 */
	private int selectedImage = -1;
	/**
	 * Index 0–3 of the chosen report reason; stays -1 until a reason is clicked, and both select
	 * methods check it before enabling send.
	 */
	private int reportType = -1;
	/**
	 * Slot to preselect in image mode; a negative value leaves every image unselected.
	 */
	private int selectImagePosition = 0;

	private int storySeq;
	private int subjectSeq;

	private String imageUrl1, imageUrl2, imageUrl3, imageUrl4;
	/**
	 * Server sequence per slot; a value of 0 marks an image shown with the reported placeholder
	 * and given no click listener.
	 */
	private int imageSeq1, imageSeq2, imageSeq3, imageSeq4;

	private RelativeLayout imageLayout1, imageLayout2, imageLayout3, imageLayout4;
	private ThumbImageView image1, image4;
	private ImageView image2, image3;

	/**
	 * Per slot, the overlay and check mark that are visible only on the selected image.
	 */
	private View overlay1, overlay2, overlay3, overlay4;
	private ImageView check1, check2, check3, check4;
	private TextView guideText, replyText;
	private LinearLayout infoLayout, replyLayout;
	private RelativeLayout imageLayout;

	private String content;


	private LinearLayout selectLayout1, selectLayout2, selectLayout3, selectLayout4;
	private ImageButton selectButton1, selectButton2, selectButton3, selectButton4;

	private Button cancelButton, sendButton;
	/**
	 * 0 for image report, 1 for reply report; any other value skips both mode branches in onCreate
	 * and sends an empty result intent.
	 */
	private int fromType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_declare);

		// 스테이터 스바 영역 대응
		if (DeviceUtils.isLollipopOrLater()) {
			// set status Bar color on activity's window
			Window window = this.getWindow();
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// finally change the color
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}


		// set title bar
		initTitleBar();


		// Each image cell is a square THIRD_SPACING_VALUE pixels on a side, and the same
		// LayoutParams instance is set on all four cells.
		int size = Constants.THIRD_SPACING_VALUE;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

		imageLayout1 = (RelativeLayout) findViewById(R.id.layout_image1);
		imageLayout1.setLayoutParams(params);

		imageLayout2 = (RelativeLayout) findViewById(R.id.layout_image2);
		imageLayout2.setLayoutParams(params);

		imageLayout3 = (RelativeLayout) findViewById(R.id.layout_image3);
		imageLayout3.setLayoutParams(params);

		imageLayout4 = (RelativeLayout) findViewById(R.id.layout_image4);
		imageLayout4.setLayoutParams(params);

		// The background strip behind the row is the cell height plus 2 dp converted by
		// CommonUtils.dpToPx.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, size + CommonUtils.dpToPx(this, 2.0f));

		findViewById(R.id.image_bg).setLayoutParams(params2);

		replyLayout = (LinearLayout) findViewById(R.id.layout_reply);

		replyText = (TextView) findViewById(R.id.declare_reply);
		imageLayout = (RelativeLayout) findViewById(R.id.layout_declare_image);

		image1 = (ThumbImageView) findViewById(R.id.image1);
		overlay1 = findViewById(R.id.image_overlay1);
		check1 = (ImageView) findViewById(R.id.image_check1);

		image2 = (ImageView) findViewById(R.id.image2);
		overlay2 = findViewById(R.id.image_overlay2);
		check2 = (ImageView) findViewById(R.id.image_check2);

		image3 = (ImageView) findViewById(R.id.image3);
		overlay3 = findViewById(R.id.image_overlay3);
		check3 = (ImageView) findViewById(R.id.image_check3);

		image4 = (ThumbImageView) findViewById(R.id.image4);
		overlay4 = findViewById(R.id.image_overlay4);
		check4 = (ImageView) findViewById(R.id.image_check4);


		guideText = (TextView) findViewById(R.id.declare_guide);
		infoLayout = (LinearLayout) findViewById(R.id.layout_declare_info);

		selectLayout1 = (LinearLayout) findViewById(R.id.layout_select_btn1);
		selectButton1 = (ImageButton) findViewById(R.id.select_btn1);

		selectLayout2 = (LinearLayout) findViewById(R.id.layout_select_btn2);
		selectButton2 = (ImageButton) findViewById(R.id.select_btn2);

		selectLayout3 = (LinearLayout) findViewById(R.id.layout_select_btn3);
		selectButton3 = (ImageButton) findViewById(R.id.select_btn3);

		selectLayout4 = (LinearLayout) findViewById(R.id.layout_select_btn4);
		selectButton4 = (ImageButton) findViewById(R.id.select_btn4);

		cancelButton = (Button) findViewById(R.id.button_cancel);
		sendButton = (Button) findViewById(R.id.button_send);


		// Both the row layout and its button map to the same reason in onClick, so a tap on either
		// one selects it.
		selectLayout1.setOnClickListener(this);
		selectLayout2.setOnClickListener(this);
		selectLayout3.setOnClickListener(this);
		selectLayout4.setOnClickListener(this);
		selectButton1.setOnClickListener(this);
		selectButton2.setOnClickListener(this);
		selectButton3.setOnClickListener(this);
		selectButton4.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);


		// The launching intent must carry extras; Bundle.getInt returns 0 for a missing key, so an
		// absent "from" means image mode.
		Bundle extras = getIntent().getExtras();

		fromType = extras.getInt("from");

		// 이미지 신고
		if (fromType == 0) {
			imageLayout.setVisibility(View.VISIBLE);
			guideText.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			replyLayout.setVisibility(View.GONE);

			// A storySeq of -1 is later reported to analytics as a different screen from a regular
			// image report.
			storySeq = extras.getInt("storySeq");


			imageUrl1 = extras.getString("imageURL1");
			imageUrl2 = extras.getString("imageURL2");
			imageUrl3 = extras.getString("imageURL3");
			imageUrl4 = extras.getString("imageURL4");

			imageSeq1 = extras.getInt("imageSeq1");
			imageSeq2 = extras.getInt("imageSeq2");
			imageSeq3 = extras.getInt("imageSeq3");
			imageSeq4 = extras.getInt("imageSeq4");

			selectImagePosition = extras.getInt("selectImagePosition");

			// A slot with an empty URL stays blank and unclickable, and a slot with sequence 0
			// shows the placeholder without a listener, so only slots with a loaded image can be
			// picked by tap.
			if (CommonUtils.isNotEmpty(imageUrl1)) {
				if (imageSeq1 == 0) {
					image1.setImageDrawable(getResources().getDrawable(R.drawable.ic_reported_01));
				} else {
					ImageLoader.getInstance().displayImage(imageUrl1, image1);
					imageLayout1.setOnClickListener(this);
				}
			}

			if (CommonUtils.isNotEmpty(imageUrl2)) {
				if (imageSeq2 == 0) {
					image2.setImageResource(R.drawable.ic_reported_01);
				} else {
					ImageLoader.getInstance().displayImage(imageUrl2, image2);
					imageLayout2.setOnClickListener(this);
				}
			}

			if (CommonUtils.isNotEmpty(imageUrl3)) {
				if (imageSeq3 == 0) {
					image3.setImageResource(R.drawable.ic_reported_01);
				} else {
					ImageLoader.getInstance().displayImage(imageUrl3, image3);
					imageLayout3.setOnClickListener(this);
				}
			}

			if (CommonUtils.isNotEmpty(imageUrl4)) {
				if (imageSeq4 == 0) {
					image4.setImageDrawable(getResources().getDrawable(R.drawable.ic_reported_01));
				} else {
					ImageLoader.getInstance().displayImage(imageUrl4, image4);
					imageLayout4.setOnClickListener(this);
				}
			}


			// Runs after the slots are filled; it can mark any position 0–3 even on a slot without
			// a listener, and it also swaps the guide text for the reason list.
			if (selectImagePosition >= 0) {
				selectImage(selectImagePosition);
			}


			if (storySeq == -1) {
				Analytics.sendScreen(this, R.string.ga_screen_report_doing);
			} else {
				Analytics.sendScreen(this, R.string.ga_screen_report_image);
			}

			// 답변 신고
		} else if (fromType == 1) {
			imageLayout.setVisibility(View.GONE);
			guideText.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			replyLayout.setVisibility(View.VISIBLE);

			// In reply mode the image row and guide are hidden, so the reason is the only choice
			// needed before sending.
			subjectSeq = extras.getInt("subjectSeq");
			content = extras.getString("content");

			replyText.setText(content);


			Analytics.sendScreen(this, R.string.ga_screen_report_subject);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling so that back also sets RESULT_CANCELED and plays
		// the close animation.
		closeWithoutResult();
	}

	/**
	 * Shared by cancel, back and the title-bar close: sets RESULT_CANCELED, finishes, then plays
	 * the close animation with no enter animation.
	 */
	final void closeWithoutResult() {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(0, R.anim.activity_close_y);
	}

	@Override
	public void onClick(View v) {
		// Taps that Constants.isRapidClick flags are dropped before any selection or send runs.
		if (Constants.isRapidClick()) {
			return;
		}

		switch (v.getId()) {

			case R.id.layout_image1:
				selectImage(0);
				break;

			case R.id.layout_image2:
				selectImage(1);
				break;

			case R.id.layout_image3:
				selectImage(2);
				break;

			case R.id.layout_image4:
				selectImage(3);
				break;

			case R.id.layout_select_btn1:
			case R.id.select_btn1:
				selectReportType(0);
				break;

			case R.id.layout_select_btn2:
			case R.id.select_btn2:
				selectReportType(1);
				break;

			case R.id.layout_select_btn3:
			case R.id.select_btn3:
				selectReportType(2);
				break;

			case R.id.layout_select_btn4:
			case R.id.select_btn4:
				selectReportType(3);
				break;



			case R.id.button_cancel:
				closeWithoutResult();
				break;

			case R.id.button_send:

				Intent intent = new Intent();

				if (fromType == 0) {
					// Maps the selected slot to its server sequence; for example, selectedImage 2
					// sends imageSeq3, and with no selection the value stays -1.
					int reportedImageSeq = -1;

					switch (selectedImage) {
						case 0: reportedImageSeq = imageSeq1; break;
						case 1: reportedImageSeq = imageSeq2; break;
						case 2: reportedImageSeq = imageSeq3; break;
						case 3: reportedImageSeq = imageSeq4; break;
					}


					intent.putExtra("storySeq", storySeq);
					intent.putExtra("selectImageSeq", reportedImageSeq);
					// reportType is sent as is, so it is -1 if no reason was chosen.
					intent.putExtra("selectReportType", reportType);
				} else if (fromType == 1) {
					intent.putExtra("subjectSeq", subjectSeq);
					intent.putExtra("selectReportType", reportType);
				}

				// Unlike closeWithoutResult, sending finishes without overriding the transition
				// animation.
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	/**
	 * Records the slot and highlights only that one; a position outside 0–3 clears every
	 * highlight. In image mode, a non-negative position also swaps the guide text for the reason
	 * list and enables send if a reason is already chosen.
	 */
	void selectImage(int position) {
		selectedImage = position;

		// Clearing all four slots first keeps at most one slot highlighted.
		overlay1.setVisibility(View.GONE);
		check1.setVisibility(View.GONE);

		overlay2.setVisibility(View.GONE);
		check2.setVisibility(View.GONE);

		overlay3.setVisibility(View.GONE);
		check3.setVisibility(View.GONE);

		overlay4.setVisibility(View.GONE);
		check4.setVisibility(View.GONE);

		if (position == 0) {
			overlay1.setVisibility(View.VISIBLE);
			check1.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			overlay2.setVisibility(View.VISIBLE);
			check2.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			overlay3.setVisibility(View.VISIBLE);
			check3.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			overlay4.setVisibility(View.VISIBLE);
			check4.setVisibility(View.VISIBLE);
		}

		if (fromType == 0) {
			// 이미지 선택
			if (selectedImage >= 0) {
				guideText.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);

				// 신고 항목 선택
				if (reportType >= 0) {
					sendButton.setEnabled(true);
				}
			}

		} else if (fromType == 1) {
			// 신고 항목 선택
			if (reportType >= 0) {
				sendButton.setEnabled(true);
			}
		}
	}


	/**
	 * Sets the title and hands the close icon to CloseClickListener, which calls
	 * closeWithoutResult.
	 */
	private void initTitleBar() {
		((TextView) findViewById(R.id.tb_title)).setText(R.string.declare_tb_title);
		((ImageView) findViewById(R.id.tb_close)).setOnClickListener(new CloseClickListener(this));
	}


	/**
	 * Mirrors selectImage for the reason buttons: only the chosen button stays selected. Send is
	 * then enabled once the mode's conditions hold; for example, in image mode, with image 1 and
	 * reason 2 both set, the button turns on.
	 */
	void selectReportType(int position) {
		reportType = position;

		selectButton1.setSelected(false);
		selectButton2.setSelected(false);
		selectButton3.setSelected(false);
		selectButton4.setSelected(false);

		if (position == 0) {
			selectButton1.setSelected(true);
		} else if (position == 1) {
			selectButton2.setSelected(true);
		} else if (position == 2) {
			selectButton3.setSelected(true);
		} else if (position == 3) {
			selectButton4.setSelected(true);
		}



		// Image mode needs both an image and a reason before send is enabled, while reply mode
		// needs only the reason.
		if (fromType == 0) {
			// 이미지 선택
			if (selectedImage >= 0) {
				// 신고 항목 선택
				if (reportType >= 0) {
					sendButton.setEnabled(true);
				}
			}

		} else if (fromType == 1) {
			// 신고 항목 선택
			if (reportType >= 0) {
				sendButton.setEnabled(true);
			}
		}
	}
}
