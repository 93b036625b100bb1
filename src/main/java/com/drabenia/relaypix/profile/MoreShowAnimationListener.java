/*
 * Listener for the more panel's enter animation. When the animation starts, it closes the panel of
 * the row at the old selectedPosition if that row's holder is registered. When it ends, it records
 * the new position and notifies the listener.
 */
package com.drabenia.relaypix.profile;

import android.view.View;
import android.view.animation.Animation;

class MoreShowAnimationListener implements Animation.AnimationListener {
    final CollectionItemHolder holder;
    final int position;

    MoreShowAnimationListener(CollectionItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.holder.adapter.selectedPosition != -1) {
            if (this.holder.adapter.holders.containsKey(this.holder.adapter.selectedPosition)) {
                CollectionItemHolder h = this.holder.adapter.holders.get(this.holder.adapter.selectedPosition);
                h.moreLayout.setVisibility(View.GONE);
                h.moreButton.setSelected(false);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set only at the end, so during the animation selectedPosition still names the old row.
        this.holder.adapter.selectedPosition = this.position;
        if (this.holder.adapter.listener != null) {
            this.holder.adapter.listener.onMoreShown(this.position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
