/*
 * Forces the soft keyboard open for the activity's editText by asking the system
 * InputMethodManager to show input with SHOW_FORCED.
 */
package com.drabenia.relaypix.subject;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

// Force keyboard to show
class SubjectKeyboardRunnable implements Runnable {
    final SubjectActivity activity;

    SubjectKeyboardRunnable(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.editText, InputMethodManager.SHOW_FORCED);
    }
}
