/*
 * Supplies the four fixed intro pages to a ViewPager and inflates a separate layout for each
 * position. Each created view is recorded in the activity's pageViews map, which the intro
 * animation listeners read to find page 0's images. Page 0 starts the people animation when it is
 * created, and page 3 connects its start layout to IntroStartClickListener.
 */
package com.drabenia.relaypix.main;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenia.relaypix.R;

/**
 * Adapter for intro page
 */
class IntroPagerAdapter extends PagerAdapter {

    final IntroActivity activity;

    IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged,
        // so pages are destroyed and created again, which reruns the page 0 animation.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;

        if (position == 0) {
            // The layout is inflated with no parent and added to the container below, because the
            // page view itself is the key object returned to the pager.
            view = LayoutInflater.from(activity.activity).inflate(R.layout.layout_intro_01, null);
            ImageView peopleImage01 = (ImageView) view.findViewById(R.id.intro_people_01);
            ImageView peopleImage02 = (ImageView) view.findViewById(R.id.intro_people_02);
            ImageView peopleImage03 = (ImageView) view.findViewById(R.id.intro_people_03);
            ImageView peopleImage04 = (ImageView) view.findViewById(R.id.intro_people_04);
            activity.animatePeople(peopleImage01, peopleImage02, peopleImage03, peopleImage04);
        } else if (position == 1) {
            view = LayoutInflater.from(activity.activity).inflate(R.layout.layout_intro_02, null);
        } else if (position == 2) {
            view = LayoutInflater.from(activity.activity).inflate(R.layout.layout_intro_03, null);
        } else if (position == 3) {
            view = LayoutInflater.from(activity.activity).inflate(R.layout.layout_intro_04, null);
            LinearLayout startLayout = (LinearLayout) view.findViewById(R.id.layout_start);
            startLayout.setOnClickListener(new IntroStartClickListener(this));
        }

        // getCount limits positions to 0-3, so view is set by this point; destroyItem later
        // removes the view from the container but leaves its pageViews entry in place.
        activity.pageViews.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
