/*
 * Animation callback for the dislike tap on a finished-story row. When the button's scale
 * animation ends, it passes the row position and story sequence captured at tap time to the
 * adapter listener's onItemRemoved, if a listener is set.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.DoneListItem;

class DoneDislikeAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;
    final int position;
    final DoneListItem item;

    DoneDislikeAnimationListener(DoneItemViewHolder holder, int position, DoneListItem item) {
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
            holder.owner.listener.onItemRemoved(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
