/*
 * Animation callback for closing a row's action panel: it clears the selection as the exit
 * animation starts and hides the panel when it ends.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class MoreHideAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;

    MoreHideAnimationListener(DoneItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared at start, so a bind during the exit animation already treats this row as closed.
        holder.owner.selectedPosition = -1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.moreLayout.setVisibility(View.GONE);
        holder.moreButton.setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
