/*
 * Callback interface with a single action notification that takes no arguments.
 */
package com.drabenia.relaypix.view.photo;

public interface PhotoActionListener {
	void onAction();
}
