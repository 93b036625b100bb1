/*
 * Callback the photo pager adapter calls when a page's declare button is tapped.
 */
package com.drabenia.relaypix.view.photo;

public interface DeclareListener {
	public void onDeclareClicked(int position);
}
