/*
 * Closes a row's more menu in two steps: the adapter's selection is cleared as soon as the exit
 * animation starts, and the menu is hidden and its button deselected when the animation ends.
 */
package com.drabenia.relaypix.subject;

import android.view.View;
import android.view.animation.Animation;

class MoreCloseAnimationListener implements Animation.AnimationListener {
    final SubjectViewHolder holder;

    MoreCloseAnimationListener(SubjectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.adapter.selectedPosition = -1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.moreMenuLayout.setVisibility(View.GONE);
        holder.moreButton.setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
