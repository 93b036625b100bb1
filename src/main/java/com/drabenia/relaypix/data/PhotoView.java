package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one PhotoViewData; data may be null when the payload is
 * absent.
 */
public class PhotoView {
    public int code;
    public String message;
    private PhotoViewData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public PhotoViewData getData() {
        return data;
    }
}
