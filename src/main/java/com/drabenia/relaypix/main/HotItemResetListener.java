/*
 * Collapses a hot list item's expanded "more" area: the adapter's selection is cleared as the
 * reset animation starts, and the layout is hidden and its button deselected only when it ends.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * AnimationListener for hot list item's reset
 *
 */
class HotItemResetListener implements Animation.AnimationListener {

    final ItemViewHolder holder;

    HotItemResetListener(ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // -1 marks that no item is selected, which is the value HotItemSelectListener checks
        // before collapsing a previous item.
        holder.adapter.selectedIndex = -1;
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
