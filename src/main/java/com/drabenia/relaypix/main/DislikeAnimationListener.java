/*
 * Completes a dislike tap. When the dislike button's scale animation ends, it reports the position
 * and story sequence captured at tap time to the adapter's listener, if one is set. A list change
 * during the animation therefore does not change what is reported.
 */
package com.drabenia.relaypix.main;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.CollectionListItem;

class DislikeAnimationListener implements Animation.AnimationListener {
    final CollectionItemViewHolder holder;
    final int position;
    final CollectionListItem item;

    DislikeAnimationListener(CollectionItemViewHolder holder, int position, CollectionListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // 리스너에 별로에요 전달
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onDislikeClicked(position, item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
