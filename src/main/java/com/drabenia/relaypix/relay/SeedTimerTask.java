/*
 * Each time its Timer fires, posts a message with its fixed what code to
 * SeedActivity.progressHandler. handleMessage then runs on that handler's thread, not on the timer
 * thread.
 */
package com.drabenia.relaypix.relay;

import android.os.Message;

import java.util.TimerTask;

class SeedTimerTask extends TimerTask
{

    final SeedActivity activity;

    final int messageWhat;


    SeedTimerTask(SeedActivity activity, int messageWhat) {
        super();
        this.activity = activity;
        this.messageWhat = messageWhat;
    }


    // 타이머가 실행될 때마다 해당 메세지를 보낸다
    @Override
    public void run()
    {
        Message m = Message.obtain(this.activity.progressHandler, this.messageWhat);
        this.activity.progressHandler.sendMessage(m);
    }
}
