/*
 * Text watcher for the sign-up activity that removes emoji ranges from the text after each edit
 * and refreshes the complete button on every change.
 */
package com.drabenia.relaypix.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.LogUtil;

import java.util.ArrayList;

class EmojiTextWatcher implements TextWatcher {
    final LoginSignUpActivity activity;

    EmojiTextWatcher(LoginSignUpActivity activity) {
        this.activity = activity;

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each delete changes the Editable and runs this watcher again. The next pass finds no
        // ranges and leaves the text as it is.
        try {
            ArrayList<Integer> ranges = CommonUtils.findEmojiRanges(editable.toString());
            if(ranges.size() > 0) {
                // Ranges come as start/end pairs; delete from the back so earlier offsets stay valid
                for(int i = ranges.size() - 1; i >= 0; i -= 2) {
                    // For example, ranges [2,4,7,9] delete 7 to 9 first and then 2 to 4. Deleting
                    // the front pair first would shift the later pair two places to the left.
                    int end = ((Integer)ranges.get(i)).intValue();
                    editable.delete(((Integer)ranges.get(i - 1)).intValue(), end);
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from an odd-length range list, is logged, and deletions
            // already made stay in place.
            LogUtil.infoWithCause("Relaypix", "LoginSignUpActivity, emjoiRemoveListener(), ",e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.updateCompleteButton();
    }
}
