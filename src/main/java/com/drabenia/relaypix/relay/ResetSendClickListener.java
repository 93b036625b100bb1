/*
 * Click handler that dismisses the server error dialog, restores the send button's active selector
 * look, hides the progress bar and clears the sending flag.
 */
package com.drabenia.relaypix.relay;

import android.view.View;

import com.drabenia.relaypix.R;

class ResetSendClickListener implements View.OnClickListener {

    final AssignActivity activity;

    ResetSendClickListener(AssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serverErrorDialog != null)
            activity.serverErrorDialog.dismiss();

        if (activity.sendLayout != null && activity.sendIcon != null && activity.sendText != null) {
            activity.sendLayout.setBackgroundResource(R.drawable.relay_send_btn_selector);
            activity.sendIcon.setImageResource(R.drawable.relay_send_icon_selector);
            activity.sendText.setTextColor(activity.getResources().getColor(R.color.todo_btn_text_selector));
        }

        // The bar is zeroed as well as hidden, so the next time it is shown it starts from 0.
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressBar.setProgress(0);
        }

        activity.sending = false;
    }

}
