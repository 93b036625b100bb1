/*
 * Receives S3UploadTask outcomes: the request id, the slash-prefixed key and the type, or a bare
 * failure.
 */
package com.drabenia.relaypix.upload;

public interface UploadListener {
    public void onUploadSucceeded(int seedId, String fileName, int type);
    public void onUploadFailed();
}
