/*
 * Defers the dislike callback until the button's scale animation finishes. It then passes the
 * position and story sequence captured at click time to the adapter's listener.
 */
package com.drabenia.relaypix.profile;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.DoneListItem;

class DoneDislikeAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;
    final int position;
    final DoneListItem item;

    DoneDislikeAnimationListener(DoneItemViewHolder itemViewHolder, int pos, DoneListItem doneListItem) {
        holder = itemViewHolder;
        position = pos;
        item = doneListItem;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read when the animation ends, so a listener cleared while the animation
        // runs receives nothing.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onDislike(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
