/*
 * Holds the list footer row. On each bind it decides whether to show a loading indicator and ask
 * the listener for more items, using the load state and the blocking flag shared on the adapter.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

class FooterViewHolder extends RecyclerView.ViewHolder {

	final GalleryAdapter adapter;

	LinearLayout loadingView;

	public FooterViewHolder(GalleryAdapter adapter, View footerView) {
		super(footerView);
		this.adapter = adapter;
		loadingView = (LinearLayout) footerView
				.findViewById(R.id.linear_list_loading);
	}

	public void bind() {
		// Hidden by default, so a blocked or idle footer does not show the loading view.
		loadingView.setVisibility(View.GONE);
		if(!adapter.loadingBlocked) {
			// 1: more items can be loaded; reset to 0 while loading
			if (adapter.loadState == 1) {
				adapter.loadState = 0;
				loadingView.setVisibility(View.VISIBLE);
				if (adapter.listener != null) {
					adapter.listener.onListRefreshed();
				}
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

}
