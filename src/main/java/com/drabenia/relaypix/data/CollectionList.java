package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one CollectionListData; data may be null when the payload is
 * absent.
 */
public class CollectionList {
    public int code;
    public String message;
    private CollectionListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public CollectionListData getData() {
        return data;
    }
}
