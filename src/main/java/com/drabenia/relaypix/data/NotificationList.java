package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one NotificationListData; data may be null when the payload is
 * absent.
 */
public class NotificationList {
    public int code;
    public String message;
    private NotificationListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public NotificationListData getData() {
        return data;
    }
}
