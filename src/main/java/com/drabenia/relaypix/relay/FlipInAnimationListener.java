/*
 * Undoes the view states that FlipOutAnimationListener sets. When the attached animation starts,
 * it shows the grid view and switches the top background to bg_top_02_1. When it ends, it hides
 * the relay button layout, re-enables pull-to-refresh and flips the next button.
 */
package com.drabenia.relaypix.relay;

import android.view.View;
import android.view.animation.Animation;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.view.Flip3DAnimation;

class FlipInAnimationListener implements Animation.AnimationListener
{

    final SeedActivity activity;

    FlipInAnimationListener(SeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animation animation)
    {
        // 뷰 세팅 해주는 부분
        this.activity.relayBtnLayout.setVisibility(View.GONE);  // 릴레이 버튼은 사라지고
        this.activity.swipeRefresh.setEnabled(true);   // 스와이프 당길 수 있게 한다
        // The angle pair 180, 0 is the reverse of FlipOutAnimationListener's 0, 180, and the pivot
        // is the button's centre. setFillAfter keeps the last frame after the 200 ms run instead
        // of snapping back.
        Animation anim = new Flip3DAnimation(180, 0F, this.activity.nextBtn.getWidth()/2.0F, this.activity.nextBtn.getHeight()/2.0F, 0.0F, false);
        anim.setDuration(200L);
        anim.setFillAfter(true);
        this.activity.nextBtn.startAnimation(anim);

    }


    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }


    @Override
    public void onAnimationStart(Animation animation)
    {
        // 여기도 뷰 세팅해주는 부분
        this.activity.gridView.setVisibility(View.VISIBLE); // 그리드뷰 보이게 한다
        this.activity.todoTopBg.setBackgroundResource(R.drawable.bg_top_02_1);

    }

}
