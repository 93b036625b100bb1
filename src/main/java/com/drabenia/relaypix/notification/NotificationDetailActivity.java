/*
 * Shows the details of one message about a report, built entirely from intent extras with no
 * server call. The from extra picks an image or a text layout, reportType picks the explanatory
 * text, and subContent is used as an image URL for from 0 and as text for from 1. The context
 * field lets StoryButtonListener open the related subject for mainSeq; the toolbar close button
 * and the back key both go through close().
 */
package com.drabenia.relaypix.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NotificationDetailActivity extends Activity {

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        // Kept so StoryButtonListener, which holds only the activity, can hand a Context to
        // ActivityNavigator.
        context = this;

        //Google Analitics
        Analytics.sendScreen(this, R.string.ga_screen_message_detail);


        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }


        //iniitalizeToolbar
        initToolbar();


        Intent intent = getIntent();
        // Missing int and long extras default to 0, so an intent without from takes the image
        // layout and one without reportType gets the type 0 text.
        final int from = intent.getIntExtra("from", 0);
        final int notificationSeq = intent.getIntExtra("notificationSeq", 0);
        final String content = intent.getStringExtra("content");
        final long createDate = intent.getLongExtra("createDate", 0);
        final int reportType = intent.getIntExtra("reportType", 0);
        final String subContent = intent.getStringExtra("subContent");
        final int mainSeq = intent.getIntExtra("mainSeq", 0);

        TextView contentView = (TextView) findViewById(R.id.content);
        TextView dateView = (TextView) findViewById(R.id.date);
        TextView reportDateView = (TextView) findViewById(R.id.report_date);
        TextView reportTypeTextView = (TextView) findViewById(R.id.report_type_text);
        ImageView reportImageView = (ImageView) findViewById(R.id.report_image);
        LinearLayout reportTextLayout = (LinearLayout) findViewById(R.id.layout_report_text);
        TextView reportTextView = (TextView) findViewById(R.id.report_text);
        TextView storyButton = (TextView) findViewById(R.id.story_btn);

        contentView.setText(content);
        dateView.setText(CommonUtils.formatDate(this, createDate));

        // The same createDate is shown twice: once through the context-aware formatter and once
        // with the fixed yyyy.MM.dd pattern beside the report.
        reportDateView.setText(CommonUtils.formatDate(createDate, "yyyy.MM.dd"));

        // Values 1 to 4 have their own messages; 0 and any other value fall through to
        // report_type_0_message.
        switch (reportType) {
            case 1:
                reportTypeTextView.setText(R.string.report_type_1_message);
                break;
            case 2:
                reportTypeTextView.setText(R.string.report_type_2_message);
                break;
            case 3:
                reportTypeTextView.setText(R.string.report_type_3_message);
                break;
            case 4:
                reportTypeTextView.setText(R.string.report_type_4_message);
                break;
            case 0:
            default:
                reportTypeTextView.setText(R.string.report_type_0_message);
        }


        // 0: reported image, 1: reported text
        switch (from) {
            // From 0 sizes the image as a square of LIST_HEIGHT_VALUE on each side with 14dp left
            // and right padding, and hides the text block and the story button.
            case 0:
                reportImageView.setVisibility(View.VISIBLE);
                reportTextLayout.setVisibility(View.GONE);
                storyButton.setVisibility(View.GONE);
                reportImageView.setLayoutParams(new LinearLayout.LayoutParams(Constants.LIST_HEIGHT_VALUE, Constants.LIST_HEIGHT_VALUE));
                reportImageView.setPadding(CommonUtils.dpToPx(this, 14.0F), 0, CommonUtils.dpToPx(this, 14.0F), 0);
                ImageLoader.getInstance().displayImage(subContent, reportImageView);
                break;
            // From 1 shows subContent as text and reveals the story button; any other from value
            // leaves all three views as the layout declares them.
            case 1:
                reportImageView.setVisibility(View.GONE);
                reportTextLayout.setVisibility(View.VISIBLE);
                reportTextView.setText(subContent);
                storyButton.setVisibility(View.VISIBLE);
                break;
        }

        // The listener is attached for every from value, but the button is made visible only in
        // the text case.
        storyButton.setOnClickListener(new StoryButtonListener(this, mainSeq));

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
        close();
    }

    /**
     * Back press and NotificationCloseListener both end here; the exit animation becomes
     * activity_close_y with no enter animation.
     */
    final void close() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_y);
    }


    /**
     * private method
     */


    private void initToolbar() {
        ((TextView) findViewById(R.id.tb_title)).setText(R.string.menu_message);
        ImageView closeView = (ImageView) findViewById(R.id.tb_close);
        closeView.setOnClickListener(new NotificationCloseListener(this));
    }


}
