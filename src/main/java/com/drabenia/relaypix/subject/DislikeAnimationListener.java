/*
 * Waits for the scale animation on a row's dislike button to finish, then reports the dislike with
 * the row position and item captured when the button was tapped.
 */
package com.drabenia.relaypix.subject;

import android.view.animation.Animation;

import com.drabenia.relaypix.data.Subject;

class DislikeAnimationListener implements Animation.AnimationListener {
    final SubjectViewHolder holder;
    final Subject item;
    final int position;

    DislikeAnimationListener(SubjectViewHolder holder, Subject item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (holder.adapter.listener != null && item != null) {
            // The callback runs only at the end of the animation, so it follows the visible effect
            // rather than the tap itself.
            holder.adapter.listener.onDislike(position, item.getSubjectSeq());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
