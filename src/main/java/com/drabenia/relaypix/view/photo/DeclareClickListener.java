/*
 * Callback the assign pager adapter uses to report a declare tap, with the page position.
 */
package com.drabenia.relaypix.view.photo;

public interface DeclareClickListener {
	void onDeclareClicked(int position);
}
