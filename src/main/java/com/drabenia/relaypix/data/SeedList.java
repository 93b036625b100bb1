package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one SeedListData; data may be null when the payload is
 * absent.
 */
public class SeedList {
    public int code;
    public String message;
    private SeedListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public SeedListData getData() {
        return data;
    }
}
