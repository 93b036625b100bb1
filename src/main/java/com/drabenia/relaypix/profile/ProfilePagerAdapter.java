/*
 * Serves the profile pager's two fixed pages from a list built once in the constructor.
 */
package com.drabenia.relaypix.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Profile pages adapter
 */
public class ProfilePagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public ProfilePagerAdapter(FragmentManager fragmentManager, DoneFragment doneFrag, CollectionFragment collectFrag) {
        super(fragmentManager);

        addFragments(doneFrag, collectFrag);
    }

    private void addFragments(DoneFragment doneFrag, CollectionFragment collectFrag) {
        fragments = new ArrayList<>();
        // The order fixes the page indices: 0 is the done fragment and 1 is the collection
        // fragment. getItem returns these same instances instead of creating new ones.
        fragments.add(doneFrag);
        fragments.add(collectFrag);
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
