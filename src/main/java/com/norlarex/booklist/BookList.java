/*
 * Hosts a pager of volume pages and opens on the volume named in the launching intent. A
 * global-layout listener recomputes the padding fields from the pager width and applies them. The
 * banner ad listener reads those same fields. Non-premium users get a banner request. On a
 * configuration change the layout and pager are rebuilt and the current page is kept. The menu
 * opens the favorites list.
 */
package com.norlarex.booklist;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.norlarex.favoriteHadith.FavoriteHadithList;
import com.norlarex.sahihbukhari.BaseActivity;
import com.norlarex.sahihbukhari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BookList extends BaseActivity {
	ViewPager pager;
	private BookPagerAdapter pagerAdapter;
	int paddingLeft, paddingRight, paddingTop, paddingBottom;
	private int volume, paddingUnit;
	AdView adView;

	/**
	 * Each call attaches a new layout listener and adapter to the freshly inflated views. That is
	 * why onConfigurationChanged calls it after setContentView.
	 */
	private void initPager() {
		pager = (ViewPager) findViewById(R.id.bookListPager);
		pager.getViewTreeObserver().addOnGlobalLayoutListener(
				new BookListLayoutListener(this));
		pagerAdapter = new BookPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		// adView stays null for premium users. The layout listener checks for that before reading
		// it.
		if (!isPremium()) {
			adView = (AdView) findViewById(R.id.adView);
			adView.setAdListener(new BookListAdListener(this));
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	// Padding scaled against a 720 px wide reference layout
	void updatePaddingPortrait() {
		// For example, a 1080 px wide pager gives 1080 * 55 / 720 = 82 px (integer division drops
		// the .5).
		paddingUnit = pager.getWidth() * 55 / 720;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingBottom = paddingUnit;
		paddingTop = paddingUnit;
	}

	void updatePaddingLandscape() {
		// The landscape reference width is 1250 px. For example, a 1920 px wide pager gives 1920 *
		// 55 / 1250 = 84 px.
		paddingUnit = pager.getWidth() * 55 / 1250;
		paddingLeft = paddingUnit;
		paddingRight = paddingUnit;
		paddingBottom = paddingUnit;
		paddingTop = paddingUnit;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The current page is read before the views are replaced, so the same volume is shown
		// after the rebuild.
		int currentItem = pager.getCurrentItem();
		setContentView(R.layout.activity_book_list);
		initPager();
		pager.setCurrentItem(currentItem);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_list);
		volume = getIntent().getIntExtra("Volume", 1);
		setTitle("Volume: " + volume);
		initPager();
		// Volumes are 1-based and pages 0-based. The default volume 1 opens page 0.
		pager.setCurrentItem(volume - 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.only_fav_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.favlist:
			Intent intent = new Intent(this, FavoriteHadithList.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		// The superclass result is returned even after the favorites list has been opened.
		return super.onOptionsItemSelected(item);
	}
}
