/*
 * Looks up a grid cell's thumbnail and check views once, and sizes the check overlay as a square.
 */
package com.drabenia.relaypix.relay;

import android.view.View;
import android.widget.RelativeLayout;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.view.ThumbImageView;

class SeedViewHolder
{
	final SeedAdapter adapter;

    ThumbImageView thumbImage;
    RelativeLayout checkLayout;

    SeedViewHolder(SeedAdapter adapter, View v)
    {
        this.adapter = adapter;
        this.thumbImage = (ThumbImageView)v.findViewById(R.id.seed_image); // 부모 뷰로 부터 해당 뷰를 찾는다.
        this.checkLayout = (RelativeLayout)v.findViewById(R.id.check_layout);
        // If LIST_HEIGHT_VALUE were 1000 and dpToPx gave 22 for 11 dp and 20 for 10 dp, maxPadding
        // would be 1000 - 44 - 60 = 896. Each side would be 896 / 4 = 224, with integer division
        // dropping any remainder.
        int maxPadding = Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(this.adapter.context, 11.0F) * 2 - CommonUtils.dpToPx(this.adapter.context, 10.0F) * 3;
        int paddingWidth = maxPadding / 4;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(paddingWidth, paddingWidth); // 여백을 뺀 너비를 4로 나눈 크기
        this.checkLayout.setLayoutParams(params);
    }
}
