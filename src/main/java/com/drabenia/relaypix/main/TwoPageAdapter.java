/*
 * Serves exactly two fragments to a view pager, in the order given to the constructor; getItem
 * returns them by index and getCount reports the list size, so only indexes 0 and 1 are valid.
 */
package com.drabenia.relaypix.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TwoPageAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public TwoPageAdapter(FragmentManager fm, Fragment fragment1,
						  Fragment fragment2) {
		super(fm);
		initFragments(fragment1, fragment2);
	}

	private void initFragments(Fragment fragment1, Fragment fragment2) {
		fragments = new ArrayList<>();
		fragments.add(fragment1);
		fragments.add(fragment2);
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
