/*
 * Pager adapter over two fragments supplied by the caller: the done fragment at position 0 and the
 * collection fragment at position 1. getItem returns these stored instances rather than creating
 * new ones, and getCount is the size of that two-item list.
 */
package com.drabenia.relaypix.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, MyDoneFragment doneFragment, MyCollectionFragment collectionFragment) {
        super(fm);
        initFragments(doneFragment, collectionFragment);
    }

    private void initFragments(MyDoneFragment doneFragment, MyCollectionFragment collectionFragment) {
        fragments = new ArrayList<Fragment>();
        fragments.add(doneFragment);
        fragments.add(collectionFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
