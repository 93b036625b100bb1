/*
 * Runs on a java.util.Timer thread and, each time it fires, posts one message carrying its fixed
 * what code to AssignActivity's progressHandler.
 */
package com.drabenia.relaypix.relay;

import android.os.Message;

import java.util.TimerTask;

class AssignActivityTimerTask extends TimerTask
{
    final AssignActivity activity;

    final int messageWhat;

    AssignActivityTimerTask(AssignActivity activity, int messageWhat) {
        super();
        this.activity = activity;
        this.messageWhat = messageWhat;
    }


    // 메세지 핸들러에 요청하는 부분
    @Override
    public void run()
    {
        // Message.obtain reuses a pooled Message when one is free and sets the handler as its
        // target.
        Message m = Message.obtain(this.activity.progressHandler, messageWhat);
        this.activity.progressHandler.sendMessage(m);    // 메세지 요청
    }

}
