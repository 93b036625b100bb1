/*
 * Waits for the like button's scale animation to finish before reporting. It passes the row
 * position and the item's story seq to the adapter listener's notifyCount, so the callback follows
 * the visual feedback. Nothing is sent when the adapter has no listener.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.NewListItem;

class LikeAnimationListener3 implements Animation.AnimationListener {
    final StoryItemHolder holder;
    final int position;
    final NewListItem item;

    LikeAnimationListener3(StoryItemHolder holder, int index, NewListItem item) {
        this.holder = holder;
        this.position = index;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.notifyCount(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }
}
