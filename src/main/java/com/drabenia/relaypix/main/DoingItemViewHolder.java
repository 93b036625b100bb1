/*
 * Binds one story row of up to four square thumbnails, each with date labels, plus marker icons
 * and stroke images. The constructor sizes the cells from the adapter's cellSize and margin.
 * bindStory resets every reused view, starts an ImageLoader request for each non-empty thumbnail
 * URL, and sets stroke and marker visibility from the image count and the story's step id. Each
 * request carries a DoingThumbNLoadCallback that, on success, shows the thumbnail and calls
 * setImageClickListener, so a thumbnail becomes tappable only after its image arrives. The first
 * row can also hook tutorial overlays onto the first thumbnail.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.DoingStory;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.ImageLoader;

class DoingItemViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Supplies the cell sizes, the image loader options and the context for every bind.
     */
    final DoingStoryAdapter adapter;
    LinearLayout listItemLayout;
    RelativeLayout imageLayout1;
    RelativeLayout imageLayout2;
    RelativeLayout imageLayout3;
    RelativeLayout imageLayout4;
    View listItemBackground;
    View emptyView1;
    View emptyView2;
    View emptyView3;
    View emptyView4;
    ImageView strokeImage1;
    ImageView strokeImage2;
    ImageView strokeImage3;
    LinearLayout dateLayout1;
    LinearLayout dateLayout2;
    LinearLayout dateLayout3;
    LinearLayout dateLayout4;
    /**
     * Slots 1 and 4 are looked up as ThumbImageView and slots 2 and 3 as plain ImageView; each
     * cast must match the layout's view type or the constructor throws ClassCastException.
     */
    ThumbImageView thumbImage1;
    ImageView thumbImage2;
    ImageView thumbImage3;
    ThumbImageView thumbImage4;
    ImageView myStoryIcon1;
    ImageView myStoryIcon2;
    ImageView myStoryIcon3;
    ImageView myStoryIcon4;
    /**
     * Time and day labels for each slot; bindStory hides them all, then shows one or both
     * depending on whether the date formats as Today.
     */
    TextView timeText1;
    TextView timeText2;
    TextView timeText3;
    TextView timeText4;
    TextView dayText1;
    TextView dayText2;
    TextView dayText3;
    TextView dayText4;

    /**
     * Looks up every child view once and fixes the sizes that never change between binds, so
     * bindStory only toggles visibility and content.
     */
    public DoingItemViewHolder(DoingStoryAdapter adapter, View itemView)
    {
        super(itemView);

        this.adapter = adapter;

        this.listItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_doing_list_item);

        // One LayoutParams instance, cellSize by cellSize, is shared by the four image cells and
        // the four empty views, so all eight are the same square size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.adapter.cellSize, this.adapter.cellSize);
        this.imageLayout1 = (RelativeLayout) itemView.findViewById(R.id.layout_image1);
        this.imageLayout1.setLayoutParams(layoutParams);
        this.imageLayout2 = (RelativeLayout) itemView.findViewById(R.id.layout_image2);
        this.imageLayout2.setLayoutParams(layoutParams);
        this.imageLayout3 = (RelativeLayout) itemView.findViewById(R.id.layout_image3);
        this.imageLayout3.setLayoutParams(layoutParams);
        this.imageLayout4 = (RelativeLayout) itemView.findViewById(R.id.layout_image4);
        this.imageLayout4.setLayoutParams(layoutParams);

        // The background spans the full row width and is exactly one cell tall, matching the image
        // cells' height.
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.adapter.cellSize);
        this.listItemBackground = itemView.findViewById(R.id.list_item_bg);
        this.listItemBackground.setLayoutParams(rlLayoutParams);

        this.emptyView1 = itemView.findViewById(R.id.empty_view1);
        this.emptyView1.setLayoutParams(layoutParams);
        this.emptyView2 = itemView.findViewById(R.id.empty_view2);
        this.emptyView2.setLayoutParams(layoutParams);
        this.emptyView3 = itemView.findViewById(R.id.empty_view3);
        this.emptyView3.setLayoutParams(layoutParams);
        this.emptyView4 = itemView.findViewById(R.id.empty_view4);
        this.emptyView4.setLayoutParams(layoutParams);

        this.strokeImage1 = (ImageView) itemView.findViewById(R.id.list_stroke1);
        this.strokeImage2 = (ImageView) itemView.findViewById(R.id.list_stroke2);
        this.strokeImage3 = (ImageView) itemView.findViewById(R.id.list_stroke3);

        // Date strips are one cell wide and one margin tall; for example, cellSize 200 px and
        // margin 30 px give 200 by 30 strips.
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(this.adapter.cellSize, this.adapter.margin);
        this.dateLayout1 = (LinearLayout) itemView.findViewById(R.id.layout_date1);
        this.dateLayout1.setLayoutParams(llLayoutParams);
        this.dateLayout2 = (LinearLayout) itemView.findViewById(R.id.layout_date2);
        this.dateLayout2.setLayoutParams(llLayoutParams);
        this.dateLayout3 = (LinearLayout) itemView.findViewById(R.id.layout_date3);
        this.dateLayout3.setLayoutParams(llLayoutParams);
        this.dateLayout4 = (LinearLayout) itemView.findViewById(R.id.layout_date4);
        this.dateLayout4.setLayoutParams(llLayoutParams);

        this.thumbImage1 = (ThumbImageView) itemView.findViewById(R.id.image1);
        this.thumbImage2 = (ImageView) itemView.findViewById(R.id.image2);
        this.thumbImage3 = (ImageView) itemView.findViewById(R.id.image3);
        this.thumbImage4 = (ThumbImageView) itemView.findViewById(R.id.image4);

        this.myStoryIcon1 = (ImageView) itemView.findViewById(R.id.mystory1);
        this.myStoryIcon2 = (ImageView) itemView.findViewById(R.id.mystory2);
        this.myStoryIcon3 = (ImageView) itemView.findViewById(R.id.mystory3);
        this.myStoryIcon4 = (ImageView) itemView.findViewById(R.id.mystory4);

        this.timeText1 = (TextView) itemView.findViewById(R.id.time1);
        this.timeText2 = (TextView) itemView.findViewById(R.id.time2);
        this.timeText3 = (TextView) itemView.findViewById(R.id.time3);
        this.timeText4 = (TextView) itemView.findViewById(R.id.time4);

        this.dayText1 = (TextView) itemView.findViewById(R.id.day1);
        this.dayText2 = (TextView) itemView.findViewById(R.id.day2);
        this.dayText3 = (TextView) itemView.findViewById(R.id.day3);
        this.dayText4 = (TextView) itemView.findViewById(R.id.day4);
    }

    /**
     * Fills the row for the story at adapter position index. Slots are handled 1 to 4, each on its
     * own, so an empty URL in slot 2 does not stop slot 3 from showing.
     */
    void bindStory(DoingStory story, int index)
    {
        // Only the first row gets 23 dp of top padding. Every other row resets it to zero, because
        // a holder that once showed row 0 can be reused further down.
        if (index == 0)
        {
            this.listItemLayout.setPadding(0, CommonUtils.dpToPx(this.adapter.context, 23.0f), 0, 0);
        }
        else
        {
            this.listItemLayout.setPadding(0, 0, 0, 0);
        }

        // Every thumbnail and text starts hidden because holders are reused; a thumbnail becomes
        // visible in its load callback or when it shows the reported placeholder.
        this.thumbImage1.setVisibility(View.GONE);
        this.thumbImage2.setVisibility(View.GONE);
        this.thumbImage3.setVisibility(View.GONE);
        this.thumbImage4.setVisibility(View.GONE);

        this.timeText1.setVisibility(View.GONE);
        this.timeText2.setVisibility(View.GONE);
        this.timeText3.setVisibility(View.GONE);
        this.timeText4.setVisibility(View.GONE);

        this.dayText1.setVisibility(View.GONE);
        this.dayText2.setVisibility(View.GONE);
        this.dayText3.setVisibility(View.GONE);
        this.dayText4.setVisibility(View.GONE);

        // Counts the slots with a non-empty thumbnail URL, reported ones included; the count
        // drives the stroke switch and the tutorial check below.
        int imageCount = 0;

        if (CommonUtils.isNotEmpty(story.getThumbnailURL1()))
        {
            // An image sequence of 0 shows the fixed ic_reported_01 drawable at once. No network
            // load runs, no date labels appear and no click listener is attached for that slot.
            if (story.getImageSeq1() == 0)
            {
                this.thumbImage1.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
                this.thumbImage1.setVisibility(View.VISIBLE);
            }
            else
            {
                // The thumbnail stays GONE until DoingThumb1LoadCallback runs on success, so a
                // failed load leaves the slot hidden.
                ImageLoader.getInstance().displayImage(story.getThumbnailURL1(), this.thumbImage1, this.adapter.imageOptions, new DoingThumb1LoadCallback(this, story));
                // When the day-mode format gives exactly "Today", only dayText is shown and it
                // carries the time string. Otherwise timeText shows the time and dayText shows the
                // day.
                if ("Today".equals(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate1(), CommonUtils.DATE_MODE_DAY)))
                {
                    this.dayText1.setVisibility(View.VISIBLE);
                    this.dayText1.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                }
                else
                {
                    this.timeText1.setVisibility(View.VISIBLE);
                    this.dayText1.setVisibility(View.VISIBLE);
                    this.timeText1.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate1(), CommonUtils.DATE_MODE_TIME));
                    this.dayText1.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate1(), CommonUtils.DATE_MODE_DAY));
                }
            }
            // Slot 1 is the first one counted, so assigning 1 is the same as incrementing from 0.
            imageCount = 1;
        }

        if (CommonUtils.isNotEmpty(story.getThumbnailURL2()))
        {
            if (story.getImageSeq2() == 0)
            {
                // Slots 2 and 3 set the placeholder by resource id, while slots 1 and 4 go through
                // getDrawable; all four show the same drawable.
                this.thumbImage2.setImageResource(R.drawable.ic_reported_01);
                this.thumbImage2.setVisibility(View.VISIBLE);
            }
            else
            {
                ImageLoader.getInstance().displayImage(story.getThumbnailURL2(), this.thumbImage2, this.adapter.imageOptions, new DoingThumb2LoadCallback(this, story));

                if ("Today".equals(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate2(), CommonUtils.DATE_MODE_DAY)))
                {
                    this.dayText2.setVisibility(View.VISIBLE);
                    this.dayText2.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                }
                else
                {
                    this.timeText2.setVisibility(View.VISIBLE);
                    this.dayText2.setVisibility(View.VISIBLE);
                    this.timeText2.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate2(), CommonUtils.DATE_MODE_TIME));
                    this.dayText2.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate2(), CommonUtils.DATE_MODE_DAY));
                }
            }
            imageCount++;
        }

        if (CommonUtils.isNotEmpty(story.getThumbnailURL3()))
        {
            if (story.getImageSeq3() == 0)
            {
                this.thumbImage3.setImageResource(R.drawable.ic_reported_01);
                this.thumbImage3.setVisibility(View.VISIBLE);
            }
            else
            {
                ImageLoader.getInstance().displayImage(story.getThumbnailURL3(), this.thumbImage3, this.adapter.imageOptions, new DoingThumb3LoadCallback(this, story));

                if ("Today".equals(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate3(), CommonUtils.DATE_MODE_DAY)))
                {
                    this.dayText3.setVisibility(View.VISIBLE);
                    this.dayText3.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                }
                else
                {
                    this.timeText3.setVisibility(View.VISIBLE);
                    this.dayText3.setVisibility(View.VISIBLE);
                    this.timeText3.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate3(), CommonUtils.DATE_MODE_TIME));
                    this.dayText3.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate3(), CommonUtils.DATE_MODE_DAY));
                }
            }
            imageCount++;
        }

        if (CommonUtils.isNotEmpty(story.getThumbnailURL4()))
        {
            if (story.getImageSeq4() == 0)
            {
                this.thumbImage4.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
                this.thumbImage4.setVisibility(View.VISIBLE);
            }
            else
            {
                ImageLoader.getInstance().displayImage(story.getThumbnailURL4(), this.thumbImage4, this.adapter.imageOptions, new DoingThumb4LoadCallback(this, story));

                if ("Today".equals(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate4(), CommonUtils.DATE_MODE_DAY)))
                {
                    this.dayText4.setVisibility(View.VISIBLE);
                    this.dayText4.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate4(), CommonUtils.DATE_MODE_TIME));
                }
                else
                {
                    this.timeText4.setVisibility(View.VISIBLE);
                    this.dayText4.setVisibility(View.VISIBLE);
                    this.timeText4.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate4(), CommonUtils.DATE_MODE_TIME));
                    this.dayText4.setText(CommonUtils.formatDate(this.adapter.context, story.getCreatedDate4(), CommonUtils.DATE_MODE_DAY));
                }
            }
            imageCount++;
        }

        // Each extra image hides one more stroke: 3 images hide strokes 1 and 2 and keep stroke 3,
        // and 4 images hide all three. Hidden strokes are INVISIBLE rather than GONE, so they
        // still hold their space. With 0 images no case matches, so stroke visibility is not
        // touched.
        switch (imageCount)
        {
            case 1:
                this.strokeImage1.setVisibility(View.VISIBLE);
                this.strokeImage2.setVisibility(View.VISIBLE);
                this.strokeImage3.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.strokeImage1.setVisibility(View.INVISIBLE);
                this.strokeImage2.setVisibility(View.VISIBLE);
                this.strokeImage3.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.strokeImage1.setVisibility(View.INVISIBLE);
                this.strokeImage2.setVisibility(View.INVISIBLE);
                this.strokeImage3.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.strokeImage1.setVisibility(View.INVISIBLE);
                this.strokeImage2.setVisibility(View.INVISIBLE);
                this.strokeImage3.setVisibility(View.INVISIBLE);
        }

        // All four markers are cleared first, then the step id switch shows exactly one; a step id
        // outside 1 to 4 leaves all of them hidden.
        this.myStoryIcon1.setVisibility(View.GONE);
        this.myStoryIcon2.setVisibility(View.GONE);
        this.myStoryIcon3.setVisibility(View.GONE);
        this.myStoryIcon4.setVisibility(View.GONE);

        switch (story.getStepId())
        {
            case 1:
                this.myStoryIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.myStoryIcon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.myStoryIcon3.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.myStoryIcon4.setVisibility(View.VISIBLE);
                break;
        }

        // The step-2 tutorial is hooked onto thumbImage1 of the first row only while the story has
        // more images than its step id, and only until that tutorial is marked read. For example,
        // step id 2 with 3 images qualifies, but step id 3 with 3 images does not.
        if (index == 0 && imageCount > story.getStepId())
        {
            if (!TutorialManager.isTutorialRead(this.adapter.context, Tutorial.DOING_STEP2))
            {
                TutorialManager.attachStoryReverseLayoutListener(this.adapter.context, this.thumbImage1, this.adapter.toStoryData(story));
            }
        }

        // The step-1 tutorial also requires Constants.IS_FIRST_RUN. Both listeners can be attached
        // to thumbImage1 in the same bind, and each receives the story converted by the adapter's
        // toStoryData.
        if (Constants.IS_FIRST_RUN && index == 0)
        {
            if (!TutorialManager.isTutorialRead(this.adapter.context, Tutorial.DOING_STEP1))
            {
                TutorialManager.attachStoryDataLayoutListener(this.adapter.context, this.thumbImage1, this.adapter.toStoryData(story));
            }
        }
    }

    /**
     * Installs a new DoingImageClickListener on view, replacing any listener from an earlier bind
     * of this holder. The story's full image set and the tapped position are captured at call
     * time.
     */
    final void setImageClickListener(View view,
                                     final int storySeq,
                                     final int imageIndex,
                                     final String imageUrl1,
                                     final String imageUrl2,
                                     final String imageUrl3,
                                     final String imageUrl4,
                                     final int imageSeq1,
                                     final int imageSeq2,
                                     final int imageSeq3,
                                     final int imageSeq4,
                                     final String thumbnailUrl1,
                                     final String thumbnailUrl2,
                                     final String thumbnailUrl3,
                                     final String thumbnailUrl4)
    {
        view.setOnClickListener(new DoingImageClickListener(this, storySeq, imageIndex, imageUrl1, imageUrl2, imageUrl3, imageUrl4, 
                imageSeq1, imageSeq2, imageSeq3, imageSeq4, thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4));
    }
}
