/*
 * Pager adapter over exactly two fragments fixed at construction, kept in argument order: page 0
 * is fragment1, page 1 is fragment2. getCount is therefore always 2.
 */
package com.drabenia.relaypix.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TwoFragmentPagerAdapter extends FragmentPagerAdapter{

    private ArrayList<Fragment> fragments;

    public TwoFragmentPagerAdapter( FragmentManager fm, Fragment fragment1 , Fragment fragment2 ){
        super( fm );
        initFragments(fragment1, fragment2) ;
    }
    private void initFragments(Fragment insertFragment0 ,Fragment insertFragment1 ) {

        fragments = new ArrayList<Fragment>();
        fragments.add(insertFragment0);
        // Null arguments are stored as given; nothing checks them.
        fragments.add(insertFragment1);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 1 throws IndexOutOfBoundsException from the list.
        return fragments.get( position ) ;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
