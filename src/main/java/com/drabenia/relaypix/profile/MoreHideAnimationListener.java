/*
 * Listener for the more panel's exit animation: it clears the selection when the animation starts,
 * then hides the panel and deselects its button when it ends.
 */
package com.drabenia.relaypix.profile;

import android.view.View;
import android.view.animation.Animation;

class MoreHideAnimationListener implements Animation.AnimationListener {
    final CollectionItemHolder holder;

    MoreHideAnimationListener(CollectionItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared at the start so a bind during the animation already treats no row as open.
        this.holder.adapter.selectedPosition = -1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.holder.moreLayout.setVisibility(View.GONE);
        this.holder.moreButton.setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
