/*
 * Callbacks the subject list raises to its host; index is the adapter row position and seq is the
 * subject's sequence.
 */
package com.drabenia.relaypix.subject;

public interface SubjectActionListener {

    public void onLoadMore();

    public void onMoreOpened(int position);

    public void onDelete(int index, int seq);

    public void onReport(int seq, String content);

    public void onLike(int index, int seq);

    public void onDislike(int index, int seq);

}
