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
        // Fires for every key event with the Enter code, but only key-down submits; returning
        // false lets the view handle the key too.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.submitSubject();
        }
        return false;
    }
}
