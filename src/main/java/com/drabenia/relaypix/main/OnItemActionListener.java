/*
 * Callbacks a list item uses to report selection, removal, flag changes, refresh requests and
 * count updates to its host.
 */
package com.drabenia.relaypix.main;

public interface OnItemActionListener {
    public void onSelect(int position);
    public void notifyRemoved(int seq, int position);
    public void setFlag(int seq, boolean flagged);
    public void onRefreshRequested();
    public void notifyCount(int seq, int count);
    public void notifyCountWithText(int seq, int count, String likeText);
}
