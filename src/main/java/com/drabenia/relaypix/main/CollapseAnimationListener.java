/*
 * Closes an item's side panel. When the exit animation starts, the adapter's selected position is
 * cleared. When it ends, the panel is hidden and the more button is unselected.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
    final CollectionItemViewHolder holder;

    CollapseAnimationListener(CollectionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        holder.adapter.selectedPosition = -1;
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
