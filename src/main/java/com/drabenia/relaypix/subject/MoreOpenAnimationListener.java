/*
 * Opens a row's more menu while closing the one opened before it. At animation start the
 * previously selected row is collapsed; at the end this row becomes adapter.selectedPosition and
 * the listener is told.
 */
package com.drabenia.relaypix.subject;

import android.view.View;
import android.view.animation.Animation;

class MoreOpenAnimationListener implements Animation.AnimationListener {
    final SubjectViewHolder holder;
    final int position;

    MoreOpenAnimationListener(SubjectViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The previous row is found through the adapter's position-to-holder map; if that position
        // was never bound, or setData cleared the map, nothing is collapsed.
        if (holder.adapter.selectedPosition != -1 && holder.adapter.holders.containsKey(holder.adapter.selectedPosition)) {
            SubjectViewHolder holder1 = holder.adapter.holders.get(holder.adapter.selectedPosition);
            holder1.moreMenuLayout.setVisibility(View.GONE);
            holder1.moreButton.setSelected(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.adapter.selectedPosition = position;
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onMoreOpened(position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
