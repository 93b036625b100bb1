/*
 * Shows a countdown to a stored end time and reports to a caller-supplied Handler, passing itself
 * as the message object so one handler can serve several views. Callers call setCountdown once,
 * then refreshCountdown on every tick.
 */
package com.drabenia.relaypix.common.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabenia.relaypix.common.CommonUtils;

public class ExTextView extends TextView {

    public ExTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context) {
        super(context);
    }

    Handler handler = null;
    long endTime;

    /**
     * Until this is called the handler stays null, and refreshCountdown only updates the text and
     * sends nothing.
     */
    public void setCountdown(Handler handler, long endTime) {
        this.handler = handler;
        this.endTime = endTime;
    }

    public void refreshCountdown(){
    	if(isShown()){
	        String time = CommonUtils.formatTime(endTime);
	        setText(CommonUtils.formatTime(endTime));
	        // Zero is detected by comparing the formatted text, so this depends on formatTime
	        // returning exactly this string when the end is reached.
	        if("00:00:00".equals(time)){
	        	// what 3: countdown reached zero
	        	Message msg = Message.obtain(handler, 3, 0, 0, this);
	        	if(handler != null)
	        		handler.sendMessage(msg);
	        }
    	}else{
    		// what 2: view is no longer shown
    		Message msg = Message.obtain(handler, 2, 0, 0, this);
        	if(handler != null)
        		handler.sendMessage(msg);
    	}
    }
}
