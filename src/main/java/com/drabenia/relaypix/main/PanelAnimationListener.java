/*
 * Animation listener for closing a story item's more panel. At the start it clears the adapter's
 * expanded position; at the end it hides the panel and deselects the more button.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener implements Animation.AnimationListener {

    final StoryItemHolder owner;

    PanelAnimationListener(StoryItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Cleared at start, not end, so the adapter's value changes before the panel finishes
        // hiding.
        owner.adapter.expandedPosition = -1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        owner.moreLayout.setVisibility(View.GONE);
        owner.moreButton.setSelected(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
