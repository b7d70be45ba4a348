/*
 * Creates a new HadithListFragment for each page and passes the volume and chapter number as
 * arguments. The state pager can therefore rebuild a page from its saved arguments alone.
 */
package com.norlarex.hadithlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per chapter of the volume. Page n shows chapter firstBook + n.
 */
public class HadithListPagerAdapter extends FragmentStatePagerAdapter {

	int volume, firstBook, count;

	public HadithListPagerAdapter(FragmentManager fm, int volume, int firstBook,
			int count) {
		super(fm);
		this.volume = volume;
		this.firstBook = firstBook;
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new HadithListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("Volume", volume);
		// With firstBook 4 and position 1, the page lists chapter 5.
		bundle.putInt("Book", firstBook + position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		// The RowCount extra, which is the number of chapters in the volume.
		return count;
	}
}
