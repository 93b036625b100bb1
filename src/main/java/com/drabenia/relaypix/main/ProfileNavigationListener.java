/*
 * Layout-change listener. On every layout pass of the view it is attached to, it reads the report
 * button's position in the window and stores the X coordinate in pendingFlag of the adapter it
 * reaches through the holder.
 */
package com.drabenia.relaypix.main;

import android.view.View;

/**
 * After each layout, records the report button's window X on the adapter.
 */
class ProfileNavigationListener implements View.OnLayoutChangeListener {

	final ItemViewHolder holder;
	final GalleryAdapter adapter;
	ProfileNavigationListener(ItemViewHolder holder, GalleryAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		int location[] = new int[2];
		holder.reportButton.getLocationInWindow(location);
		holder.adapter.pendingFlag = location[0];
	}
}
