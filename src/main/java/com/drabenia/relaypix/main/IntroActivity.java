/*
 * Runs a four-page intro pager with a row of page marks, and plays each of pages 1 to 3's entry
 * animations the first time that page is selected. onPageSelected moves the selected mark and uses
 * a per-page flag so each animation runs once. The page animations look up page views by index in
 * pageViews and do nothing for a page that is not there. onCreate also sizes the map image to a
 * fixed width while keeping its aspect ratio.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;

import java.util.HashMap;

public class IntroActivity extends Activity implements ViewPager.OnPageChangeListener
{
	private ViewPager viewPager;
	private IntroPagerAdapter pagerAdapter;
	Context activity;
	private LinearLayout pageMarks;
	/**
	 * Keyed by page index and read by the playPage methods; this class only creates the empty map.
	 */
	HashMap<Integer, View> pageViews;
	private int currentPage;
	/**
	 * Each flag turns true after its page's animation first plays, so swiping back to the page
	 * does not replay it.
	 */
	private boolean storyAnimated = false;
	private boolean peopleAnimated = false;
	private boolean deviceAnimated = false;

	/**
	 * Set to the number of views passed to animatePeople and animateStory.
	 */
	int peopleCount = 0;
	int storyCount = 0;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		this.activity = this;

		pageViews = new HashMap<>();

		// On Lollipop or later the status bar is drawn in the indicator colour instead of being
		// translucent.
		if (DeviceUtils.isLollipopOrLater())
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}

		pageMarks = (LinearLayout)findViewById(R.id.page_mark);
		pagerAdapter = new IntroPagerAdapter(this);
		viewPager = (ViewPager)findViewById(R.id.view_page);
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to four pages on each side of the current one alive, so their views stay valid
		// for the animations.
		viewPager.setOffscreenPageLimit(4);
		initPageMarks();

		ImageView map = (ImageView)findViewById(R.id.map);
		// measure(0, 0) gives the image's natural size, and the height is scaled to the width
		// LIST_HEIGHT_VALUE. For example, a 400x300 image with a width of 800 gets a height of
		// ceil(800 * 300 / 400) = 600.
		map.measure(0, 0);
		int listHeight = Constants.LIST_HEIGHT_VALUE;
		int ratioHeight = (int)Math.ceil((float)listHeight * map.getMeasuredHeight() / map.getMeasuredWidth());
		RelativeLayout.LayoutParams mapParam = new RelativeLayout.LayoutParams(listHeight, ratioHeight);
		map.setLayoutParams(mapParam);
		Analytics.sendScreen(this, R.string.ga_screen_intro);
	}

	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onDestroy()
	{
		super.onDestroy();
		if (viewPager != null)
			viewPager.removeOnPageChangeListener(this);
	}

	private void initPageMarks()
	{
		// onPageSelected finds marks by page index with getChildAt, so the number of marks has to
		// cover every page position.
		for (int i = 0; i < 4; i++)
		{
			ImageView mark = new ImageView(getApplicationContext());
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(CommonUtils.dpToPx(this, 9.0f), 0, CommonUtils.dpToPx(this, 9.0f), 0);
			param.gravity = Gravity.CENTER;
			mark.setLayoutParams(param);
			if (i == 0)
				mark.setBackgroundResource(R.drawable.ic_navi_sel);
			else
				mark.setBackgroundResource(R.drawable.ic_navi_nor);
			pageMarks.addView(mark);
		}

		currentPage = 0;
	}

	@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override public void onPageSelected(int position)
	{
		// currentPage must point at the mark selected before, which is why initPageMarks sets it
		// to 0.
		pageMarks.getChildAt(currentPage).setBackgroundResource(R.drawable.ic_navi_nor);
		pageMarks.getChildAt(position).setBackgroundResource(R.drawable.ic_navi_sel);
		currentPage = position;

		if (position == 1)
		{
			if (!storyAnimated)
			{
				playPageOneAnimations();
				storyAnimated = true;
			}
		}
		else if (position == 2)
		{
			if (!peopleAnimated)
			{
				playPageTwoAnimations();
				peopleAnimated = true;
			}
		}
		else if (position == 3)
		{
			if (!deviceAnimated)
			{
				playPageThreeAnimations();
				deviceAnimated = true;
			}
		}


	}

	@Override public void onPageScrollStateChanged(int state)
	{

	}

	/**
	 * Shows each view and staggers its start by 200 ms, beginning at 200. Three views start at
	 * 200, 400 and 600 ms, and each listener gets the view's index.
	 */
	void animatePeople(View... views)
	{
		if(views==null || views.length<1) return;

		peopleCount = views.length;

		long startOffset = 200;
		for(int i=0;i<peopleCount;i++)
		{
			final View view = views[i];
			view.setVisibility(View.VISIBLE);
			animatePeopleView(view, startOffset, i);
			startOffset += 200;
		}

	}

	private void animatePeopleView(View v, long offset, int index)
	{
		Animation a = AnimationUtils.loadAnimation(activity, R.anim.intro_people_anim);
		a.setInterpolator(new OvershootInterpolator());
		a.setStartOffset(offset);
		a.setAnimationListener(new IntroImageAnimListener(this,index));
		v.startAnimation(a);
	}

	/**
	 * Same staggering as animatePeople but starting at 0, so three views start at 0, 200 and 400
	 * ms.
	 */
	void animateStory(View... views)
	{
		if(views==null || views.length<1) return;

		long startOffset = 0;

		storyCount = views.length;

		for(int i=0;i<storyCount;i++)
		{
			final View view = views[i];
			view.setVisibility(View.VISIBLE);
			animateStoryView(view, startOffset, i);
			startOffset += 200;
		}
	}

	private void animateStoryView(View v, long offset, int index)
	{
		Animation a = AnimationUtils.loadAnimation(activity, R.anim.intro_story_anim);
		a.setInterpolator(new OvershootInterpolator());
		a.setStartOffset(offset);
		a.setAnimationListener(new IntroArrowAnimListener(this, index));
		v.startAnimation(a);
	}

	/**
	 * Fades the views in at 0, 200, 400 ms and so on, with no listener attached.
	 */
	void animateFade(View... views)
	{
		if(views==null || views.length<1) return;

		long startOffset = 0;

		for(View v : views)
		{
			v.setVisibility(View.VISIBLE);
			fadeInView(v, startOffset);
			startOffset+=200;
		}
	}

	private void fadeInView(View v, long offset)
	{
		Animation a = AnimationUtils.loadAnimation(activity, R.anim.fadein);
		a.setInterpolator(new OvershootInterpolator());
		a.setStartOffset(offset);
		v.startAnimation(a);
	}

	/**
	 * The story image, second image and hand image start at 200, 400 and 600 ms.
	 */
	private void playPageOneAnimations()
	{
		if(pageViews!=null && pageViews.containsKey(1))
		{
			View view = pageViews.get(1);
			ImageView storyImage = (ImageView) view.findViewById(R.id.intro_story_01);
			ImageView image5 = (ImageView) view.findViewById(R.id.intro_img_05);
			ImageView image6 = (ImageView) view.findViewById(R.id.img_hand_01);

			storyImage.setVisibility(View.VISIBLE);
			Animation a = AnimationUtils.loadAnimation(activity, R.anim.intro_story_anim);
			a.setInterpolator(new OvershootInterpolator());
			a.setStartOffset(200);
			storyImage.startAnimation(a);

			image5.setVisibility(View.VISIBLE);
			Animation a5 = AnimationUtils.loadAnimation(activity, R.anim.intro_people_anim);
			a5.setInterpolator(new OvershootInterpolator());
			a5.setStartOffset(400);
			image5.startAnimation(a5);

			image6.setVisibility(View.VISIBLE);
			Animation a6 = AnimationUtils.loadAnimation(activity, R.anim.intro_people_anim);
			a6.setInterpolator(new OvershootInterpolator());
			a6.setStartOffset(600);
			image6.startAnimation(a6);
		}
	}

	/**
	 * The story image starts at 200 ms and the other three all start at 400 ms.
	 */
	private void playPageTwoAnimations()
	{
		if(pageViews!=null && pageViews.containsKey(2))
		{
			View view = pageViews.get(2);
			ImageView storyImage = (ImageView) view.findViewById(R.id.intro_story_02);
			ImageView image8 = (ImageView) view.findViewById(R.id.intro_img_06);
			ImageView image7 = (ImageView) view.findViewById(R.id.intro_img_07);
			ImageView image9 = (ImageView) view.findViewById(R.id.image_hand_02);

			storyImage.setVisibility(View.VISIBLE);
			Animation a = AnimationUtils.loadAnimation(activity, R.anim.intro_story_anim);
			a.setInterpolator(new OvershootInterpolator());
			a.setStartOffset(200);
			storyImage.startAnimation(a);

			image8.setVisibility(View.VISIBLE);
			Animation a8 = AnimationUtils.loadAnimation(activity, R.anim.intro_image1_anim);
			a8.setStartOffset(400);
			a8.setDuration(300);
			image8.startAnimation(a8);

			image7.setVisibility(View.VISIBLE);
			Animation a7 = AnimationUtils.loadAnimation(activity, R.anim.intro_image2_anim);
			a7.setStartOffset(400);
			a7.setDuration(300);
			image7.startAnimation(a7);

			image9.setVisibility(View.VISIBLE);
			Animation a9 = AnimationUtils.loadAnimation(activity, R.anim.intro_people_anim);
			a9.setInterpolator(new OvershootInterpolator());
			a7.setDuration(300);
			a9.setStartOffset(400);
			image9.startAnimation(a9);
		}
	}

	/**
	 * Only the device image animates, starting after 200 ms.
	 */
	private void playPageThreeAnimations()
	{
		if(pageViews!=null && pageViews.containsKey(3))
		{
			View view = pageViews.get(3);
			ImageView device = (ImageView) view.findViewById(R.id.intro_device);

			device.setVisibility(View.VISIBLE);
			Animation d = AnimationUtils.loadAnimation(activity, R.anim.activity_open_y);
			d.setStartOffset(200);
			device.startAnimation(d);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Closes the intro only when both codes match; any other result leaves it open.
		if(requestCode==107 && resultCode==119)
		{
			finish();
		}
	}
}
