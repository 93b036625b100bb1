/*
 * Global-layout callback that hands each layout pass to applyInitialCrop, when view sizes are
 * known, for as long as it stays registered.
 */
package com.drabenia.relaypix.view.photo;

import android.view.ViewTreeObserver;

class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PreviewActivity activity;

    PreviewLayoutListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.applyInitialCrop();
    }
}
