/*
 * Reads the extras, each with a default when missing, and builds a pager whose page n is chapter
 * firstBook + n. It then selects the tapped chapter. The title set here covers the opening page;
 * HadithListFragment retitles on later swipes.
 */
package com.norlarex.hadithlist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.R;

/**
 * Shows the chapters of one volume as swipeable pages of hadiths. It opens on chapter
 * "FirstBook" + "Position" and shows "RowCount" pages.
 */
public class HadithList extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hadith_list);
		int volume = getIntent().getIntExtra("Volume", 1);
		int firstBook = getIntent().getIntExtra("FirstBook", 1);
		int position = getIntent().getIntExtra("Position", 0);
		int rowCount = getIntent().getIntExtra("RowCount", 1);
		// With FirstBook 1 and Position 1 the title is "Book: 2".
		setTitle("Book: " + (firstBook + position));
		ViewPager pager = (ViewPager) findViewById(R.id.hadithListPager);
		pager.setAdapter(new HadithListPagerAdapter(getSupportFragmentManager(),
				volume, firstBook, rowCount));
		// Selected only after the adapter is set, so the pager has pages to move to.
		pager.setCurrentItem(position);
	}
}
