/*
 * Events the collection list sends to its host: panel expansion, votes after their animations,
 * sharing and paging requests.
 */
package com.drabenia.relaypix.main;

/**
 * 수집함 리스트의 이벤트를 처리합니다.
 */
public interface CollectionListener {
    void onExpanded(int position);
    void onSelectionChanged();
    void onLikeClicked(int position, int storySeq);
    void onDislikeClicked(int position, int storySeq);
    void onFacebookShare(int position, int storySeq, String mergedImageURL);
    void onLoadMore();
}
