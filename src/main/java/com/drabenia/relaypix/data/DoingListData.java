/*
 * Public-field page of DoingStory entries, with an int cursor lastSeq and an int more-pages flag
 * hasMore.
 */
package com.drabenia.relaypix.data;

import java.util.List;

public class DoingListData {
    public List<DoingStory> doingList;
    public int lastSeq;
    public int hasMore;
}
