/*
 * Image loader listener for the first thumbnail of a story row. On success it shows thumbImage1
 * and attaches the click listener that opens the photo viewer at index 0. The other loading events
 * keep SimpleImageLoadingListener's empty handlers, so a failed load leaves the slot hidden and
 * not tappable.
 */
package com.drabenia.relaypix.main;

import android.graphics.Bitmap;
import android.view.View;

import com.drabenia.relaypix.data.DoingStory;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DoingThumb1LoadCallback extends SimpleImageLoadingListener
{
    final DoingItemViewHolder holder;
    final DoingStory story;

    DoingThumb1LoadCallback(DoingItemViewHolder holder, DoingStory story)
    {
        this.holder = holder;
        this.story = story;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // Visibility is restored here because bindStory hid the slot before starting the load.
        this.holder.thumbImage1.setVisibility(View.VISIBLE);

        holder.setImageClickListener(this.holder.thumbImage1,
                this.story.getDoingStorySeq(),
                0,
                this.story.getImageURL1(),
                this.story.getImageURL2(),
                this.story.getImageURL3(),
                this.story.getImageURL4(),
                this.story.getImageSeq1(),
                this.story.getImageSeq2(),
                this.story.getImageSeq3(),
                this.story.getImageSeq4(),
                this.story.getThumbnailURL1(),
                this.story.getThumbnailURL2(),
                this.story.getThumbnailURL3(),
                this.story.getThumbnailURL4());
    }
}
