/*
 * Click handler for one thumbnail of a story row that opens the photo viewer for the whole story.
 * DoingItemViewHolder.setImageClickListener builds it once a thumbnail has loaded. It holds a
 * snapshot of all four image URLs, sequence numbers and thumbnail URLs, plus the index of the
 * tapped image. The holder reference is used only to reach the adapter's context at click time.
 */
package com.drabenia.relaypix.main;

import android.view.View;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Constants;

class DoingImageClickListener implements View.OnClickListener
{
    final DoingItemViewHolder holder;
    final int storySeq;
    /**
     * Zero-based position of the tapped image among the four; the load callbacks pass 0 for image1
     * through 3 for image4.
     */
    final int imageIndex;
    final String imageUrl1;
    final String imageUrl2;
    final String imageUrl3;
    final String imageUrl4;
    final int imageSeq1;
    final int imageSeq2;
    final int imageSeq3;
    final int imageSeq4;
    final String thumbnailUrl1;
    final String thumbnailUrl2;
    final String thumbnailUrl3;
    final String thumbnailUrl4;

    DoingImageClickListener(DoingItemViewHolder holder,
                            int storySeq,
                            int imageIndex,
                            String imageUrl1,
                            String imageUrl2,
                            String imageUrl3,
                            String imageUrl4,
                            int imageSeq1,
                            int imageSeq2,
                            int imageSeq3,
                            int imageSeq4,
                            String thumbnailUrl1,
                            String thumbnailUrl2,
                            String thumbnailUrl3,
                            String thumbnailUrl4)
    {
        this.holder = holder;
        this.storySeq = storySeq;

        this.imageIndex = imageIndex;
        this.imageUrl1 = imageUrl1;
        this.imageUrl2 = imageUrl2;
        this.imageUrl3 = imageUrl3;
        this.imageUrl4 = imageUrl4;

        this.imageSeq1 = imageSeq1;
        this.imageSeq2 = imageSeq2;
        this.imageSeq3 = imageSeq3;
        this.imageSeq4 = imageSeq4;

        this.thumbnailUrl1 = thumbnailUrl1;
        this.thumbnailUrl2 = thumbnailUrl2;
        this.thumbnailUrl3 = thumbnailUrl3;
        this.thumbnailUrl4 = thumbnailUrl4;
    }

    @Override
    public void onClick(View view)
    {
        // Taps that Constants.isRapidClick flags are dropped without opening anything.
        if (!Constants.isRapidClick())
        {
            // Only the four thumbnail ids react, and any other view id does nothing. All four
            // cases pass the same snapshot, so imageIndex alone tells the viewer which image was
            // tapped.
            switch (view.getId())
            {
                case R.id.image1:
                case R.id.image2:
                case R.id.image3:
                case R.id.image4:
                    ActivityNavigator.openDoingPhotoView(this.holder.adapter.context,
                            this.storySeq,
                            this.imageIndex,
                            this.imageUrl1,
                            this.imageUrl2,
                            this.imageUrl3,
                            this.imageUrl4,
                            this.imageSeq1,
                            this.imageSeq2,
                            this.imageSeq3,
                            this.imageSeq4,
                            this.thumbnailUrl1,
                            this.thumbnailUrl2,
                            this.thumbnailUrl3,
                            this.thumbnailUrl4,
                            -1);
                    break;
            }
        }
    }
}
