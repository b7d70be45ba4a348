/*
 * Supplies one HadithFragment per favorite. The page count is fixed when the adapter is built, and
 * each page gets its 0-based index.
 */
package com.norlarex.favoriteHadith;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HadithPagerAdapter extends FragmentStatePagerAdapter {

	int pageCount;

	public HadithPagerAdapter(FragmentManager fm, int rowCount) {
		super(fm);
		// Nothing shown updates this after construction, so favorites toggled on screen do not
		// change the page count.
		pageCount = rowCount;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new HadithFragment();
		Bundle bundle = new Bundle();
		// This is the row index HadithFragment moves to in its flag = 1 query.
		bundle.putInt("Position", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}
}
