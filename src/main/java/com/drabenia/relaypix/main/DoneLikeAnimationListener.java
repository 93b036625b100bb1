/*
 * Animation callback for the like tap on a finished-story row. When the button's scale animation
 * ends, it passes the row position and story sequence captured at tap time to the adapter
 * listener's onItemUpdated, if a listener is set.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.DoneListItem;

class DoneLikeAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;
    final int position;
    final DoneListItem item;

    DoneLikeAnimationListener(DoneItemViewHolder holder, int position, DoneListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (holder.owner.listener != null) {
            holder.owner.listener.onItemUpdated(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
