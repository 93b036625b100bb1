/*
 * Reports a closed story to the adapter's HotListListener once the close animation ends, passing
 * the position and story sequence captured at construction; the start and repeat callbacks do
 * nothing.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.HotListItem;

/**
 * AnimationListener that reports a closed story to the hot list listener
 *
 */
class HotItemCloseListener implements Animation.AnimationListener {

    final ItemViewHolder holder;
    final int position;
    final HotListItem item;

    HotItemCloseListener(ItemViewHolder holder, int position, HotListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no listener set, the close finishes without any report.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onStoryClosed(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
