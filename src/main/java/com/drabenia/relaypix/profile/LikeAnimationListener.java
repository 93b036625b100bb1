/*
 * Listener for the like scale animation. It holds the row's holder, position and item as captured
 * at tap time, and once the animation ends it reports the like through the adapter's listener.
 */
package com.drabenia.relaypix.profile;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.CollectionListItem;

class LikeAnimationListener implements Animation.AnimationListener {
    final CollectionItemHolder holder;
    final int position;
    final CollectionListItem item;

    LikeAnimationListener(CollectionItemHolder holder, int position, CollectionListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Nothing is reported if no listener is set.
        if (this.holder.adapter.listener != null) {
            this.holder.adapter.listener.onLike(this.position, this.item.getStorySeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
