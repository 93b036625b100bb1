/*
 * Lets user page swiping be switched off at run time. While it is off, both touch hooks return
 * false, so the pager neither intercepts nor consumes gestures and they stay with other views.
 */
package com.drabenia.relaypix.common.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drabenia.relaypix.common.LogUtil;

public class ExViewPager extends ViewPager {

	private boolean enableUserScroll = true;
	
	public ExViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.enableUserScroll = true;
	}

	public void setEnableUserScroll(boolean isEnable){
		this.enableUserScroll = isEnable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An exception from the base touch handling is logged, and the event is then reported as
		// not consumed.
		try{
			if (this.enableUserScroll)
				return super.onTouchEvent(event);
			else
				return false;
		}catch(Exception e){
			LogUtil.infoWithCause("Relaypix", "ExViewPager, onTouchEvent(), ", e);
		}
		
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false means the pager never takes a gesture away from its children.
		if (this.enableUserScroll)
			return super.onInterceptTouchEvent(event);
		else
			return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}
}
