/*
 * Supplies nine chapter-list pages. Each page is a new BookListFragment told its 1-based volume
 * number.
 */
package com.norlarex.booklist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class BookPagerAdapter extends FragmentStatePagerAdapter {

	public BookPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new BookListFragment();
		Bundle bundle = new Bundle();
		// Position 0 becomes Volume 1. BookList selects page volume - 1 to match.
		bundle.putInt("Volume", position + 1);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return 9;
	}
}
