package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one DoneListData; data may be null when the payload is
 * absent.
 */
public class DoneList {
    public int code;
    public String message;
    private DoneListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public DoneListData getData() {
        return data;
    }
}
