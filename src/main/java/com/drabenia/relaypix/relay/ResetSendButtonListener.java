/*
 * Click handler that returns SeedActivity's send controls to their idle state. It closes the
 * server error dialog, restores the send button's selector drawables and text colour, hides and
 * zeroes the progress bar, and clears the uploading flag.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

import com.drabenia.relaypix.R;

class ResetSendButtonListener implements View.OnClickListener
{

    final SeedActivity activity;

    ResetSendButtonListener(SeedActivity activity) {
        this.activity = activity;
    }


    // listener 타입
    @Override
    public void onClick(View v)
    {
        // 다이얼로그 끄는 부분
        if( this.activity.serverErrorDialog != null ) this.activity.serverErrorDialog.dismiss();

        // send 버튼의 초기화
        if( this.activity.sendLayout != null && this.activity.sendIcon != null && this.activity.sendText != null )
        {
            // All three views must exist or none is touched, so the button is not left half
            // restored.
            this.activity.sendLayout.setBackgroundResource(R.drawable.relay_send_btn_selector);
            this.activity.sendIcon.setImageResource(R.drawable.relay_send_icon_selector);
            this.activity.sendText.setTextColor(this.activity.getResources().getColor(R.color.todo_btn_text_selector));
        }

        // 새로 다시 업로드 준비하는 부분
        if( this.activity.progressBar != null )
        {
            this.activity.progressBar.setVisibility(View.GONE);
            // The bar is zeroed as well as hidden, so the next time it is shown it starts empty.
            this.activity.progressBar.setProgress(0);
        }

        this.activity.uploading = false;
    }
}
