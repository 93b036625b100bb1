/*
 * On pull-to-refresh, asks SeedActivity for the seed list again and stops the refresh spinner
 * straight after that call returns. It then hides the next button and resets seedTempView2 to the
 * add icon on white.
 */
package com.drabenia.relaypix.relay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabenia.relaypix.R;

class SeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{

    final SeedActivity activity;

    SeedRefreshListener(SeedActivity activity)
    {
        this.activity = activity;
    }


    // listener 중 하나
    @Override
    public void onRefresh()
    {
        this.activity.requestSeedList(300, 0);  // 다시 리스트 요청
        if( this.activity.swipeRefresh != null)
        {
            this.activity.swipeRefresh.setRefreshing(false);  // 새로고침 상태 종료
        }

        // 여러가지 뷰 초기화
        if( this.activity.nextBtn != null)
        {
            // Each view is null-checked, so a refresh before it exists leaves it alone.
            this.activity.nextBtn.setVisibility(View.GONE);
        }

        if( this.activity.seedTempView2 != null )
        {
            this.activity.seedTempView2.setImageResource(R.drawable.ic_story_add);
            this.activity.seedTempView2.setBackgroundResource(R.color.white);
        }
    }

}
