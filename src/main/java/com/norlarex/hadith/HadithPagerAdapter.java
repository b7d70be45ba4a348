/*
 * Builds one HadithFragment per page, passing volume, book and the row _id firstHadith + position
 * as arguments, with count pages in all. FragmentStatePagerAdapter discards fragments of distant
 * pages and asks getItem again when they return.
 */
package com.norlarex.hadith;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HadithPagerAdapter extends FragmentStatePagerAdapter {
	int count;
	int book, volume, firstHadith;

	public HadithPagerAdapter(FragmentManager fm, int count, int book, int volume, int firstHadith) {
		super(fm);
		this.count = count;
		this.book = book;
		this.volume = volume;
		this.firstHadith = firstHadith;
	}

	@Override
	public Fragment getItem(int position) {
		HadithFragment frag = new HadithFragment();
		Bundle args = new Bundle();
		args.putInt("Volume", volume);
		args.putInt("Book", book);
		// Example: firstHadith 100 at position 4 gives row 104.
		args.putInt("Hadith", firstHadith + position);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public int getCount() {
		return count;
	}
}
