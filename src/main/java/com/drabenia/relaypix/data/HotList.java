package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one HotListData; data may be null when the payload is
 * absent.
 */
public class HotList {
    public int code;
    public String message;
    private HotListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public HotListData getData() {
        return data;
    }
}
