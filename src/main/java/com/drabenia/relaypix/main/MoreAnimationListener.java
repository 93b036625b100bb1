/*
 * Animation callback for opening a row's action panel. At start it closes the panel of the row
 * currently recorded as selected, if that holder is still in the adapter's map. At end it makes
 * this row the selected one and notifies the listener.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class MoreAnimationListener implements Animation.AnimationListener {
    final DoneItemViewHolder holder;
    final int position;

    MoreAnimationListener(DoneItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // selectedPosition changes only at animation end, so here it still names the previous row.
        if ((holder.owner.selectedPosition != -1) && holder.owner.holders.containsKey(holder.owner.selectedPosition)) {
            DoneItemViewHolder previous = holder.owner.holders.get(holder.owner.selectedPosition);
            previous.moreLayout.setVisibility(View.GONE);
            previous.moreButton.setSelected(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // onPageSelected is called before onRefreshRequested, and only when a listener is set.
        holder.owner.selectedPosition = position;

        if (holder.owner.listener != null) {
            holder.owner.listener.onPageSelected(position);
            holder.owner.listener.onRefreshRequested();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
