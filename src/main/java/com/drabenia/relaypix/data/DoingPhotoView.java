package com.drabenia.relaypix.data;

/**
 * Response wrapper: a numeric code, a message and one DoingPhotoViewData; data may be null when the payload is
 * absent.
 */
public class DoingPhotoView {
    public int code;
    public String message;
    private DoingPhotoViewData data;

    /**
     * Returns the field itself, so changes to the result show through this wrapper.
     */
    public DoingPhotoViewData getData() {
        return data;
    }
}
