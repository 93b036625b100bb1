package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one NewListData; data may be null when the payload is
 * absent.
 */
public class NewList {
    public int code;
    public String message;
    private NewListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public NewListData getData() {
        return data;
    }
}
