package com.drabenia.relaypix.subject;

import android.view.KeyEvent;
import android.view.View;

// Send comment using Enter key
class EnterKeyListener implements View.OnKeyListener {
    final SubjectActivity activity;

    EnterKeyListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Fires for every key event with the Enter code, so both down and up can submit; returning
        // false lets the view handle the key too.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.submitSubject();
        }
        return false;
    }
}
