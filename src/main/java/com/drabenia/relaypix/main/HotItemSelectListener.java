/*
 * Drives the selection of a hot list item through its animation: at the start it collapses the
 * item recorded earlier in the adapter, and at the end it records the new selection, notifies the
 * HotListListener and may show a gallery tutorial step. The adapter's selectedIndex and holders
 * map are shared with HotItemResetListener, which sets selectedIndex back to -1.
 */
package com.drabenia.relaypix.main;

import android.view.View;
import android.view.animation.Animation;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.HotListItem;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;

/**
 * AnimationListener for hot list item's select event
 *
 */
class HotItemSelectListener implements Animation.AnimationListener {

    final ItemViewHolder holder;
    final int position;
    final HotListItem item;

    HotItemSelectListener(ItemViewHolder holder, int position, HotListItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The previous holder is collapsed only if it is still in the adapter's holders map; if
        // the entry is missing, the step is skipped.
        if (holder.adapter.selectedIndex != -1 && holder.adapter.holders.containsKey(holder.adapter.selectedIndex)) {
            ItemViewHolder selectedHolder = holder.adapter.holders.get(holder.adapter.selectedIndex);
            selectedHolder.moreLayout.setVisibility(View.GONE);
            selectedHolder.moreButton.setSelected(false);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The selection is stored only at the end, so until then selectedIndex still names the
        // previous item.
        holder.adapter.selectedIndex = position;
        // Notify hot list tab changed
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onTabChanged(position);
        }

        // Showing gallery tutorial step 7, 8, 9
        if (position == 0 && !Constants.IS_NETWORK_BUSY &&
                TutorialManager.shouldShowGalleryTutorial(holder.adapter.context) &&
                TutorialManager.isTutorialRead(holder.adapter.context, Tutorial.GALLERY_STEP6)) {
            // Tutorial steps run only for position 0, with the network idle and step 6 already
            // read; the first unread step among 7, 8 and 9 is shown, one step per selection.
            if (!TutorialManager.isTutorialRead(holder.adapter.context, Tutorial.GALLERY_STEP7)) {
                if (!holder.collectButton.isSelected()) {
                    TutorialManager.showGalleryStep7(holder.adapter.context, holder.adapter.offsetY, holder.adapter.offsetX, item.getStorySeq());
                } else {
                    // If the collect button is already selected, step 7 is marked read instead of
                    // shown, so the next selection of item 0 moves on to step 8.
                    TutorialManager.markTutorialRead(holder.adapter.context, Tutorial.GALLERY_STEP7);
                }
            } else if (!TutorialManager.isTutorialRead(holder.adapter.context, Tutorial.GALLERY_STEP8)) {
                TutorialManager.showGalleryStep8(holder.adapter.context, holder.adapter.offsetY, holder.adapter.pendingIndex, item.getStorySeq(), item.getMergedImageURL());
            } else if (!TutorialManager.isTutorialRead(holder.adapter.context, Tutorial.GALLERY_STEP9)) {
                TutorialManager.showGalleryStep9(holder.adapter.context, holder.adapter.offsetY, holder.adapter.pendingFlag, 0, item.getStorySeq(), item.getThumbnailURL1(), item.getThumbnailURL2(), item.getThumbnailURL3(), item.getThumbnailURL4(), item.getImageSeq1(), item.getImageSeq2(), item.getImageSeq3(), item.getImageSeq4());
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
