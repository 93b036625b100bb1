/*
 * Advances SeedActivity's progress bar one step per message, using the shared progressValue both
 * as the value to draw and as the next step. Codes 1, 2 and 3 stop at ceilings of 20, 80 and 100.
 * Code 3 at 100 also stops the timer and resets the counter to 0.
 */
package com.drabenia.relaypix.relay;

import android.os.Handler;
import android.os.Message;

class SeedProgressHandler extends Handler
{
    final SeedActivity activity;

    SeedProgressHandler(SeedActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg)
    {

        if( msg.what == 1 )    // 1은 프로그레스 20동안
        {
            if( this.activity.progressBar == null || this.activity.progressValue >= 20 )
            {
                return;
            }

            // 세팅
            this.activity.progressBar.setProgress(this.activity.progressValue);
            // The bar draws the value before the increment. With progressValue 19 it draws 19 and
            // leaves 20, after which further code 1 messages are ignored.
            this.activity.progressValue++;     // 프로그래스 증가
        }
        else if( msg.what == 2 )  // 프로그레스 20~80까지 동안
        {
            if( this.activity.progressValue >= 80)
            {
                return;
            }

            // 세팅
            this.activity.progressBar.setProgress(this.activity.progressValue);
            this.activity.progressValue++;

        }
        else if( msg.what == 3 )  // 프로그레스 80~100까지 동안
        {
            if (this.activity.progressValue == 100)   // 100되면 다시 0 으로
            {
                // The timer is stopped first, the bar then shows 100, and the counter goes back to
                // 0.
                this.activity.stopProgressTimer();
                this.activity.progressBar.setProgress(this.activity.progressValue);
                this.activity.progressValue = 0;
                return;
            }
            else if (this.activity.progressValue < 100) // 세팅
            {
                this.activity.progressBar.setProgress(this.activity.progressValue);
                this.activity.progressValue++;
                return;

            }
        }

    }
}
