/*
 * Click handler that dismisses the owning fragment's login dialog; it does nothing if no dialog
 * exists.
 */
package com.drabenia.relaypix.main;

import android.view.View;

class RelayDismissClickListener implements View.OnClickListener {

    final RelayFragment owner;

    RelayDismissClickListener(RelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.loginDialog != null) {
            owner.loginDialog.dismiss();
        }
    }
}
