/*
 * Handles the confirm button of the profile fragment's delete dialog. It first dismisses the
 * dialog. Mode 0 then sends the items to requestDoneDelete and mode 1 sends them to
 * requestCollectionDelete; any other mode only dismisses.
 */
package com.drabenia.relaypix.main;

import android.view.View;

import java.util.ArrayList;

class DialogOptionClickListener implements View.OnClickListener {
    final MyProfileFragment profileFragment;
    final int mode;
    final ArrayList items;

    DialogOptionClickListener(MyProfileFragment fragment, int i, ArrayList list) {
        this.profileFragment = fragment;
        this.mode = i;
        this.items = list;
    }

    @Override
    public void onClick(View v) {
        if (profileFragment.deleteDialog != null) {
            profileFragment.deleteDialog.dismiss();
        }

        if (mode == 0) {
            profileFragment.requestDoneDelete(items);
        } else if (mode == 1) {
            profileFragment.requestCollectionDelete(items);
        }
    }
}
