package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one NoticeListData; data may be null when the payload is
 * absent.
 */
public class NoticeList {
    public int code;
    public String message;
    private NoticeListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public NoticeListData getData() {
        return data;
    }
}
