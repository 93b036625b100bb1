/*
 * Callback with the single method onReload for requesting a reload.
 */
package com.drabenia.relaypix.main;

public interface ReloadListener {
    void onReload();
}
