/*
 * Shows one notice: the intent supplies its number, a title and a creation time, which are
 * displayed at once, and the number is then sent to the server through RequestTask. The activity
 * is its own ResultCallback, so onResult parses the reply with Gson and passes the data to
 * showNotice to fill in the body, image and final title. The toolbar close button and the back key
 * both end in close().
 */
package com.drabenia.relaypix.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.view.ResizeImageView;
import com.drabenia.relaypix.data.NoticeDetail;
import com.drabenia.relaypix.data.NoticeDetailData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class NoticeDetailActivity extends Activity implements ResultCallback {

    TextView titleView;
    TextView contentView;
    ResizeImageView reportImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);


        //Google Analitics
        Analytics.sendScreen(this, R.string.ga_screen_notice_detail);


        // On Lollipop and later the window must draw system bar backgrounds, with the translucent
        // flag off, for setStatusBarColor to take effect.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }


        //iniitalizeToolbar
        initToolbar();

        Intent intent = getIntent();
        // Missing extras fall back to defaults: noticeSeq 0 and createDate 0; a null title leaves
        // the title view empty until the reply arrives.
        final int noticeSeq = intent.getIntExtra("noticeSeq", 0);
        final String title = intent.getStringExtra("title");
        final long createDate = intent.getLongExtra("createDate", 0);

        titleView = (TextView) findViewById(R.id.title);
        TextView dateView = (TextView) findViewById(R.id.date);
        contentView = (TextView) findViewById(R.id.content);
        reportImage = (ResizeImageView) findViewById(R.id.report_image);

        titleView.setText(title);
        // Only -1 suppresses the date; a missing createDate arrives as 0 and is still formatted.
        if (createDate != -1) {
            dateView.setText(CommonUtils.formatDate(this, createDate));
        }

        requestDetail(noticeSeq);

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
     * overridePendingTransition follows finish, so the exit uses activity_close_y with no enter
     * animation for the screen underneath.
     */
    final void close() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_y);
    }


    /**
     * private method
     */


    private void initToolbar() {
        ((TextView) findViewById(R.id.tb_title)).setText(R.string.menu_notice);
        ImageView closeView = (ImageView) findViewById(R.id.tb_close);
        closeView.setOnClickListener(new NoticeCloseListener(this));
    }


    /**
     * MASHUP 전송
     */

    private void requestDetail(int noticeSeq) {

        HashMap<String, String> params = new HashMap<String, String>();
        // onResult matches result.getMethod() against this same method string to route the reply.
        params.put("ref", this.getString(R.string.MASHUP_NOTICE_DETAIL));
        params.put("data", RequestBuilder.noticeDetailData(noticeSeq).toString());

        RequestTask task = new RequestTask(this, this, true, this.getString(R.string.MASHUP_NOTICE_DETAIL));
        task.execute(params);

    }


    /**
     * MASHUP 응답
     */

    @Override
    public void onResult(ApiResult result) {
        // Replies that fail ApiClient.checkResult are dropped, leaving the intent's title and date
        // on screen.
        if (ApiClient.checkResult(this, result)) {
            if (this.getString(R.string.MASHUP_NOTICE_DETAIL).equals(result.getMethod())) {
                Gson gson = new Gson();
                NoticeDetail noticeDetail = gson.fromJson(result.getData().toString(), NoticeDetail.class);
                showNotice(noticeDetail.getData());
            }
        }
    }

    private void showNotice(NoticeDetailData data) {
        if (data != null && contentView != null && reportImage != null && titleView != null) {
            // TXT hides the image; IMG shows and loads it only when imageURL is non-empty,
            // otherwise the view keeps its layout visibility; any other type leaves it untouched.
            if ("TXT".equals(data.getNoticeType())) {
                reportImage.setVisibility(View.GONE);
            } else if ("IMG".equals(data.getNoticeType())) {
                if (CommonUtils.isNotEmpty(data.getImageURL())) {
                    reportImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(data.getImageURL(), reportImage);
                }
            }
            // Content and title are replaced only by non-empty values, so an empty title in the
            // reply keeps the one from the intent.
            if (CommonUtils.isNotEmpty(data.getContent())) {
                contentView.setText(data.getContent());
            }
            if (CommonUtils.isNotEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
            }
        }
    }
}
