/*
 * WebView that stores the scroll offset read at its latest scroll change, so callers can compare
 * it with a later position or reset it.
 */
package com.drabenia.relaypix.common.control;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExWebView extends WebView{

    public ExWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExWebView(Context context) {
        super(context);
    }
    
    /**
     * Stays -1 until the first scroll change or a call to setPrevScrollY.
     */
    int prevScrollY = -1;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	prevScrollY = getScrollY();
    	super.onScrollChanged(l, t, oldl, oldt);
    }
    
    public int getPrevScrollY(){
    	return prevScrollY;
    }

    public void setPrevScrollY(int prevScrollY){
    	this.prevScrollY = prevScrollY;
    }
}
