/*
 * On each layout change of the collect button, records that button's window position into the
 * adapter's shared offsetX and offsetY, with the Y value reduced by a fixed spacing constant.
 */
package com.drabenia.relaypix.main;

import android.view.View;

import com.drabenia.relaypix.common.Constants;

class CollectButtonLayoutListener implements View.OnLayoutChangeListener {

	final ItemViewHolder holder;
	final GalleryAdapter adapter;
	CollectButtonLayoutListener(ItemViewHolder holder, GalleryAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		int location[] = new int[2];
		holder.collectButton.getLocationInWindow(location);
		holder.adapter.offsetY = location[1] - Constants.SECOND_SPACING_VALUE;
		holder.adapter.offsetX = location[0];
	}
}
