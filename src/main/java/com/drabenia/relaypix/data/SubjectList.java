package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one SubjectListData; data may be null when the payload is
 * absent.
 */
public class SubjectList {
    public int code;
    public String message;
    private SubjectListData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public SubjectListData getData() {
        return data;
    }
}
