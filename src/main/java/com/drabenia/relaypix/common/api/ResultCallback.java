/*
 * Called by RequestTask once a request ends; the result may be null.
 */
package com.drabenia.relaypix.common.api;

public interface ResultCallback {
    void onResult(ApiResult res);
}
