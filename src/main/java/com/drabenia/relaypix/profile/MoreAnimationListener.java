/*
 * Animation callbacks for opening the more panel on one row while closing the panel left open on
 * another row.
 */
package com.drabenia.relaypix.profile;

import android.view.View;
import android.view.animation.Animation;

class MoreAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;
    final int position;

    MoreAnimationListener(DoneItemViewHolder itemViewHolder, int pos) {
        holder = itemViewHolder;
        position = pos;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The previously open row is closed instantly, without animation, and only if a holder is
        // still registered for that position in adapter.holders.
        if (holder.adapter.selectedPosition != -1) {
            if (holder.adapter.holders.containsKey(holder.adapter.selectedPosition)) {
                DoneItemViewHolder selectedHolder = holder.adapter.holders.get(holder.adapter.selectedPosition);
                selectedHolder.moreLayout.setVisibility(View.GONE);
                selectedHolder.moreButton.setSelected(false);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The new selection is recorded only when the slide-in ends, and then onMoreOpened is
        // told.
        holder.adapter.selectedPosition = position;
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onMoreOpened(position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
