/*
 * Completes the opening of a row's side panel. At animation start, it hides the panel of the
 * previously selected row if that row's holder is recorded in viewHolders. At the end, it makes
 * this position the selection and calls onExpanded, then onSelectionChanged.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final CollectionItemViewHolder holder;
    final int position;

    ExpandAnimationListener(CollectionItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 이전에 열려있는 상태가 있다면 초기화
        if (holder.adapter.selectedPosition != -1 &&
            holder.adapter.viewHolders.containsKey(holder.adapter.selectedPosition)) {
            CollectionItemViewHolder viewHolder = holder.adapter.viewHolders.get(holder.adapter.selectedPosition);
            viewHolder.moreLayout.setVisibility(View.GONE);
            viewHolder.moreButton.setSelected(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // selectedPosition changes only here, after the animation, so rows bound during the
        // animation still see the old selection.
        holder.adapter.selectedPosition = position;

        if (holder.adapter.listener != null) {
            holder.adapter.listener.onExpanded(position);
            holder.adapter.listener.onSelectionChanged();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
