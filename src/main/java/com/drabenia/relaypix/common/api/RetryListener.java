/*
 * Called after the maintenance dialog's button has dismissed it.
 */
package com.drabenia.relaypix.common.api;

public interface RetryListener {
    void onRetry();
}
