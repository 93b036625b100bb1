/*
 * Reacts to the start and end of an animation on SeedActivity. At start it blocks pull-to-refresh
 * and switches the top background to bg_top_02_2. At end it hides the grid view and flips the next
 * button. FlipInAnimationListener reverses these states.
 */
package com.drabenia.relaypix.relay;

import android.view.View;
import android.view.animation.Animation;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.view.Flip3DAnimation;

class FlipOutAnimationListener implements Animation.AnimationListener
{
    final SeedActivity activity;

    FlipOutAnimationListener(SeedActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationEnd(Animation animation)
    {
        this.activity.gridView.setVisibility(View.GONE);  // 그리드 뷰 사라진 다음에
        // Half the width and height put the pivot at the button's centre, and fillAfter holds the
        // last frame once the 200 ms run ends.
        Animation anim = new Flip3DAnimation(0, 180f, this.activity.nextBtn.getWidth()/2.0F, this.activity.nextBtn.getHeight()/2.0F, 0.0F, false);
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
        this.activity.swipeRefresh.setEnabled(false);  // 이넘 못당기게, !!! refresh 도
        this.activity.todoTopBg.setBackgroundResource(R.drawable.bg_top_02_2);

    }

}
