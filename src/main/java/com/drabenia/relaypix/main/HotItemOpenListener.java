/*
 * Reports an opened story to the adapter's HotListListener once the open animation ends, passing
 * the position and story sequence captured at construction; the start and repeat callbacks do
 * nothing.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.HotListItem;

/**
 * AnimationListener that reports an opened story to the hot list listener
 *
 */
class HotItemOpenListener implements Animation.AnimationListener {

    final ItemViewHolder holder;
    final int position;
    final HotListItem item;

    HotItemOpenListener(ItemViewHolder holder, int position, HotListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With no listener set, the open finishes without any report.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onStoryOpened(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
