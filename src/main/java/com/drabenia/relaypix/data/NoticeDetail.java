package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one NoticeDetailData; data may be null when the payload is
 * absent.
 */
public class NoticeDetail {
    public int code;
    public String message;
    private NoticeDetailData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public NoticeDetailData getData() {
        return data;
    }
}
