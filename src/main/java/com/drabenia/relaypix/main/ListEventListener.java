/*
 * Callbacks for a list's edit mode: the edit starts, the edit finishes, and a block of count items
 * moves between positions.
 */
package com.drabenia.relaypix.main;

public interface ListEventListener {
    void onItemMoved(int fromPosition, int toPosition, int count);

    void onEditStarted();

    void onEditFinished();
}
