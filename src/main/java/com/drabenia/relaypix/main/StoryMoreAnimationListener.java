/*
 * Animation callbacks for opening a row's panel. At the start, the listener looks up the
 * previously expanded row in adapter.holders and hides its panel and button state. At the end, it
 * records the new row as expandedPosition and reports it through the listener's onSelect. If the
 * old position was never bound, or the map was cleared, nothing is hidden.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class StoryMoreAnimationListener implements Animation.AnimationListener {
    final StoryItemHolder holder;
    final int position;

    StoryMoreAnimationListener(StoryItemHolder holder, int index) {
        this.holder = holder;
        this.position = index;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        // 이전에 select 해놓은 position이 있으면 해제한다
        if (holder.adapter.expandedPosition != -1 && holder.adapter.holders.containsKey(holder.adapter.expandedPosition)) {
            StoryItemHolder prevHolder = holder.adapter.holders.get(holder.adapter.expandedPosition);
            prevHolder.moreLayout.setVisibility(View.GONE);
            prevHolder.moreButton.setSelected(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        holder.adapter.expandedPosition = position; // 현재를 select position으로 지정
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onSelect(position);
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }
}
