/*
 * Animation callbacks for sliding the more panel closed on one row.
 */
package com.drabenia.relaypix.profile;

import android.view.View;
import android.view.animation.Animation;

class HideMoreAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;

    HideMoreAnimationListener(DoneItemViewHolder itemViewHolder) {
        holder = itemViewHolder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The selection is cleared as soon as the exit starts, so a rebind during the animation
        // already treats the row as closed.
        holder.adapter.selectedPosition = -1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the animation end so the slide-out stays visible.
        holder.moreLayout.setVisibility(View.GONE);
        holder.moreButton.setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
